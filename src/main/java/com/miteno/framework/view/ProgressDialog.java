/*
 * Shows a spinning progress dialog from the progress_dialog layout on a transparent, title-less
 * window; show builds, fills and displays it in one call, and the caller keeps the returned dialog
 * to dismiss it later.
 */
package com.miteno.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.miteno.framework.R;

/**
 * A spinner with an optional message.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Every call shows and returns a new dialog.
     */
    public static ProgressDialog show(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        TextView text = (TextView) dialog.findViewById(R.id.progress_dialog_message);
        text.setText(message);
        // A null or empty message hides the text view and leaves only the spinner; for example,
        // show(ctx, "", false) shows the spinner alone.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
