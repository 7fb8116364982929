/*
 * A LinearLayout whose inflated children act as tabs. onFinishInflate gives each child a click
 * handler and selects the first; selectTab marks one tab selected and moves the underline, and
 * scrollIndicator lets a pager slide the line between two tabs as it swipes. dispatchDraw paints
 * the line after the children. Only children present when inflation ends get click handlers.
 */
package com.miteno.framework.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs, its child views from the layout, with an underline below the selected one. The
 * selected tab is marked with setSelected, so a tab can style itself with a state selector.
 */
public class IndicatorLayout extends LinearLayout {

    private static final int LINE_COLOR = 0xFF2196F3;

    private final Paint paint = new Paint();
    private final int lineHeight;
    private int position;
    private float positionOffset;
    private OnTabClickListener listener;

    public IndicatorLayout(Context context) {
        this(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(LINE_COLOR);
        // The line is two density-independent pixels tall: at density 3 it is 6 px, and because
        // the int cast truncates, density 1.75 gives 3 px.
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // A final copy of i, so each listener keeps its own tab index.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                    if (listener != null) {
                        listener.onTabClick(v, index);
                    }
                }
            });
        }
        selectTab(0);
    }

    public void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        // An offset of 0 puts the line exactly under the chosen tab.
        scrollIndicator(position, 0);
    }

    /**
     * Places the underline between tab position and position + 1, offset running from 0 to 1.
     */
    public void scrollIndicator(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(position);
        // A position past the last child, or a layout with no children, draws no line.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getChildAt(position + 1);
        if (next != null && positionOffset > 0) {
            // Both edges move linearly toward the next tab: if this tab spans 0 to 100, the next
            // spans 100 to 250 and the offset is 0.5, then left becomes 50 and right becomes 175.
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        // The line fills the bottom lineHeight pixels, and because it is drawn after
        // super.dispatchDraw it sits on top of the tabs.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    public interface OnTabClickListener {
        void onTabClick(View v, int position);
    }
}
