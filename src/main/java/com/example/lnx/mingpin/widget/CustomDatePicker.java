/*
 * Holds start and end bounds that are parsed once, at construction. show parses the initial time
 * and keeps it inside the bounds. It then opens a date dialog limited to the days of the bounds
 * and, once a date is set, a 24-hour time dialog. Both dialogs edit one Calendar, which is clamped
 * again before it is formatted for the handler.
 */
package com.example.lnx.mingpin.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date and then a time, between a start and an end given as "yyyy-MM-dd HH:mm", and hands
 * the choice to the ResultHandler in the same format.
 */
public class CustomDatePicker {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Context context;
    private ResultHandler handler;
    private Calendar startCalendar;
    private Calendar endCalendar;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // A bound that does not match FORMAT throws here, so a bad start or end fails at
        // construction rather than on show.
        this.startCalendar = parse(startDate);
        this.endCalendar = parse(endDate);
    }

    /**
     * Opens the date dialog at time (kept within the bounds), then the time dialog.
     */
    public void show(String time) {
        final Calendar selected = parse(time);
        clamp(selected);
        DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date changes here: the hour and minute of selected stay as they were
                // and seed the time dialog. month is zero-based, as both DatePicker and Calendar
                // use it.
                selected.set(year, month, dayOfMonth);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        selected.set(Calendar.MINUTE, minute);
                        // On the first or last day a time outside the bounds is moved onto them.
                        clamp(selected);
                        handler.handle(format(selected));
                    }
                }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true).show();
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // These limits keep out whole days outside the range, but not an hour on a boundary day;
        // clamp handles that after the time is set.
        dateDialog.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
        dateDialog.getDatePicker().setMaxDate(endCalendar.getTimeInMillis());
        dateDialog.show();
    }

    private void clamp(Calendar calendar) {
        // For example, with a start at 09:30 and a chosen time of 08:00 on that same day, the
        // calendar moves to 09:30; a time past the end moves to the end.
        if (calendar.before(startCalendar)) {
            calendar.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (calendar.after(endCalendar)) {
            calendar.setTimeInMillis(endCalendar.getTimeInMillis());
        }
    }

    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // The checked ParseException is wrapped so that callers need no throws clause.
            throw new IllegalArgumentException("time must be " + FORMAT + ": " + time, e);
        }
        return calendar;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
