/*
 * Wheel of day-of-month numbers whose list runs from mMinDay to mMaxDay, so a wheel position
 * equals the day minus mMinDay. The constructor fills it with the current month and selects today;
 * a caller then sets the bounding dates with setMaxDate and setMinDate before calling setMonth,
 * which recomputes the day range for that year and month and clamps the selection into it. Wheel
 * changes update mSelectedDay and are forwarded to the OnDaySelectedListener.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view.date;

import android.content.Context;
import android.util.AttributeSet;

import com.eldevan.smarthomelearn.module.mine.personal.view.wheel.WheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayPicker extends WheelPicker<Integer> {

    private long mMaxDate;
    private long mMinDate;
    private int mMinDay;
    private int mMaxDay;
    private int mSelectedDay;
    private int mYear;
    private int mMonth;
    /**
     * Guards the use of mMaxDate, which stays 0 until setMaxDate is called.
     */
    private boolean mIsSetMaxDate;

    private OnDaySelectedListener mOnDaySelectedListener;

    public DayPicker(Context context) {
        this(context, null);
    }

    public DayPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setItemMaximumWidthText("00");

        // Two minimum integer digits make day 5 display as 05.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        setDataFormat(format);

        mMinDay = 1;
        mMaxDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        updateDay();
        mSelectedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        setSelectedDay(mSelectedDay, false);

        this.setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer item, int position) {
                mSelectedDay = item;
                if (null != mOnDaySelectedListener) {
                    mOnDaySelectedListener.onDaySelected(item);
                }
            }
        });
    }

    public interface OnDaySelectedListener {
        void onDaySelected(int day);
    }

    /**
     * month is 1-based here; Calendar months are 0-based, hence the +1 and -1 conversions below.
     */
    public void setMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mMaxDate);
        int maxYear = c.get(Calendar.YEAR);
        int maxMonth = c.get(Calendar.MONTH) + 1;
        int maxDay = c.get(Calendar.DAY_OF_MONTH);
        // Caps the last day at the max date's day only when that date falls in the requested
        // month; otherwise the month's full length applies.
        if (mIsSetMaxDate && maxYear == year && maxMonth == month) {
            mMaxDay = maxDay;
        } else {
            // Setting day 1 keeps the calendar inside the target month, so a leftover day such as
            // 31 cannot roll it into the next month before getActualMaximum is read; for month 2
            // of a non-leap year mMaxDay becomes 28.
            c.set(year, month - 1, 1);
            mMaxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        c.setTimeInMillis(mMinDate);
        int minYear = c.get(Calendar.YEAR);
        int minMonth = c.get(Calendar.MONTH) + 1;
        int minDay = c.get(Calendar.DAY_OF_MONTH);
        if (minYear == year && minMonth == month) {
            mMinDay = minDay;
        } else {
            mMinDay = 1;
        }
        updateDay();

        // The list was rebuilt, so the selection is reapplied even when in range: with
        // mSelectedDay 10 and mMinDay changed from 1 to 5, the position moves from 9 to 5.
        if (mSelectedDay < mMinDay) {
            setSelectedDay(mMinDay, false);
        } else if (mSelectedDay > mMaxDay) {
            setSelectedDay(mMaxDay, false);
        } else {
            setSelectedDay(mSelectedDay, false);
        }
    }

    public int getSelectedDay() {
        return mSelectedDay;
    }

    public void setSelectedDay(int day) {
        setSelectedDay(day, true);
    }

    public void setSelectedDay(int day, boolean animated) {
        // There is no range check here: day must lie between mMinDay and mMaxDay for the computed
        // position to be valid.
        setCurrentPosition(day - mMinDay, animated);
        mSelectedDay = day;
    }

    public void setMaxDate(long maxDate) {
        mMaxDate = maxDate;
        mIsSetMaxDate = true;
    }

    public void setMinDate(long minDate) {
        mMinDate = minDate;
    }

    public void setOnDaySelectedListener(OnDaySelectedListener onDaySelectedListener) {
        mOnDaySelectedListener = onDaySelectedListener;
    }

    private void updateDay() {
        List<Integer> dayList = new ArrayList<>();
        for (int i = mMinDay; i <= mMaxDay; i++) {
            dayList.add(i);
        }
        setDataList(dayList);
    }
}
