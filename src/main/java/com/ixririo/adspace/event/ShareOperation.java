/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package com.ixririo.adspace.event;

public interface ShareOperation {
}
