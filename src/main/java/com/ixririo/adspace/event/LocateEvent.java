/*
 * Wraps a LocalLat so that a location result can travel as one event object; setLocalLat can
 * replace the wrapped value.
 */
package com.ixririo.adspace.event;

import com.ixririo.adspace.model.LocalLat;

/**
 * 定位事件
 * 
 */
public class LocateEvent {

	LocalLat localLat;

	public LocateEvent(LocalLat localLat){
		this.localLat = localLat;
	}
	
	public LocalLat getLocalLat() {
		return localLat;
	}

	public void setLocalLat(LocalLat localLat) {
		this.localLat = localLat;
	}

}
