/*
 * Robolectric tests drive CalendarActivity through the views it renders: the month grid, tapping
 * days, stepping between months and the event list with each event's distance from today. Each
 * test rereads the data file into the static TextHelperBase entries, and month is whichever entry
 * the activity shows at its currentIndex. The helpers find a date's grid cell by that date's index
 * in month.days. This relies on the grid holding one child per day, in the same order. A cell's
 * background is read as the drawable resource it was created from.
 */
package telugu.calendar.panchangam.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.calendar.data.CalendarDay;
import app.calendar.data.CalendarEvent;
import app.calendar.list.DayAdapter;
import app.calendar.list.DayViewHolder;
import app.calendar.model.MonthEntry;
import common.TextHelperBase;
import telugu.calendar.panchangam.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private CalendarActivity activity;
    private MonthEntry month;

    /** Reads the data file; when today is not in it, today is added to the second month, which starts with blanks. */
    @Before
    public void open() throws Exception {
        // The entries are static and outlive each test, and the tests change them (adding today,
        // clearing events), so they are reset before the read.
        TextHelperBase.entries = null;
        TextHelperBase.readEntries(RuntimeEnvironment.getApplication());
        // held becomes true once any day of any month carries today's date, and |= keeps it true
        // for the rest of the loops.
        boolean held = false;
        for (Object entry : TextHelperBase.getEntries()) {
            for (Object day : ((MonthEntry) entry).days) {
                held |= ((CalendarDay) day).date.equals(TextHelperBase.getTodayDate());
            }
        }
        // Index 1 requires the file to hold at least two months.
        if (!held) {
            ((MonthEntry) TextHelperBase.getEntries().get(1)).days.add(new CalendarDay(TextHelperBase.getTodayDate(), new ArrayList()));
        }
        // setup() takes the activity through create, start and resume, so the grid is already
        // built when month is picked from currentIndex.
        activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        month = (MonthEntry) TextHelperBase.getEntries().get(activity.currentIndex);
    }

    private ViewGroup list(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the grid child at the index of the first day whose date matches, so cell("") gives
     * the first blank; it returns null when no day matches.
     */
    private View cell(String date) {
        for (int i = 0; i < month.days.size(); i++) {
            if (((CalendarDay) month.days.get(i)).date.equals(date)) {
                return list(R.id.dayList).getChildAt(i);
            }
        }
        return null;
    }

    /**
     * 0 stands for no background; otherwise this is the resource id the drawable was inflated
     * from, which the asserts compare with R.drawable ids.
     */
    private static int background(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void gridShowsTheMonthWithBlanksAndToday() {
        assertEquals(month.title, ((TextView) activity.findViewById(R.id.monthTitle)).getText().toString());
        assertEquals(month.days.size(), list(R.id.dayList).getChildCount());
        assertEquals(7, ((android.widget.GridLayout) list(R.id.dayList)).getColumnCount());
        String today = TextHelperBase.getTodayDate();
        TextView todayText = cell(today).findViewById(R.id.gridDateText);
        // The cell shows only the part of the date before the first '-', which is the day number.
        assertEquals(today.split("-")[0], todayText.getText().toString());
        assertEquals(R.drawable.background_circle_accent, background(todayText));

        View blank = cell("");
        assertEquals("", ((TextView) blank.findViewById(R.id.gridDateText)).getText().toString());
        assertFalse(blank.hasOnClickListeners());

        // today's holder, bound again to a blank day, keeps neither the accent nor the click
        new DayAdapter(month.days, activity, -1).bindHolder(new DayViewHolder(cell(today)), list(R.id.dayList).indexOfChild(blank));
        assertEquals(0, background(todayText));
        assertFalse(cell(today).hasOnClickListeners());
    }

    @Test
    public void tapGlowsOneDayAndShowsItsRecords() {
        // The last two entries of month.days are taken as dated days, so this requires the month
        // to end with dated cells, not blanks.
        String first = ((CalendarDay) month.days.get(month.days.size() - 1)).date;
        CalendarDay second = (CalendarDay) month.days.get(month.days.size() - 2);
        cell(first).performClick();
        cell(second.date).performClick();
        // Background 0 means the second tap removed the glow that the first tap set.
        assertEquals(0, background(cell(first)));
        assertEquals(R.drawable.background_circle_blue_glow, background(cell(second.date)));
        assertEquals(second.date, ((TextView) activity.findViewById(R.id.dayDate)).getText().toString());
        String records = ((TextView) activity.findViewById(R.id.dayRecords)).getText().toString();
        // Each record's label only has to appear somewhere in the combined text; order is not
        // checked.
        for (Object record : second.records) {
            assertEquals(true, records.contains(((app.calendar.data.DayRecord) record).label));
        }
    }

    @Test
    public void steppingStopsAtBothEnds() {
        int last = TextHelperBase.getEntries().size() - 1;
        // This loop runs last + 1 times, one more than the most steps back from any start, so the
        // final press tests that index 0 is not passed.
        for (int i = 0; i <= last; i++) {
            activity.findViewById(R.id.previousButton).performClick();
        }
        assertEquals(0, activity.currentIndex);
        // This loop runs last + 2 times from index 0, two presses beyond the last month, which
        // must leave the index at last.
        for (int i = 0; i <= last + 1; i++) {
            activity.findViewById(R.id.nextButton).performClick();
        }
        assertEquals(last, activity.currentIndex);
        assertEquals(((MonthEntry) TextHelperBase.getEntries().get(last)).title,
                ((TextView) activity.findViewById(R.id.monthTitle)).getText().toString());
    }

    @Test
    public void eventsTellTheirDistanceFromToday() {
        // Dates are written day-month-year without zero padding, the same form the events hold.
        SimpleDateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.US);
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 86_400_000L;
        // Clearing first leaves exactly these four events, in this order, for the rows to be
        // matched against.
        month.events.clear();
        month.events.add(new CalendarEvent(format.format(new Date(System.currentTimeMillis() - day)), "before"));
        month.events.add(new CalendarEvent(TextHelperBase.getTodayDate(), "today"));
        month.events.add(new CalendarEvent(format.format(new Date(System.currentTimeMillis() + 2 * day)), "after"));
        // An unparsable date must still produce a row with its own status text.
        month.events.add(new CalendarEvent("not a date", "bad"));
        // Called directly so the views are rebuilt from the changed month.events.
        activity.populateCalendar();
        // One expected status text per event, in the order the events were added.
        String[] expected = {
                "\u0c17\u0c21\u0c3f\u0c1a\u0c3f\u0c2a\u0c4b\u0c2f\u0c3f\u0c02\u0c26\u0c3f",
                "\u0c28\u0c47\u0c21\u0c41",
                " 2 \u0c30\u0c4b\u0c1c\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24",
                "\u0C24\u0C2A\u0C4D\u0C2A\u0C41\u0C21\u0C41 \u0C24\u0C47\u0C26\u0C40"};
        for (int i = 0; i < expected.length; i++) {
            View row = list(R.id.eventList).getChildAt(i);
            // Rows follow the order of month.events: the event's text goes in tvDistance and the
            // computed status in tvStatusNumber.
            assertEquals(((CalendarEvent) month.events.get(i)).text, ((TextView) row.findViewById(R.id.tvDistance)).getText().toString());
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.tvStatusNumber)).getText().toString());
        }
    }
}
