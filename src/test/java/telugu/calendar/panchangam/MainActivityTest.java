/*
 * Robolectric tests of MainActivity cover its button that starts CalendarActivity and the rating
 * dialog that back brings up. Back first shows the rating dialog; once the rating is cancelled or
 * a low rating is sent, back shows an AlertDialog that offers to exit instead. Dialogs are reached
 * through ShadowDialog.getLatestDialog, and started intents through the shadows of the activity or
 * the application.
 */
package telugu.calendar.panchangam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telugu.calendar.panchangam.Activity.CalendarActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // The counter is static, so a value left by an earlier test would carry into this activity
        // and change what back shows.
        MainActivity.ratingCancelled = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog backToRating() {
        // Each call requires that back opens a new dialog, which getLatestDialog then returns.
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buttonOpensCalendar() {
        activity.findViewById(R.id.openCalendarButton).performClick();
        // The click must start an intent whose component is CalendarActivity.
        assertEquals(CalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledRatingLeadsToExitDialog() {
        Dialog rating = backToRating();
        rating.findViewById(R.id.rating_cancel).performClick();
        // Cancelling counts once and dismisses the dialog.
        assertEquals(1, MainActivity.ratingCancelled);
        assertFalse(rating.isShowing());

        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The AlertDialog's button posts its dismissal to the main looper, so the looper is idled
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        // The negative button only closes the dialog; the positive one, below, finishes the
        // activity.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void starsChangeTheImage() {
        Dialog rating = backToRating();
        ImageView image = rating.findViewById(R.id.rating_image);
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(1.5f);
        // A rating of 1.5 shows rating_two, and the change also starts an animation on the image.
        assertEquals(R.drawable.rating_two, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(image.getAnimation() != null);
    }

    @Test
    public void submitWithoutStarsKeepsTheDialog() {
        Dialog rating = backToRating();
        rating.findViewById(R.id.rating_submit).performClick();
        // With zero stars the submit button only shows this toast and leaves the dialog open.
        assertEquals("please give star", ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());
    }

    @Test
    public void lowRatingSendsFeedbackMail() {
        // Registers a mail app for a mailto SENDTO intent, so the test's package manager reports
        // an activity that can handle it.
        Intent mail = new Intent(Intent.ACTION_SENDTO);
        mail.setData(android.net.Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, mailApp);

        Dialog rating = backToRating();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
        rating.findViewById(R.id.rating_submit).performClick();
        // Submitting stores "oke" under "ok" in the preferences file "a"; with 3 stars the mail
        // intent is started rather than the store page.
        assertEquals("oke", activity.getSharedPreferences("a", 0).getString("ok", null));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertFalse(rating.isShowing());

        activity.onBackPressed();
        // After a rating is sent, back no longer offers the rating dialog but the exit
        // AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void highRatingOpensStorePage() {
        Dialog rating = backToRating();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        rating.findViewById(R.id.rating_submit).performClick();
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must end with the app's package as its id parameter.
        assertTrue(store.getDataString().endsWith("id=telugu.calendar.panchangam"));
        assertFalse(rating.isShowing());
    }
}
