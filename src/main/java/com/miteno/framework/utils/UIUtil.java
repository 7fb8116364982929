/*
 * Hides the soft keyboard through the window token of the activity's focused view, since
 * InputMethodManager closes input for a given window; the flag 0 asks for no special hide
 * behaviour.
 */
package com.miteno.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UIUtil {

    /**
     * Does nothing when no view of the activity has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
