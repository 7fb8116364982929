package com.miteno.framework.view;

import android.view.Gravity;
import android.widget.Toast;

import com.miteno.framework.app.BaseApplication;

public class MyToast {

    /**
     * A short toast at the bottom; a null text shows nothing.
     */
    public static void showBottom(String text) {
        if (text != null) {
            Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A long toast in the middle of the screen, for text of several lines.
     */
    public static void showMiddleL(String text) {
        if (text != null) {
            Toast toast = Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
