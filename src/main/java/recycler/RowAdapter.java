/*
 * An abstract source of rows: subclasses report how many rows there are, create a holder for a
 * parent, and bind it to a position. observable carries change notices.
 */
package recycler;

import android.database.DataSetObservable;
import android.view.ViewGroup;

/**
 * Rows of a list: the list creates a holder per row and binds it; observable.notifyChanged() has
 * the list bind its rows again.
 */
public abstract class RowAdapter
{
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getItemCount();

    public abstract void bindHolder(RowHolder holder, int pos);

    public abstract RowHolder createHolder(ViewGroup parent);
}
