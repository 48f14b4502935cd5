/*
 * Static state shared by every delegate, so it lasts for the process rather than one activity.
 * localesSynced is volatile, so a write on one thread is visible on others.
 */
package compat;

import java.util.ArrayList;

import locale.Locales;

/**
 * Shared state of the activities' delegates: the live ones, held as WeakReferences, the locales
 * requested before API 33, and whether the app locales were synced to the platform.
 */
public abstract class CompatDelegate
{
    public static final ArrayList activeDelegates = new ArrayList();

    public static Locales requestedLocales;

    public static volatile boolean localesSynced;
}
