/*
 * Base activity that forwards title, image and background-transparency changes to a TitleBar
 * fragment found in the layout under R.id.title_bar.
 */
package com.ixririo.adspace.activities.common;

import com.ixririo.adspace.R;
import com.ixririo.adspace.fragments.TitleBar;
import com.miteno.framework.app.BaseFragmentActivity;

public abstract class TitleBarActivity extends BaseFragmentActivity {

    private TitleBar titleBar;

    public TitleBar getTitleBar() {

        // Looks the fragment up again on every call until one of the setters caches it. If the
        // layout has no such fragment, each setter does nothing.
        return titleBar == null ? (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title_bar) : titleBar;
    }

    public void setTitle(final String title) {
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setImageResourse(final int res) {
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setImageResourse(res);
        }
    }

    public void setTitleBarTransparent() {
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setBackgroundTransparent();
        }
    }
}
