/*
 * Shows CalendarDay items in a row list. bindHolder shows the leading part of each date, circles
 * today's date, highlights the row at selectedPosition and attaches a DayItemClickListener to rows
 * with a non-empty date. The listener writes selectedPosition back here and asks for a rebind, so
 * both classes share that field.
 */
package app.calendar.list;

import recycler.RowAdapter;
import recycler.RowHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.calendar.data.CalendarDay;
import common.TextHelperBase;
import telugu.calendar.panchangam.Activity.CalendarActivity;
import telugu.calendar.panchangam.R;

public final class DayAdapter
        extends RowAdapter
{
    public final CalendarActivity activity;
    public final ArrayList items;

    /**
     * Index of the highlighted row; -1, or any index outside the list, highlights nothing.
     */
    public int selectedPosition;

    public DayAdapter(ArrayList items, CalendarActivity activity, int selectedPosition)
    {
        this.items = items;
        this.activity = activity;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public final void bindHolder(RowHolder baseHolder, int pos)
    {
        DayViewHolder holder = (DayViewHolder) baseHolder;

        CalendarDay item = (CalendarDay)items.get(pos);

        // only the day part of the date is shown
        holder.titleView.setText(item.date.split("-")[0]);

        // The whole strings are compared, so item.date must use the same format that getTodayDate
        // returns.
        if(TextHelperBase.getTodayDate().equals(item.date)) {
            holder.titleView.setBackgroundResource(R.drawable.background_circle_accent);
        } else {
            // Resource 0 clears the background, which a reused holder needs so it drops the
            // previous row's drawable.
            holder.titleView.setBackgroundResource(0);
        }

        if (this.selectedPosition == pos) {
            holder.selectionView.setBackgroundResource(R.drawable.background_circle_blue_glow);
        } else {
            holder.selectionView.setBackgroundResource(0);
        }

        if (!item.date.isEmpty()) {
            DayItemClickListener listener = new DayItemClickListener(this, holder, item);

            holder.itemView.setOnClickListener(listener);
        } else {
            // Clearing the listener makes an empty-date row unclickable even when its holder was
            // reused from a clickable row.
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public final RowHolder createHolder(ViewGroup parent)
    {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendar_day_buttons,parent, false));
    }
}
