/*
 * Shows one month of the calendar data and the details of a chosen day. onCreate loads the data,
 * hooks the step buttons to DayStepListener, picks the starting month and calls populateCalendar.
 * populateCalendar rebuilds the title, day grid and event list from currentIndex. bindDay fills
 * the detail views from one CalendarDay.
 */
package telugu.calendar.panchangam.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import app.calendar.data.CalendarDay;
import app.calendar.data.DayRecord;
import app.calendar.list.DayAdapter;
import app.calendar.list.EventAdapter;
import app.calendar.model.MonthEntry;
import app.calendar.ui.DayStepListener;
import common.TextHelperBase;
import telugu.calendar.panchangam.R;

/**
 * One month at a time: its day grid, its events and the tapped day's details.
 */
public final class CalendarActivity extends Activity
{
    /**
     * Index into TextHelperBase.getEntries() of the month shown; populateCalendar reads it on each
     * call.
     */
    public int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        try
        {
            // Must come before getEntries, which is null until the data is read. A read failure is
            // rethrown unchecked, so the activity fails to start.
            TextHelperBase.readEntries(this);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        findViewById(R.id.previousButton).setOnClickListener(new DayStepListener(this, 0));
        findViewById(R.id.nextButton).setOnClickListener(new DayStepListener(this, 1));

        // starts at the entry that holds today, else at the first
        ArrayList entries = TextHelperBase.getEntries();
        String today = TextHelperBase.getTodayDate();
        // The scan does not stop at a match, so when two months both hold today, the later one
        // wins.
        for (int i = 0; i < entries.size(); i++)
        {
            for (Object day : ((MonthEntry) entries.get(i)).days)
            {
                if (((CalendarDay) day).date.equals(today))
                {
                    currentIndex = i;
                }
            }
        }
        populateCalendar();
    }

    public void populateCalendar()
    {
        // Fresh adapters are built on every call, so nothing from the previously shown month
        // carries over.
        MonthEntry entry = (MonthEntry) TextHelperBase.getEntries().get(currentIndex);

        ((TextView) findViewById(R.id.monthTitle)).setText(entry.title);

        ((RecyclerView) findViewById(R.id.dayList)).setAdapter(new DayAdapter(entry.days, this, -1));

        EventAdapter eventAdapter = new EventAdapter();
        eventAdapter.items = entry.events;
        eventAdapter.referenceDate = TextHelperBase.getTodayDate();
        ((RecyclerView) findViewById(R.id.eventList)).setAdapter(eventAdapter);
    }

    public void bindDay(CalendarDay day)
    {
        ((TextView) findViewById(R.id.dayDate)).setText(day.date);

        StringBuilder records = new StringBuilder();
        for (Object record : day.records)
        {
            // Each record becomes a "key: label" line. trim drops the final newline, and a day
            // with no records shows an empty string.
            records.append(((DayRecord) record).key).append(": ").append(((DayRecord) record).label).append('\n');
        }
        ((TextView) findViewById(R.id.dayRecords)).setText(records.toString().trim());
    }
}
