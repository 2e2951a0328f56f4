/*
 * Draws items as text rows offset by mScrollY, and turns touch drags and flings into changes of
 * that offset. Every motion ends in settle, which snaps mScrollY to a whole row, wraps or clamps
 * the index and updates mCurrentPosition, calling the listener only on a change. Drags move
 * mScrollY directly. Releases and smooth moves run through the Scroller, which computeScroll
 * drains each frame. The list must be non-empty before the wheel draws, moves or accepts touch.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: five rows show, the middle one is the selection. Dragging or
 * flinging turns it, and it always comes to rest on a row; the listener then hears of the new
 * selection. A cyclic wheel runs on from the last item to the first.
 */
public class WheelPicker<T> extends View {

    /**
     * Sets the measured height; onDraw also draws one extra row above and below, so partial rows
     * appear at the edges while the wheel turns.
     */
    private static final int VISIBLE_ITEMS = 5;

    private List<T> mDataList = new ArrayList<>();
    private Format mDataFormat;
    private String mItemMaximumWidthText;
    private boolean mCyclic;
    /**
     * The settled selection; only setDataList and settle change it, and it stays within 0 to size
     * − 1 while the list is non-empty.
     */
    private int mCurrentPosition;
    private OnWheelChangeListener<T> mOnWheelChangeListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height is 2.5 times the text size: 16 sp at a scale of 3 gives 48 px text and 120 px
     * rows.
     */
    private final int mItemHeight;
    /** Pixels turned from the top of the first item; row i is centred at i * mItemHeight. */
    private int mScrollY;
    /**
     * Previous touch y; each move adds the difference from it.
     */
    private float mLastY;
    private final Scroller mScroller;
    /**
     * Obtained on the first touch event and recycled at release.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * A release at or below this speed only snaps to the nearest row.
     */
    private final int mMinFlingVelocity;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.GRAY);
        mSelectedPaint.setTextSize(textSize);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setColor(Color.BLACK);
        mItemHeight = (int) (textSize * 2.5f);
        mScroller = new Scroller(context);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        mOnWheelChangeListener = listener;
    }

    /**
     * Keeps the current position (moved to the last item if the new list is shorter) and does
     * not call the listener.
     */
    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        // A shorter list clamps the selection to its last item, and an empty list leaves 0.
        if (mCurrentPosition >= mDataList.size()) {
            mCurrentPosition = Math.max(0, mDataList.size() - 1);
        }
        // Stops any running animation so it cannot later move to an offset meant for the old list.
        mScroller.forceFinished(true);
        // Puts the kept row exactly at the centre.
        mScrollY = mCurrentPosition * mItemHeight;
        // Measures again because the width depends on the item text.
        requestLayout();
        invalidate();
    }

    /**
     * Turns items into text, e.g. a NumberFormat with two digits; without one String.valueOf is
     * used.
     */
    public void setDataFormat(Format dataFormat) {
        mDataFormat = dataFormat;
        requestLayout();
        invalidate();
    }

    /**
     * The text the wheel's width is measured by; without it the widest item is used.
     */
    public void setItemMaximumWidthText(String text) {
        mItemMaximumWidthText = text;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, false);
    }

    /**
     * Moves to position, turning the wheel there when smooth; the listener hears of it once the
     * wheel rests there, if the position changed.
     */
    public void setCurrentPosition(int position, boolean smooth) {
        // With an empty list nothing changes, not even the offset.
        if (mDataList.isEmpty()) {
            return;
        }
        // The position is clamped into range, even for a cyclic wheel.
        position = Math.max(0, Math.min(mDataList.size() - 1, position));
        mScroller.forceFinished(true);
        if (smooth) {
            // Animates from the current offset; computeScroll moves the wheel frame by frame and
            // settles when the scroller finishes.
            mScroller.startScroll(0, mScrollY, 0, position * mItemHeight - mScrollY);
            invalidate();
        } else {
            mScrollY = position * mItemHeight;
            // settle reports the new row at once when it differs from the old one.
            settle();
            invalidate();
        }
    }

    private String textOf(T item) {
        return mDataFormat != null ? mDataFormat.format(item) : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        // A fixed width text avoids re-measuring every item and keeps the width steady when the
        // list changes.
        if (mItemMaximumWidthText != null) {
            textWidth = mSelectedPaint.measureText(mItemMaximumWidthText);
        } else {
            for (T item : mDataList) {
                textWidth = Math.max(textWidth, mSelectedPaint.measureText(textOf(item)));
            }
        }
        // Adds one row height of side room to the text width: 60 px of text with 120 px rows and
        // no padding gives 180 px.
        int width = (int) textWidth + mItemHeight + getPaddingLeft() + getPaddingRight();
        // Five rows of 120 px give 600 px plus padding.
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps this size unless the parent's exact or at-most size requires
        // otherwise.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Lines above and below the selected row.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mTextPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mTextPaint);
        // floor rather than an int cast keeps the top row correct for the negative offsets a
        // cyclic wheel can reach mid-turn.
        int first = (int) Math.floor((float) mScrollY / mItemHeight);
        // The row nearest the centre is drawn in the selected paint, even while the wheel is still
        // turning.
        int nearest = Math.round((float) mScrollY / mItemHeight);
        // Half of ascent plus descent, with ascent negative, shifts the baseline so the text is
        // centred vertically on the row.
        float baseline = -(mTextPaint.ascent() + mTextPaint.descent()) / 2;
        // Covers first − 3 to first + 3, seven rows, which is enough to fill five visible rows
        // while the wheel turns.
        for (int i = first - VISIBLE_ITEMS / 2 - 1; i <= first + VISIBLE_ITEMS / 2 + 1; i++) {
            // The double modulo keeps negative rows in range: with 12 items, row −1 gives ((−1 %
            // 12) + 12) % 12 = 11.
            int index = mCyclic ? ((i % size) + size) % size : i;
            // On a non-cyclic wheel, rows beyond either end are skipped and left blank.
            if (index < 0 || index >= size) {
                continue;
            }
            // Row i sits i row heights below the centre, raised by the scroll: with mScrollY 240
            // and 120 px rows, row 3 is 120 px below the centre.
            float y = centerY + i * mItemHeight - mScrollY + baseline;
            canvas.drawText(textOf(mDataList.get(index)), centerX, y, i == nearest ? mSelectedPaint : mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            // With an empty list the touch is not consumed, so it passes to other views.
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event, including down and up, feeds the tracker.
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch catches a moving wheel and stops it where it is.
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raising the finger d pixels adds d to mScrollY, bringing later items up; clamp
                // keeps a non-cyclic wheel between its ends.
                mScrollY = clamp(mScrollY + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 gives the velocity in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                int target = mScrollY;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // The fling only computes an end offset; velocity is negated because an upward
                    // drag, which has negative velocity, increases mScrollY, and the clamp below
                    // limits the result.
                    mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    target = mScroller.getFinalY();
                    // The fling is stopped at once, and the startScroll below animates to the
                    // snapped target instead.
                    mScroller.forceFinished(true);
                }
                // Snaps to the nearest row: a target of 250 with 120 px rows rounds 2.08 to 2,
                // giving 240.
                target = clamp(Math.round((float) target / mItemHeight) * mItemHeight);
                // Even a zero distance starts a scroll, so computeScroll still reaches settle and
                // the release always ends on a row.
                mScroller.startScroll(0, mScrollY, 0, target - mScrollY);
                mVelocityTracker.recycle();
                // Cleared so the next touch obtains a fresh tracker.
                mVelocityTracker = null;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * A cyclic wheel turns freely; any other stays between its first and last item.
     */
    private int clamp(int scrollY) {
        // A cyclic wheel is never clamped, because settle wraps it.
        if (mCyclic) {
            return scrollY;
        }
        // The non-cyclic range runs from 0 to (size − 1) row heights: 12 items of 120 px allow 0
        // to 1320.
        return Math.max(0, Math.min((mDataList.size() - 1) * mItemHeight, scrollY));
    }

    @Override
    public void computeScroll() {
        // True while the scroller runs; each frame copies its offset and invalidates again to get
        // the next frame.
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            // The wheel settles only on the frame where the scroller reports it has finished.
            if (mScroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    /**
     * Rests on the nearest row and reports it when it is a new position.
     */
    private void settle() {
        int size = mDataList.size();
        // Rounds to the nearest row: 310 / 120 = 2.58 gives row 3.
        int position = Math.round((float) mScrollY / mItemHeight);
        // A cyclic wheel wraps, so with 12 items row 13 becomes 1; any other wheel is clamped to
        // its ends.
        position = mCyclic ? ((position % size) + size) % size : Math.max(0, Math.min(size - 1, position));
        // The offset is also pulled back into range, so a cyclic wheel's offset never grows beyond
        // one lap once it settles.
        mScrollY = position * mItemHeight;
        // Landing on the same row, including after a full cyclic lap, reports nothing.
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            if (mOnWheelChangeListener != null) {
                mOnWheelChangeListener.onWheelSelected(mDataList.get(position), position);
            }
        }
    }
}
