/*
 * Holds one platform LocaleList, exposed as is.
 */
package locale;

import android.os.LocaleList;

public final class PlatformLocales
{
    public final LocaleList list;

    public PlatformLocales(LocaleList list)
    {
        this.list = list;
    }
}
