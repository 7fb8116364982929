/*
 * Maps a side-bar section label to the list position where that section begins.
 */
package com.miteno.framework.view.pinnedsetionlistview;

/**
 * SideBar触摸接口
 */
public interface SideIndexInterface {
    public int getPositionBySection(String section);
}
