/*
 * Four constants, LOAD, RELOAD, FOLLOW and DOWN, with ordinals 0 to 3 in written order.
 */
package com.ixririo.adspace.model;

public enum EnumLoadType {
    LOAD, RELOAD, FOLLOW, DOWN
}
