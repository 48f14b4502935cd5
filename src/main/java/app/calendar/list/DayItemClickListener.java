/*
 * Handles a click on a day row: it stores the row's current position as the adapter's selection,
 * triggers a rebind of every row through the adapter's observable, and passes a non-empty day to
 * the activity's bindDay.
 */
package app.calendar.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.data.CalendarDay;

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
        RecyclerView recyclerView = holder.ownerList;

        // The position is looked up at click time, so it stays correct after rows shift; a holder
        // that is no longer attached gives -1 and clears the highlight.
        adapter.selectedPosition = recyclerView == null ? -1 : recyclerView.getAdapterPositionInRecyclerView(holder);

        adapter.observable.notifyChanged();

        if (!item.date.isEmpty())
        {
            adapter.activity.bindDay(item);
        }
    }
}
