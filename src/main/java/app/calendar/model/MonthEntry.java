/*
 * Declares no members of its own beyond those it inherits from EntryBase.
 */
package app.calendar.model;

public final class MonthEntry
        extends EntryBase {
}
