/*
 * On submit, a rating of 0 only shows a toast and leaves the dialog open. Any other rating first
 * stores a value in the private preferences file "a". Ratings of 3 or less then go to the dialog's
 * feedback email, and higher ratings open the app's store page and dismiss the dialog. Cancel
 * records MainActivity.ratingCancelled as 1 and dismisses the dialog.
 */
package feedback.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import telugu.calendar.panchangam.MainActivity;

/**
 * Click listener of the rating dialog buttons: mode 0 submits the rating, any other mode cancels.
 */
public final class RatingFeedbackClickListener implements View.OnClickListener {

    public final int mode;
    public final RatingDialog dialog;

    public RatingFeedbackClickListener(RatingDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // A rating still at 0 means no star value was set, so nothing is saved and the
                // dialog stays open.
                if (dialog.rating == 0) {
                    Toast.makeText(dialog.getContext(), "please give star", Toast.LENGTH_LONG).show();
                }else {
                    SharedPreferences preferences = dialog.getContext().getSharedPreferences("a", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putString("ok","oke");
                    editor.commit();
                    editor.apply();
                    // Example: 3.0 stars leads to sendEmail, which dismisses the dialog itself,
                    // while 3.5 opens the store listing.
                    if (dialog.rating <= 3) {
                        dialog.sendEmail();
                    } else {

                        dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=telugu.calendar.panchangam")));
                        dialog.dismiss();
                    }
                }
                return;
            default:
                // The flag is set before dismissing, and dismiss is used rather than cancel.
                MainActivity.ratingCancelled = 1;
                dialog.dismiss();
                return;
        }
    }
}
