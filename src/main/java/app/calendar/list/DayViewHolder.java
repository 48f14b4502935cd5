/*
 * Holds a day row's date text and the layout that shows the selection highlight, both looked up
 * once when the holder is created so that binding does no lookups.
 */
package app.calendar.list;

import recycler.RowHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import telugu.calendar.panchangam.R;

public final class DayViewHolder extends RowHolder {
    public final TextView titleView;
    public final LinearLayout selectionView;

    public DayViewHolder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.gridDateText);

        this.selectionView = itemView.findViewById(R.id.gridDateContainerLayout);
    }
}
