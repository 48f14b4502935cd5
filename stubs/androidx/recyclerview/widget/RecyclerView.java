/*
 * Stand-in for androidx.recyclerview's RecyclerView, which no registry here serves: a GridLayout
 * that lays out every row of a RowAdapter in the columns its layout gives, binding each holder
 * again whenever the adapter's observable reports a change.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.GridLayout;

import java.util.ArrayList;

import recycler.RowAdapter;
import recycler.RowHolder;

public class RecyclerView extends GridLayout {

    private final ArrayList<RowHolder> holders = new ArrayList<>();
    private RowAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutRows();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RowAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        holders.clear();
        removeAllViews();
        adapter.observable.registerObserver(observer);
        layoutRows();
    }

    /** The holder's adapter position, -1 when it is not one of this list's rows. */
    public int getAdapterPositionInRecyclerView(RowHolder holder) {
        return holders.indexOf(holder);
    }

    /**
     * Creates and binds every row on each change, whereas the library creates and binds only the
     * rows on screen and recycles their holders.
     */
    private void layoutRows() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        for (int pos = 0; pos < count; pos++) {
            if (pos == holders.size()) {
                RowHolder holder = adapter.createHolder(this);
                holder.ownerList = this;
                holders.add(holder);
                addView(holder.itemView);
            }
            adapter.bindHolder(holders.get(pos), pos);
        }
    }
}
