package emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import helper.TextHelperBase;

/**
 * Forwards to {@link EmojiTextViewHelper} only when emoji support is configured.
 */
public final class EmojiTextViewDelegate extends TextHelperBase {

    public final EmojiTextViewHelper helper;

    public EmojiTextViewDelegate(TextView textView) {
        this.helper = new EmojiTextViewHelper(textView);
    }

    /**
     * When EmojiCompat.instance is null, the filters pass through unchanged.
     */
    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        boolean configured = EmojiCompat.instance != null;
        return !configured ? inputFilterArr : helper.getFilters(inputFilterArr);
    }

    @Override
    public final void refreshTransformationMethod(boolean z) {
        boolean configured = EmojiCompat.instance != null;
        if (!configured) {
            return;
        }
        helper.refreshTransformationMethod(z);
    }

    /**
     * Without EmojiCompat.instance only the flag is stored, so later getFilters and transformation calls
     * follow it.
     */
    @Override
    public final void setEnabled(boolean z) {
        boolean configured = EmojiCompat.instance != null;
        if (configured) {
            helper.setEnabled(z);
        } else {
            helper.enabled = z;
        }
    }
}
