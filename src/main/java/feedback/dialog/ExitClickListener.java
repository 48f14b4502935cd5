/*
 * Dialog button listener that leaves the app.
 */
package feedback.dialog;

import android.content.DialogInterface;

import telugu.calendar.panchangam.MainActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener{

    public final MainActivity activity;
    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.invokeSuperBackPressed(activity);
        // Runs the activity's superclass back-press handling, then finishes this activity and
        // those below it in the task that share its affinity.
        activity.finishAffinity();
    }
}
