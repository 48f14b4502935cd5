/*
 * Handles a click that moves the activity's currentIndex back for kind 0, or forward for any other
 * kind, and then repopulates the calendar.
 */
package app.calendar.ui;

import common.TextHelperBase;

import android.view.View;

import telugu.calendar.panchangam.Activity.CalendarActivity;

public final class DayStepListener implements View.OnClickListener
{
    public final int kind;

    public final CalendarActivity activity;

    public DayStepListener(CalendarActivity activity, int kind)
    {
        this.kind = kind;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                // The bounds keep the index from 0 to the entry count minus one; a click at either
                // end changes nothing and skips the repopulate.
                if (activity.currentIndex > 0)
                {
                    activity.currentIndex--;

                    activity.populateCalendar();
                }
                break;
            default:
                // With 12 entries, index 11 is the last one, so a forward click there is ignored.
                if (activity.currentIndex < TextHelperBase.getEntries().size() - 1)
                {
                    activity.currentIndex++;

                    activity.populateCalendar();
                }
                break;
        }
    }
}
