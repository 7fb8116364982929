package com.miteno.framework.view;

import android.widget.Toast;

import com.miteno.framework.app.BaseApplication;

/**
 * Tells the user a download has started.
 */
public class MyDownToast {

    public static void showBottom() {
        Toast.makeText(BaseApplication.getAppContext(), "已开始下载，请稍候", Toast.LENGTH_SHORT).show();
    }
}
