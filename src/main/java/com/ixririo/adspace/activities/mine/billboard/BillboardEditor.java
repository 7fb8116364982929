/*
 * Declares a single hook that builds and returns a Billboard.
 */
package com.ixririo.adspace.activities.mine.billboard;

import com.ixririo.adspace.model.Billboard;

public interface BillboardEditor {
    Billboard create();
}
