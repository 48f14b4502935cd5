/*
 * Reacts to rating bar changes by showing an image that matches the star count and playing a short
 * grow animation on it. It then stores the rating in the dialog, where the submit button reads it.
 */
package feedback.dialog;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RatingBar;

import telugu.calendar.panchangam.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final RatingDialog dialog;
    public final ImageView ratingImage;

    public RatingChangeListener(RatingDialog dialog, ImageView ratingImage) {
        this.dialog = dialog;
        this.ratingImage = ratingImage;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Each branch covers a band up to and including its bound, so 2.5 shows rating_three; a
        // value above 5 keeps the current image but still animates.
        if (rating <= 1) {
            ratingImage.setImageResource(R.drawable.rating_one);
        } else if (rating <= 2) {
            ratingImage.setImageResource(R.drawable.rating_two);
        } else if (rating <= 3) {
            ratingImage.setImageResource(R.drawable.rating_three);
        } else if (rating <= 4) {
            ratingImage.setImageResource(R.drawable.rating_four);
        } else if (rating <= 5) {
            ratingImage.setImageResource(R.drawable.rating_five);
        }

        // The image scales from zero to full size around its own center over 200 ms; setFillAfter
        // keeps the final full size once the animation ends.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setFillAfter(true);
        animation.setDuration(200);
        ratingImage.startAnimation(animation);
        // Stored after every change, including ratings that are not from the user, so the submit
        // listener always sees the latest value.
        dialog.rating = rating;
    }
}
