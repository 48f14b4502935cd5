package app.asset;

/**
 * One dex file's data of a profile. The profile is copied whole when its version matches, so no
 * entry is read yet and AssetFileLoader.entries stays null.
 */
public final class ProfileEntry
{
}
