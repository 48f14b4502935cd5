/*
 * A row holder whose three text views the constructor leaves unset; EventAdapter.createHolder
 * fills them in.
 */
package app.calendar.list;

import recycler.RowHolder;

import android.view.View;
import android.widget.TextView;

public final class InfoViewHolder
        extends RowHolder
{
    public TextView titleView;

    public TextView textView;

    public TextView statusView;

    public InfoViewHolder(View view)
    {
        super(view);
    }
}
