/*
 * Draws one section row on top of the list after the list's own rows. Each dispatchDraw runs
 * updatePinned, which walks back from the first visible position to the nearest row whose view
 * type the adapter marks pinned. It then gets that row's view, reusing the previous one as
 * convertView, measures it, and computes pinnedTop so the next visible section row pushes it up.
 * dispatchTouchEvent reads the same pinnedView, pinnedTop and pinnedPosition to decide whether a
 * touch lands on the drawn row. Pinning happens only with an adapter implementing
 * PinnedSectionListAdapter.
 */
package com.miteno.framework.view.pinnedsetionlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that keeps the section row of its first visible item drawn at the top; the next section
 * pushes it up as it arrives.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Null when the adapter lacks the interface; updatePinned's loop checks it, so isPinned is
     * only reached with an adapter that has it.
     */
    private PinnedSectionListAdapter pinnedAdapter;
    /**
     * Drawn by hand and never added as a child; it is laid out at 0,0 in its own coordinates and
     * is null when nothing is pinned.
     */
    private View pinnedView;
    /**
     * List position shown by pinnedView, or -1; updatePinned calls getView again only when the
     * section found differs from it.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative shift applied both when drawing and when hit-testing the pinned row.
     */
    private int pinnedTop;
    private final int touchSlop;
    /**
     * Copy of a down event that hit the pinned row. While it is non-null, the gesture is held back
     * from the list until it turns out to be a tap or a drag.
     */
    private MotionEvent downEvent;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Resetting here keeps a view built by the old adapter from being passed as convertView to
        // the new one.
        pinnedAdapter = adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    /**
     * Takes list positions, header views included; those report a negative type and never pin.
     */
    private boolean isPinned(int position) {
        int type = getAdapter().getItemViewType(position);
        return type >= 0 && pinnedAdapter.isItemViewTypePinned(type);
    }

    private void updatePinned() {
        int first = getFirstVisiblePosition();
        int section = -1;
        // Starts at the first visible position, capped at the last index in case the count shrank,
        // and walks upward. Example: first 7, sections at 0 and 5 gives section 5; if 7 is itself
        // a section, it pins.
        for (int i = Math.min(first, getCount() - 1); pinnedAdapter != null && i >= 0; i--) {
            if (isPinned(i)) {
                section = i;
                break;
            }
        }
        // No section at or above the first row, or no pinning adapter: nothing is drawn and every
        // touch goes to the list.
        if (section < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        // The old view is handed back as convertView so the adapter can refill it instead of
        // inflating a new one.
        if (section != pinnedPosition || pinnedView == null) {
            pinnedView = getAdapter().getView(section, pinnedView, this);
            pinnedPosition = section;
        }
        // Measured to the width inside the padding and to its natural height, at origin;
        // dispatchDraw adds the padding offset.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());
        // The first later visible section row sets the push-up. Example: pinned height 40 and next
        // section top 25 give -15; a top of 60 gives min(0, 20) = 0.
        pinnedTop = 0;
        for (int i = first + 1; i <= getLastVisiblePosition(); i++) {
            if (isPinned(i)) {
                // Child indices count from the first visible position, so position i is child i -
                // first.
                pinnedTop = Math.min(0, getChildAt(i - first).getTop() - pinnedView.getMeasuredHeight());
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the pinned row over the list rows; recomputing every frame
        // keeps it in step with scrolling.
        super.dispatchDraw(canvas);
        updatePinned();
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedTop);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * A tap on the pinned row clicks its section instead of the row drawn under it; a drag that
     * starts there scrolls the list as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A down inside the drawn band is copied with obtain and withheld from the list; returning
        // true keeps the rest of the gesture coming here.
        if (action == MotionEvent.ACTION_DOWN && pinnedView != null
                && ev.getY() < getPaddingTop() + pinnedTop + pinnedView.getHeight()) {
            downEvent = MotionEvent.obtain(ev);
            return true;
        }
        if (downEvent == null) {
            return super.dispatchTouchEvent(ev);
        }
        // A vertical move beyond the touch slop becomes a normal drag. The saved down is replayed
        // first so the list sees the gesture from where it began; after clearDown, later events
        // pass straight through.
        if (action == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downEvent.getY()) > touchSlop) {
            super.dispatchTouchEvent(downEvent);
            clearDown();
            return super.dispatchTouchEvent(ev);
        }
        // An up within the slop is a click on the section's position and id, not on the row drawn
        // underneath.
        if (action == MotionEvent.ACTION_UP) {
            performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
        }
        // Cancel ends the held gesture without a click; moves within the slop are swallowed.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            clearDown();
        }
        return true;
    }

    /**
     * Both callers run only while downEvent is non-null. recycle returns the copy made by obtain.
     */
    private void clearDown() {
        downEvent.recycle();
        downEvent = null;
    }

    /**
     * The adapter says which values from getItemViewType are section rows.
     */
    public static interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
