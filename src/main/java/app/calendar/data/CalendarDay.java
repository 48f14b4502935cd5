/*
 * Built by readEntries from a "day" line: field 1 becomes date, and the later key/label pairs
 * become records.
 */
package app.calendar.data;

import java.util.ArrayList;

/**
 * One grid cell: its date (empty for a blank cell) and its DayRecord list.
 */
public final class CalendarDay
{
    public final String date;

    public final ArrayList records;

    public CalendarDay(String date, ArrayList records)
    {
        this.date = date;

        this.records = records;
    }
}
