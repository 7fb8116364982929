package com.ixririo.adspace.event;

/**
 * 新供需event
 *
 */
public class NewSDEvent {
}
