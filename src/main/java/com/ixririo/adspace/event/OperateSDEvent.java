package com.ixririo.adspace.event;

/**
 * 供需操作event(喜欢或评论都算操作供需)
 *
 */
public class OperateSDEvent {
}
