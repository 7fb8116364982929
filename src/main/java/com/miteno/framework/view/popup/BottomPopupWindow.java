/*
 * Wraps a content view in a full-width bottom sheet, inflated from a layout that has a done
 * button, and shows it at the bottom of the screen. The done button dismisses the popup through
 * onClick, which the subclasses override to report their selection after calling super.
 */
package com.miteno.framework.view.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.miteno.framework.R;

/**
 * 文件描述：底部弹出Window
 */
public class BottomPopupWindow extends PopupWindow  implements View.OnClickListener{

    public BottomPopupWindow() {
    }

    public BottomPopupWindow(View customView) {
        setContentView(customView);
    }

    @Override
    public void setContentView(View customView) {
        // A null view leaves the popup unchanged. Otherwise the view is added after the children
        // already in the inflated root.
        if (customView != null) {
            LinearLayout rootView = (LinearLayout) View.inflate(customView.getContext(),
                    R.layout.bottom_popup, null);
            rootView.addView(customView);
            super.setContentView(rootView);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            // A background drawable is set so that outside touches and the back key can dismiss
            // the popup on older platform versions.
            setBackgroundDrawable(new ColorDrawable());
            setAnimationStyle(android.R.style.Animation_InputMethod);
            rootView.findViewById(R.id.bottom_popup_btn_done).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void show() {
        // Places the popup at the bottom centre of the screen with no offsets.
        super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
