/*
 * Dialog that asks for a star rating. onCreate inflates its layout and attaches the listeners from
 * this package to the submit and cancel buttons and the rating bar. rating starts at 0 and is
 * updated by RatingChangeListener. sendEmail opens a mail app with a prefilled feedback message
 * and always dismisses the dialog.
 */
package feedback.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;

import telugu.calendar.panchangam.R;

public final class RatingDialog extends Dialog {

    public float rating;

    public RatingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating);
        AppCompatButton submitBtn = findViewById(R.id.rating_submit);
        AppCompatButton cancelBtn = findViewById(R.id.rating_cancel);
        RatingBar ratingBar = findViewById(R.id.rating_bar);
        ImageView ratingImage = findViewById(R.id.rating_image);
        // Mode 0 makes the listener act as submit; the cancel button uses mode 1, which falls into
        // the listener's default branch.
        submitBtn.setOnClickListener(new RatingFeedbackClickListener(this, 0));
        cancelBtn.setOnClickListener(new RatingFeedbackClickListener(this, 1));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, ratingImage));
    }

    void sendEmail() {

        String[] to = {"feedback@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto URI limits ACTION_SENDTO to email apps; the recipient is passed separately
        // through EXTRA_EMAIL.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Telugu calendar feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Telugu calendar");
        // The intent starts only when some activity can handle it, which avoids
        // ActivityNotFoundException; the dialog is dismissed either way.
        if (emailIntent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(emailIntent);
        }
        dismiss();
    }
}
