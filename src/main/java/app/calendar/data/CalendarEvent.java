/*
 * Built by readEntries from the second and third tab-separated fields of an "event" line.
 */
package app.calendar.data;

/**
 * An event of a month: its date and its text.
 */
public final class CalendarEvent
{
    public final String date;

    public final String text;

    public CalendarEvent(String date, String text)
    {
        this.date = date;

        this.text = text;
    }
}
