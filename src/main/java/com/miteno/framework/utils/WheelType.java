package com.miteno.framework.utils;

/**
 * Tags what a text or date wheel is picking.
 */
public enum WheelType {
    FORMS, UP_OR_DOWN, PRICES, DISTANCES, AREAS, TYPE, RANGE, CATEGORY, ONLINE_DATE, OFFLINE_DATE
}
