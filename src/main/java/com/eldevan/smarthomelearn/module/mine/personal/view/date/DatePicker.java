/*
 * Builds three wheels and keeps the chosen year and month in fields. The year and month wheels
 * update those fields and reset the day wheel to that month's length, while the day is read
 * straight from the day wheel. getDate combines the three through a cleared Calendar and formats
 * the result.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.eldevan.smarthomelearn.module.mine.personal.view.wheel.WheelPicker;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels side by side, starting at today. Years run from 1950 to ten years
 * ahead; the day wheel follows the chosen month's length.
 */
public class DatePicker extends LinearLayout {

    private static final int FIRST_YEAR = 1950;

    private final WheelPicker<Integer> mYearPicker;
    private final WheelPicker<Integer> mMonthPicker;
    private final DayPicker mDayPicker;
    private int mYear;
    private int mMonth;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added to keep mMonth between 1 and 12.
        mMonth = today.get(Calendar.MONTH) + 1;

        mYearPicker = new WheelPicker<>(context);
        // The range is inclusive at both ends, so it holds mYear + 10 − 1950 + 1 years.
        mYearPicker.setDataList(range(FIRST_YEAR, mYear + 10));
        // The list has one entry per year from 1950, so the index is the year minus 1950.
        mYearPicker.setCurrentPosition(mYear - FIRST_YEAR);
        mMonthPicker = new WheelPicker<>(context);
        NumberFormat format = NumberFormat.getNumberInstance();
        // At least two integer digits, so month 3 shows as 03.
        format.setMinimumIntegerDigits(2);
        mMonthPicker.setDataFormat(format);
        mMonthPicker.setDataList(range(1, 12));
        mMonthPicker.setCurrentPosition(mMonth - 1);
        mDayPicker = new DayPicker(context);
        // The day wheel is given today's month before any listener exists, so it starts with the
        // right number of days.
        mDayPicker.setMonth(mYear, mMonth);

        mYearPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer item, int position) {
                mYear = item;
                // Each listener passes the other field's current value, so changing only the year
                // still recomputes February's length.
                mDayPicker.setMonth(mYear, mMonth);
            }
        });
        mMonthPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer item, int position) {
                mMonth = item;
                mDayPicker.setMonth(mYear, mMonth);
            }
        });

        // Equal weights with zero width split the row into three equal columns.
        addView(mYearPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mMonthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mDayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Both ends are included, so range(1, 12) gives twelve months.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * The chosen date in format, e.g. "2000-01-05" for yyyy-MM-dd.
     */
    public String getDate(SimpleDateFormat format) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time of day, so only the chosen date reaches the format.
        c.clear();
        // The month goes back to the 0-based form Calendar expects.
        c.set(mYear, mMonth - 1, mDayPicker.getSelectedDay());
        return format.format(c.getTime());
    }
}
