package com.ixririo.adspace.event;

/**
 * 个人中心event
 *
 */
public class MineEvent {

}
