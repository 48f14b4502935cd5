/*
 * Reads the app's private locale file and returns its first line, trimmed.
 */
package recycler;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's own record of its locales: comma-separated language tags in a private file.
 */
public final class LocaleStore
{
    public static final String FILE_NAME = "app_locales";

    /**
     * Returns the stored tags, or "" when none were stored.
     */
    public static String readLocaleTags(Context context)
    {
        // A missing file fails to open with an IOException, which gives "" like any other read
        // failure. A file holding "te,en" and a newline yields "te,en". An empty file makes
        // readLine return null, which also gives "".
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(FILE_NAME), StandardCharsets.UTF_8)))
        {
            String tags = reader.readLine();
            return tags == null ? "" : tags.trim();
        }
        catch (IOException e)
        {
            return "";
        }
    }
}
