// Stand-in for com.google.android.material.datepicker.MaterialCalendar (final, its selector state private): wraps one;
// g0 = the selector shown (1 day, 2 year), b0 = setSelector (forwarded), i0/j0 = the year and day lists, n0 = the day
// frame, r = getString.
package com.google.android.material.datepicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class l_2 {
    public final MaterialCalendar<?> calendar;
    public int g0 = 1;
    public RecyclerView i0;
    public RecyclerView j0;
    public View n0;

    public l_2(MaterialCalendar<?> calendar) {
        this.calendar = calendar;
    }

    public void b0(int selector) {
        g0 = selector;
        calendar.setSelector(selector == 2 ? MaterialCalendar.CalendarSelector.YEAR : MaterialCalendar.CalendarSelector.DAY);
    }

    public String r(int resId) {
        return calendar.getString(resId);
    }
}
