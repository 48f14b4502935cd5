/*
 * Lists CalendarEvent items, showing each one's date and text plus a status that compares the
 * event date with referenceDate. items must be set before the list asks for its count.
 * createHolder fills all three views of the InfoViewHolder, so bindHolder uses them directly.
 */
package app.calendar.list;

import recycler.RowAdapter;
import recycler.RowHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.calendar.data.CalendarEvent;
import telugu.calendar.panchangam.R;

public final class EventAdapter
        extends RowAdapter
{
    public ArrayList items;

    public String referenceDate;

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public final void bindHolder(RowHolder baseHolder, int pos)
    {
        InfoViewHolder holder = (InfoViewHolder) baseHolder;

        CalendarEvent item = (CalendarEvent)this.items.get(pos);

        holder.titleView.setText(item.date);

        holder.textView.setText(item.text);

        String result = "\u0C24\u0C2A\u0C4D\u0C2A\u0C41\u0C21\u0C41 \u0C24\u0C47\u0C26\u0C40";

        try {
            // Both strings must be day, month and four-digit year joined by dashes; single-digit
            // days and months parse as well, and each is read as midnight in the default time
            // zone.
            DateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.getDefault());
            Date reference = format.parse(referenceDate);
            Date eventDate = format.parse(item.date);

            long diff = eventDate.getTime() - reference.getTime();
            // Rounded to whole days, so a 23- or 25-hour day across a daylight saving change counts
            // as one.
            long diffInDays = Math.round(diff / (1000.0 * 60 * 60 * 24));

            // For an event two days after the reference, diff is 172800000 ms and diffInDays is 2,
            // so the last branch shows the count 2 between spaces and fixed text; an earlier event
            // gets the first fixed text.
            if (diffInDays < 0) {
                result = "\u0c17\u0c21\u0c3f\u0c1a\u0c3f\u0c2a\u0c4b\u0c2f\u0c3f\u0c02\u0c26\u0c3f";
            } else if (diffInDays == 0) {
                result = "\u0c28\u0c47\u0c21\u0c41";
            } else {
                result = " " + diffInDays + " \u0c30\u0c4b\u0c1c\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24";
            }

        } catch (Exception e) {
            // an unparsable date keeps the default status text
        }

        holder.statusView.setText(result);

    }

    @Override
    public final RowHolder createHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendar_events, parent, false);

        InfoViewHolder holder = new InfoViewHolder(v);

        holder.titleView = v.findViewById(R.id.tvTitle);

        holder.textView = v.findViewById(R.id.tvDistance);

        holder.statusView = v.findViewById(R.id.tvStatusNumber);

        return holder;
    }
}
