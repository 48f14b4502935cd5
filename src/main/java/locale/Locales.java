/*
 * Holds one PlatformLocales around a LocaleList. EMPTY is a shared instance around the platform's
 * empty list.
 */
package locale;

import android.os.LocaleList;

/**
 * App locales, wrapping the platform's list.
 */
public final class Locales
{
    public static final Locales EMPTY = new Locales(new PlatformLocales(LocaleList.getEmptyLocaleList()));

    public final PlatformLocales wrapped;

    public Locales(PlatformLocales wrapped)
    {
        this.wrapped = wrapped;
    }
}
