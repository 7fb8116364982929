/*
 * Carries the chosen city name, fixed at construction and read through getCity.
 */
package com.ixririo.adspace.event;

/**
 * 切换城市事件
 */
public class SwitchCityEvent {

	String city;

	public SwitchCityEvent(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
