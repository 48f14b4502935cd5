/*
 * Casts the given service to LocaleManager, then reads or replaces the app's locales. Passing any
 * other object fails with ClassCastException.
 */
package compat;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * Calls on the platform locale service (API 33+), passed as the Object getSystemService returns.
 */
public final class LocaleManagerCalls
{
    public static LocaleList getApplicationLocales(Object localeManager)
    {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales)
    {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
