/*
 * Shows a popup whose content is inflated from a layout, with the given number as the text of one
 * label. The constructor looks up three views and registers the popup itself as their click
 * listener, so every tap reaches onClick.
 */
package com.miteno.framework.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miteno.framework.R;

public class ErrorCorrectionBottomPop extends PopupWindow implements View.OnClickListener {
    private View mBlank;
    private TextView mCall;
    private TextView mCancel;

    public ErrorCorrectionBottomPop(Context context, String number) {
        super();
        // The content must be set first, because the lookups below read it back through
        // getContentView.
        super.setContentView(View.inflate(context, R.layout.pop_error_correction, null));
        mBlank = getContentView().findViewById(R.id.error_correct_blank);
        mCall = (TextView) getContentView().findViewById(R.id.error_correct_call);
        mCancel = (TextView) getContentView().findViewById(R.id.error_correct_call);

        mCall.setText(number);

        mBlank.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mCall.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

    }
}
