/*
 * Holds the submitted content and contact strings, fixed at construction and each returned
 * unchanged by its getter.
 */
package com.ixririo.adspace.event;

/**
 * 纠错内容提交事件
 */
public class MessageOKEvent {

	String content;
	String contact;

	public MessageOKEvent(String content, String contact) {
		this.content = content;
		this.contact = contact;
	}

	public String getContent() {
		return content;
	}

	public String getContact() {
		return contact;
	}
}
