/*
 * Builds a title-less dialog from the custom_dialog layout over a transparent window. Builder
 * collects the message and each button's text and listener; create makes a new dialog, fills the
 * message view, wires both buttons through setButton and applies cancelable. A button click calls
 * its listener with the dialog and the matching DialogInterface constant, or closes the dialog
 * when no listener was given.
 */
package com.miteno.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.miteno.framework.R;

/**
 * A message with a negative and a positive button.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // The feature must be requested before setContentView, because Dialog refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        // The transparent background lets the layout draw its own shape instead of sitting inside
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a separate dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public CustomDialog create(boolean cancelable) {
            CustomDialog dialog = new CustomDialog(context);
            ((TextView) dialog.findViewById(R.id.custom_dialog_message)).setText(message);
            setButton(dialog, R.id.custom_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, R.id.custom_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // With false, the back key and a touch outside the dialog cannot close it.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * A button never set stays hidden; one without a listener only closes the dialog.
         */
        private void setButton(final CustomDialog dialog, int id, String text, final OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            // A null text means the button was never set, so it is removed from the layout with
            // GONE and gets no click handler.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // This branch does not dismiss, so a listener must close the dialog itself
                        // if it should close.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
