/*
 * Carries the entered keywords, fixed at construction and returned unchanged by the getter.
 */
package com.ixririo.adspace.event;

/**
 * 首页搜索事件
 */
public class IndexSearchEvent {

	String keywords;

	public IndexSearchEvent(String keywords) {
		this.keywords = keywords;
	}

	public String getKeywords() {
		return keywords;
	}
}
