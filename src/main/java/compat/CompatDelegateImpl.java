/*
 * Keeps the activity context it was created with. MainActivity adds it to activeDelegates.
 */
package compat;

import android.content.Context;

/**
 * The delegate of one activity, whose context it holds.
 */
public final class CompatDelegateImpl extends CompatDelegate
{
    public final Context context;

    public CompatDelegateImpl(Context context)
    {
        this.context = context;
    }
}
