/*
 * Loads the calendar asset into a static list of MonthEntry objects once per process and hands it
 * to screens, along with today's date in the same format the data uses. readEntries must run
 * before getEntries, which returns null until then; CalendarActivity calls it in onCreate. entries
 * is assigned only after the whole file has been read, so an IOException leaves it null and a
 * later call tries again.
 */
package common;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.calendar.data.CalendarDay;
import app.calendar.data.CalendarEvent;
import app.calendar.data.DayRecord;
import app.calendar.model.MonthEntry;

/**
 * Calendar data read once from the calendar.txt asset, and the date and SDK helpers its users share.
 */
public final class TextHelperBase
{
    /**
     * Null until readEntries completes. After that, every caller shares it and it is never
     * reloaded.
     */
    public static ArrayList entries;

    /**
     * Today in the data's date format, d-M-yyyy.
     */
    public static String getTodayDate()
    {
        // Day and month are not zero-padded, so string equality with CalendarDay.date matches only
        // dates written the same way.
        return new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());
    }

    public static ArrayList getEntries()
    {
        return entries;
    }

    public static boolean isAtLeastTiramisu()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Reads the asset on the first call: a "month" line starts an entry with its title, a "day"
     * line adds a cell with its key/label pairs, an "event" line adds an event.
     */
    public static void readEntries(Context context) throws IOException
    {
        if (entries != null)
        {
            return;
        }
        ArrayList months = new ArrayList();
        MonthEntry month = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("calendar.txt"), StandardCharsets.UTF_8)))
        {
            for (String line; (line = reader.readLine()) != null; )
            {
                // Limit -1 keeps trailing empty fields, so "day" followed by a tab and nothing
                // else still gives fields[1] as "", a blank cell.
                String[] fields = line.split("\t", -1);
                // Lines whose first field matches no case are skipped.
                switch (fields[0])
                {
                    case "month":
                        month = new MonthEntry();
                        month.title = fields[1];
                        months.add(month);
                        break;
                    case "day":
                        ArrayList records = new ArrayList();
                        // Pairs start at field 2, and a leftover odd field is dropped. For
                        // example, day, date, k1, v1, k2 gives the single record (k1, v1), because
                        // at i = 4 the test 5 < 5 fails.
                        for (int i = 2; i + 1 < fields.length; i += 2)
                        {
                            records.add(new DayRecord(fields[i], fields[i + 1]));
                        }
                        // Day and event lines attach to the most recent month line above them.
                        month.days.add(new CalendarDay(fields[1], records));
                        break;
                    case "event":
                        month.events.add(new CalendarEvent(fields[1], fields[2]));
                        break;
                }
            }
        }
        entries = months;
    }
}
