/*
 * Carries no data; its type alone marks a billboard-modification event.
 */
package com.ixririo.adspace.event;

public class ModifyBillboardEvent {

}
