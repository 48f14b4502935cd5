/*
 * Robolectric tests of the start-up tasks: locale sync through LocaleSetupTask, and profile
 * install through ProfileSupport. The locale tests seed LocaleStore's file, start MainActivity,
 * and check the platform LocaleManager and the shared localesSynced flag. The profile tests set
 * Build.VERSION.SDK_INT by reflection, which chooses the version read compares against. They then
 * run read and write with an InlineExecutor, so every result is recorded before install returns.
 * All callbacks go into one list in arrival order, with onAssetCompressed recorded as 0.
 */
package app.asset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.LocaleList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import compat.CompatDelegate;
import recycler.LocaleStore;
import telugu.calendar.panchangam.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {

    /**
     * Gives each test fresh target files, which are removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AssetManager assets = app.getAssets();
    private final List<Integer> results = new ArrayList<>();
    /**
     * 0 stands for onAssetCompressed; any other entry is a result code.
     */
    private final LoaderCallback recorder = new LoaderCallback() {
        @Override
        public void onAssetCompressed() {
            results.add(0);
        }

        @Override
        public void onResultReceived(int code, Object data) {
            results.add(code);
        }
    };

    /**
     * SDK_INT is a static field that install changes, so restoring it keeps later tests on 35.
     */
    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private void storeTags(String tags) throws Exception {
        // Mode 0 is Context.MODE_PRIVATE. LocaleStore reads the first line of this file.
        try (FileOutputStream out = app.openFileOutput(LocaleStore.FILE_NAME, 0)) {
            out.write(tags.getBytes());
        }
    }

    /**
     * Mirrors ProfileSupport.install, but with a chosen asset and target. It returns the shared
     * results list, so callers clear it between calls.
     */
    private List<Integer> install(int sdk, String asset, File target) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        AssetFileLoader loader = new AssetFileLoader(assets, new InlineExecutor(), recorder, asset, target);
        ProfileSupport.read(loader, assets);
        ProfileSupport.write(loader);
        return results;
    }

    @Test
    public void startSyncsStoredLocalesOnce() throws Exception {
        // Reset because the flag is static and an earlier test may have left it true.
        CompatDelegate.localesSynced = false;
        storeTags("te,en");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocaleManager locales = activity.getSystemService(LocaleManager.class);
        assertEquals("te,en", locales.getApplicationLocales().toLanguageTags());
        // 1 is PackageManager's enabled state, so the sync enables this service component.
        ComponentName holder = new ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(CompatDelegate.localesSynced);

        // A later sync run with new stored tags leaves the applied locales unchanged.
        storeTags("de");
        new LocaleSetupTask(activity, 2).run();
        assertEquals("te,en", locales.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void syncKeepsLocalesAlreadySet() throws Exception {
        // Locales already set on the platform are kept over the stored ones, yet the flag is still
        // set.
        app.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags("fr"));
        storeTags("te");
        new LocaleSetupTask(Robolectric.buildActivity(MainActivity.class).setup().get(), 2).run();
        assertEquals("fr", app.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());
        assertTrue(CompatDelegate.localesSynced);
    }

    @Test
    public void startReportsNoProfileFormatOnSdk35() throws Exception {
        // Task 0 reports on another thread, so the log is polled up to 100 times at 50 ms
        // intervals, about 5 seconds.
        new LocaleSetupTask(app, 0).run();
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("ProfileSupport").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("install result " + ProfileSupport.RESULT_NO_FORMAT, ShadowLog.getLogsForTag("ProfileSupport").get(0).msg);
    }

    @Test
    public void profileIsWrittenWhenItsVersionMatches() throws Exception {
        File target = folder.newFile("primary.prof");
        // At SDK 31 the asset's version matches, so the written file equals the asset byte for
        // byte.
        assertEquals(List.of(ProfileSupport.RESULT_WRITTEN), install(31, ProfileSupport.PROFILE_ASSET, target));
        assertArrayEquals(assets.open(ProfileSupport.PROFILE_ASSET).readAllBytes(), Files.readAllBytes(target.toPath()));
    }

    @Test
    public void otherOutcomesAreReported() throws Exception {
        File missingDir = new File(folder.getRoot(), "none/primary.prof");
        // Writing fails because the parent directory "none" does not exist. At SDK 28 the mismatch
        // stops the install before writing, so the same bad target is never reached.
        assertEquals(List.of(ProfileSupport.RESULT_NOT_WRITABLE), install(31, ProfileSupport.PROFILE_ASSET, missingDir));
        results.clear();
        assertEquals(List.of(ProfileSupport.RESULT_VERSION_MISMATCH), install(28, ProfileSupport.PROFILE_ASSET, missingDir));
        results.clear();
        assertEquals(List.of(ProfileSupport.RESULT_ASSET_MISSING), install(31, "none.prof", missingDir));
        results.clear();
        // calendar.txt is reported as compressed: 0 from onAssetCompressed comes first, then
        // RESULT_ASSET_MISSING.
        assertEquals(List.of(0, ProfileSupport.RESULT_ASSET_MISSING), install(31, "calendar.txt", missingDir));
    }
}
