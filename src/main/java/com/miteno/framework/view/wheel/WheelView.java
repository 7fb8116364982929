/*
 * Keeps one scroll value, pos. onDraw places item i at centerY + i × itemHeight - pos, so the row
 * at pos / itemHeight sits in the middle. Drags change pos directly, and release starts a Scroller
 * fling. computeScroll follows the fling; then, with settling set, it snaps to the nearest whole
 * item and calls select, which reports through onItemSelected. setSelection reports at once
 * without animating, and setItems reports nothing.
 */
package com.miteno.framework.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.miteno.framework.R;

import java.util.Collections;
import java.util.List;

/**
 * Vertical picker drawing its items as text; the selected item sits in the middle row with offset
 * rows above and below it. A selection, set or settled after a scroll, is reported to onItemSelected.
 */
public abstract class WheelView<T> extends View {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int ITEM_COLOR = 0xFFAAAAAA;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    /**
     * Read only by index; an empty list stands for no items.
     */
    private List<T> items = Collections.emptyList();
    /**
     * Rows shown above and below the middle one; the measured height depends on it.
     */
    private int offset;
    private int itemHeight;
    /** Scroll position in pixels; index * itemHeight puts item index in the middle row. */
    private int pos;
    /**
     * True from release until the wheel rests on a whole item and reports it. setItems,
     * setSelection and a new touch clear it, so an interrupted fling reports nothing.
     */
    private boolean settling;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Example: density 2 gives rows 80px tall and 32px text.
        itemHeight = (int) (40 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        offset = getResources().getInteger(R.integer.wheel_view_default_offset);
        scroller = new Scroller(context);
    }

    public abstract String showItemText(T item);

    protected abstract void onItemSelected(int position, T item);

    /**
     * Replaces the items without reporting a selection; the list is only read.
     */
    public void setItems(List<T> items) {
        this.items = items == null ? Collections.<T>emptyList() : items;
        scroller.forceFinished(true);
        settling = false;
        // Keeps pos inside the new list's range; an empty list gives 0.
        pos = clamp(pos);
        invalidate();
    }

    /**
     * The index must lie within items, since items.get throws otherwise.
     */
    public void setSelection(int index) {
        scroller.forceFinished(true);
        settling = false;
        select(index);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // A new measure is needed because the height depends on offset.
        requestLayout();
    }

    private void select(int index) {
        pos = index * itemHeight;
        invalidate();
        onItemSelected(index, items.get(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: offset 2 and itemHeight 80 ask for 5 rows, 400px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * (2 * offset + 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        paint.setColor(LINE_COLOR);
        // These lines frame the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        // Nearest item to pos. Example: pos 130 and height 80 give 1.625, rounded to 2.
        int middle = Math.round((float) pos / itemHeight);
        float baseline = (paint.descent() + paint.ascent()) / 2;
        // One extra row on each side lets a row scrolling in show at the edges; indices outside
        // the list are skipped.
        for (int i = middle - offset - 1; i <= middle + offset + 1; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            paint.setColor(i == middle ? SELECTED_COLOR : ITEM_COLOR);
            // Example: pos 130 and item 2 draw at centerY + 30, with baseline subtracted to centre
            // the text.
            canvas.drawText(showItemText(items.get(i)), centerX, centerY + i * itemHeight - pos - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not take touches.
        if (items.isEmpty()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises pos toward later items.
                pos = clamp(pos + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                settling = true;
                // Velocity is negated because pos grows as the finger moves up. The fling is
                // bounded to the first and last items, and settling makes computeScroll snap once
                // it stops.
                scroller.fling(0, pos, 0, -velocity, 0, 0, 0, (items.size() - 1) * itemHeight);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            pos = scroller.getCurrY();
            invalidate();
        } else if (settling) {
            // Example: pos 130 and height 80 round to index 2, which starts a 200 ms scroll of
            // +30. The next pass after it finds pos exact and selects.
            int index = Math.round((float) pos / itemHeight);
            if (pos != index * itemHeight) {
                scroller.startScroll(0, pos, 0, index * itemHeight - pos, 200);
                invalidate();
            } else {
                settling = false;
                select(index);
            }
        }
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight));
    }
}
