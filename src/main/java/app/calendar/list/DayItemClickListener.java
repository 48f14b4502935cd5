package app.calendar.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.data.CalendarDay;
import telugu.calendar.panchangam.Activity.CalendarActivity;

/**
 * Click on a day cell: marks its position as selected, redraws the rows and binds the day in the
 * activity.
 */
public final class DayItemClickListener implements View.OnClickListener
{
    public final DayAdapter adapter;

    public final DayViewHolder holder;

    public final CalendarDay item;

    public DayItemClickListener(DayAdapter adapter, DayViewHolder holder, CalendarDay item)
    {
        this.adapter = adapter;

        this.holder = holder;

        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        DayAdapter dayAdapter = this.adapter;

        DayViewHolder viewHolder = this.holder;

        RecyclerView recyclerView = viewHolder.ownerList;

        // A holder with no owning list stores -1, so no row is drawn as selected.
        dayAdapter.selectedPosition = recyclerView == null ? -1 : recyclerView.getAdapterPositionInRecyclerView(viewHolder);

        dayAdapter.observable.notifyChanged();

        CalendarActivity activity = dayAdapter.activity;

        CalendarDay item = this.item;

        String dateKey = item.date;

        // Days with an empty date change the selection but are not bound.
        if (!dateKey.isEmpty())
        {
            activity.bindDay(item);
        }
    }
}
