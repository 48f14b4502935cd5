/*
 * An immutable pair of a key string and a label string, both set at construction.
 */
package app.calendar.data;

public final class DayRecord
{
    public final String key;

    public final String label;

    public DayRecord(String key, String label)
    {
        this.key = key;

        this.label = label;
    }
}
