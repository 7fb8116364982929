/*
 * Shows a bottom popup with one text wheel whose items are passed in on each show call. For each
 * WheelType it remembers the index last confirmed, so reopening the same kind of list starts
 * there. The wheel callback keeps the current index and text, which are reported and stored only
 * when done is pressed while a listener is set.
 */
package com.miteno.framework.view.popup;

import android.content.Context;
import android.view.View;

import com.miteno.framework.R;
import com.miteno.framework.utils.WheelType;
import com.miteno.framework.view.wheel.TextWheel;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 文件描述：底部弹出文本选择器
 */
public class BottomPopupTextPicker extends BottomPopupWindow implements TextWheel.OnSelectedListener {
    private TextWheel wheel;

    private String item;

    private OnTextSelectedListener listener;

    private int selectedIndex;

    private int offset;

    /**
     * A type with no entry yet opens at index 0.
     */
    HashMap<WheelType,Integer> confirmedIndexes;

    WheelType type;
    public BottomPopupTextPicker(Context context) {
        this(context, null);
    }

    public BottomPopupTextPicker(Context context, OnTextSelectedListener listener) {
        super(View.inflate(context, R.layout.layout_text_wheel, null));
        this.listener = listener;
        wheel = (TextWheel) getContentView().findViewById(R.id.text_wheel);
        offset = context.getResources().getInteger(R.integer.wheel_view_default_offset);
        confirmedIndexes = new HashMap<WheelType,Integer>();
    }

    public int getOffset() {
        return offset;
    }

    public void show(String[] items,WheelType type) {
        wheel.setItems(Arrays.asList(items));
        // The listener is set before the selection so the initial index and text reach onSelected.
        wheel.setOnSelectedListener(this);
        wheel.setSelection(confirmedIndexes.get(type)!=null?confirmedIndexes.get(type):0);
        this.type = type;
        this.show();
    }

    @Override
    public void onSelected(int position, String item) {
        this.selectedIndex = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (listener != null) {
            // The index is remembered only when a listener is present.
            confirmedIndexes.put(type,selectedIndex);
            listener.onTextSelected(selectedIndex,item);
        }
    }

    public interface OnTextSelectedListener {
        void onTextSelected(int index,String  text);
    }
}
