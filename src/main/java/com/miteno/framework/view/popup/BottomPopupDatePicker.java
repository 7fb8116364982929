/*
 * Shows a bottom popup with year, month and optional day wheels that all edit one shared Calendar,
 * which goes to the listener when done is pressed. Each wheel's adapter writes its own field into
 * the calendar on selection, then tells the next wheel to reapply its last index. A year change
 * clears the month and reselects it; a month change sets day 1 and rebuilds the day list for the
 * new month length. The adapters are created in show, so each show starts from the calendar's
 * current values.
 */
package com.miteno.framework.view.popup;

import android.content.Context;
import android.view.View;

import com.miteno.framework.R;
import com.miteno.framework.view.wheel.TextWheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 文件描述：底部弹出日期选择器 可选择年-月-日 或 年-月
 */
public class BottomPopupDatePicker extends BottomPopupWindow {

    private static final String TAG = "BottomPopupDatePicker";
    private MonthWheelAdapter monthAdapter;
    private OnDateSelectedListener listener;
    private DayWheelAdapter dayAdapter;
    private TextWheel yearWheel;
    private TextWheel monthWheel;
    private TextWheel dayWheel;
    /**
     * Starts at the current date and time and keeps the user's choices across shows, because only
     * date fields are ever set.
     */
    private Calendar calendar;
    private Type type;
    private YearWheelAdapter yearAdapter;

    public BottomPopupDatePicker(Context context) {
        this(context, Type.Y_M_D, null);
    }


    public BottomPopupDatePicker(Context context, Type type) {
        this(context, type, null);
    }

    /**
     * In Y_M mode no day adapter is made, so the month callback's day 1 stays and the result is
     * the first of the chosen month.
     */
    public BottomPopupDatePicker(Context context, Type type, OnDateSelectedListener listener) {
        super(View.inflate(context, R.layout.date_picker, null));
        this.type = type;
        this.listener = listener;
        calendar = Calendar.getInstance();
        yearWheel = (TextWheel) getContentView().findViewById(R.id.date_picker_wheel_1);
        monthWheel = (TextWheel) getContentView().findViewById(R.id.date_picker_wheel_2);
        dayWheel = (TextWheel) getContentView().findViewById(R.id.date_picker_wheel_3);
        if (type == Type.Y_M) {
            dayWheel.setVisibility(View.GONE);
        }
    }

    /**
     * The adapters are built day, then month, then year. That way, when a wheel's constructor
     * selects its first item, any adapter its callback forwards to already exists. dayAdapter is
     * null in Y_M mode, which onMonthChanged checks for.
     */
    private void initDate() {
        dayAdapter = type == Type.Y_M_D ? new DayWheelAdapter(dayWheel) : null;
        monthAdapter = new MonthWheelAdapter(monthWheel) {
            @Override
            void onMonthChanged() {
                if (dayAdapter != null) {
                    dayAdapter.setDay();
                }
            }
        };
        yearAdapter = new YearWheelAdapter(yearWheel) {
            @Override
            void onYearChanged() {
                if (monthAdapter != null) {
                    monthAdapter.setMonth();
                }
            }
        };
    }


    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * initDate runs after the popup is shown, and new adapters are built on every show.
     */
    @Override
    public void show() {
        super.show();
        initDate();
    }

    /**
     * getTime keeps the time of day from when the calendar was created.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (listener != null) {
            listener.onDateSelected(calendar.getTime());
        }
    }

    public void setOffset(int offset) {
        yearWheel.setOffset(offset);
        monthWheel.setOffset(offset);
        dayWheel.setOffset(offset);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }


    class DayWheelAdapter implements TextWheel.OnSelectedListener {
        private int selectedIndex;
        private int maxDay;
        private TextWheel dayWheel;

        public DayWheelAdapter(TextWheel dayWheel) {
            this.dayWheel = dayWheel;
            //default day
            selectedIndex = calendar.get(Calendar.DATE) - 1;
            dayWheel.setOnSelectedListener(this);
        }


        /**
         * maxDay holds the last zero-based index, for example 28 for a 29-day February, and the
         * list is rebuilt only when that changes. The clamp keeps the index in range: day 31
         * picked in January becomes 29 after switching to February 2024.
         */
        public void setDay() {
            //calculate max day
            int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
            if (day != maxDay) {
                maxDay = day;
                dayWheel.setItems(createDays());
            }
            //塞回下标(上次选择的)
            dayWheel.setSelection(selectedIndex > maxDay ? maxDay : selectedIndex);
        }


        @Override
        public void onSelected(int position, String item) {
            selectedIndex = position;
            // Wheel index 0 is day 1.
            calendar.set(Calendar.DATE, position + 1);
        }

        private List<String> createDays() {
            List<String> days = new ArrayList<>();
            for (int day = 1; day <= maxDay + 1; day++) {
                days.add(Integer.toString(day));
            }
            return days;
        }
    }

    abstract class MonthWheelAdapter implements TextWheel.OnSelectedListener {
        private int selectedIndex;
        private final int MIN_MONTH = 1;
        private final int MAX_MONTH = 12;
        private TextWheel monthWheel;

        public MonthWheelAdapter(TextWheel monthWheel) {
            this.monthWheel = monthWheel;
            monthWheel.setOnSelectedListener(this);
            monthWheel.setItems(createMonths());
            monthWheel.setSelection(calendar.get(Calendar.MONTH));
        }


        /**
         * If reapplying the stored index reaches onSelected, the month that the year callback
         * cleared is written back and the day list is recomputed for the new year.
         */
        public void setMonth() {
            monthWheel.setSelection(selectedIndex);
        }

        @Override
        public void onSelected(int position, String item) {
            selectedIndex = position;
            // Without the reset below, day 31 kept while setting February would roll the calendar
            // into March.
            calendar.set(Calendar.MONTH, position);
            //day 1 before the day wheel is rebuilt for the new month (a cleared day would be taken from the old week fields, often in another month)
            calendar.set(Calendar.DATE, 1);
            onMonthChanged();
        }

        abstract void onMonthChanged();

        private List<String> createMonths() {
            List<String> months = new ArrayList<>();
            for (int month = MIN_MONTH; month <= MAX_MONTH; month++) {
                months.add(Integer.toString(month));
            }
            return months;
        }
    }

    abstract class YearWheelAdapter implements TextWheel.OnSelectedListener {
        /**
         * The range 1970 to 2099 inclusive gives 130 items, with index = year − 1970; for example,
         * 2024 is index 54.
         */
        private final int MIN_YEAR = 1970;
        private final int MAX_YEAR = 2099;

        public YearWheelAdapter(TextWheel yearWheel) {
            yearWheel.setOnSelectedListener(this);
            yearWheel.setItems(createYears());
            yearWheel.setSelection(calendar.get(Calendar.YEAR) - MIN_YEAR);
        }

        @Override
        public void onSelected(int position, String item) {
            // Reverses the index mapping, so position 54 becomes 2024.
            calendar.set(Calendar.YEAR, position + MIN_YEAR);
            //clear the month before the month wheel is reapplied for the new year
            calendar.clear(Calendar.MONTH);
            onYearChanged();
        }

        abstract void onYearChanged();

        private List<String> createYears() {
            List<String> years = new ArrayList<>();
            for (int year = MIN_YEAR; year <= MAX_YEAR; year++) {
                years.add(Integer.toString(year));
            }
            return years;
        }
    }

    /**
     * Y_M_D shows three wheels; Y_M hides the day wheel.
     */
    public enum Type {
        Y_M_D,
        Y_M

    }
}
