/*
 * Wraps LocaleList.forLanguageTags, turning comma-separated language tags into a platform locale
 * list.
 */
package compat;

import android.os.LocaleList;

public final class LocaleListCalls
{
    /**
     * Makes a LocaleList from comma-separated language tags; "" gives the empty list.
     */
    public static LocaleList fromTags(String tags)
    {
        return LocaleList.forLanguageTags(tags);
    }
}
