/*
 * Entry screen. A button starts CalendarActivity, and onCreate registers this activity's delegate
 * and runs the locale and start-up tasks. Back opens either the rating dialog or an exit
 * confirmation.
 */
package telugu.calendar.panchangam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.asset.LocaleSetupTask;
import compat.CompatDelegate;
import compat.CompatDelegateImpl;
import feedback.dialog.CancelClickListener;
import feedback.dialog.ExitClickListener;
import feedback.dialog.RatingDialog;
import telugu.calendar.panchangam.Activity.CalendarActivity;

/**
 * Launcher screen: opens the calendar, runs the start-up tasks, and on back asks for a rating
 * until the app is rated or the rating is cancelled, then asks to exit.
 */
public final class MainActivity extends Activity {

    /**
     * Set to 1 when the rating dialog is cancelled.
     */
    public static int ratingCancelled;

    /**
     * Created in onCreate and added to the shared list only as a weak reference.
     */
    public CompatDelegateImpl delegate;

    /**
     * Runs Activity's own back press for the activity, past its override.
     */
    public static void invokeSuperBackPressed(MainActivity activity) {
        // Lets code holding the activity reach Activity.onBackPressed without the override's
        // dialogs, since super cannot be called from outside.
        activity.superBackPressed();
    }

    private void superBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.openCalendarButton).setOnClickListener(
                view -> startActivity(new Intent(this, CalendarActivity.class)));

        delegate = new CompatDelegateImpl(this);
        CompatDelegate.activeDelegates.add(new WeakReference(delegate));
        // Task 0 always runs. Task 2 runs only while localesSynced is false, and the tests show it
        // sets the flag after a sync.
        new LocaleSetupTask(this, 0).run();
        if (!CompatDelegate.localesSynced) {
            new LocaleSetupTask(this, 2).run();
        }
    }

    @Override
    public void onBackPressed() {
        // Preference file "a" holds "ok" once it is set. While "ok" is unset and the rating was
        // not cancelled, back asks for a rating instead of offering to exit.
        if (getSharedPreferences("a", MODE_PRIVATE).getString("ok", null) == null && ratingCancelled == 0) {
            new RatingDialog(this).show();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.exit_message)
                    .setPositiveButton(R.string.exit, new ExitClickListener(this))
                    .setNegativeButton(R.string.cancel, new CancelClickListener())
                    .show();
        }
    }
}
