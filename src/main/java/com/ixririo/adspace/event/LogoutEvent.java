package com.ixririo.adspace.event;

/**
 * 注销Event
 *
 */
public class LogoutEvent {
	
}
