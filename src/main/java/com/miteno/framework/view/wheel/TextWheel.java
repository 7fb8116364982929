/*
 * Shows each string as it is and passes every reported selection to an optional
 * OnSelectedListener.
 */
package com.miteno.framework.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wheel of strings reporting its selection to an OnSelectedListener.
 */
public class TextWheel extends WheelView<String> {

    private OnSelectedListener listener;

    public TextWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public String showItemText(String item) {
        return item;
    }

    @Override
    protected void onItemSelected(int position, String item) {
        // Without a listener the selection goes unreported.
        if (listener != null) {
            listener.onSelected(position, item);
        }
    }

    public interface OnSelectedListener {
        void onSelected(int position, String item);
    }
}
