/*
 * Wraps one row's view. ownerList stays null until it is assigned, and it is not final so that it
 * can be assigned later.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's view; ownerList is the list that shows it, set when the list creates the row.
 */
public abstract class RowHolder
{
    public final View itemView;

    public RecyclerView ownerList;

    public RowHolder(View itemView)
    {
        this.itemView = itemView;
    }
}
