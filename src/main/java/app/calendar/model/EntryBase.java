/*
 * Holds parsed calendar data in raw lists that are final, filled in place by add and never
 * replaced.
 */
package app.calendar.model;

import java.util.ArrayList;

/**
 * State of a calendar entry: its title, its CalendarDay cells and its CalendarEvent list.
 */
public abstract class EntryBase
{
    public String title;

    public final ArrayList days = new ArrayList();

    public final ArrayList events = new ArrayList();
}
