package com.ixririo.adspace.event;

/**
 * 修改供需event
 *
 */
public class ModifySDEvent {
}
