/*
 * Runs on every edit of the text view. With EmojiCompat in state 1, it replaces the inserted range
 * with its processed form. In states 0 or 3 it changes nothing yet, but registers one callback
 * that later processes the view's whole text.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Processes typed text for emoji once EmojiCompat has loaded; before that, the view's whole text
 * is processed when loading ends.
 */
public final class EmojiInputFilter implements InputFilter {

    public final TextView textView;
    public EmojiCompat.InitCallback initCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    /**
     * Returns null, keeping the source, when nothing is processed now.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // In a layout preview, or with no EmojiCompat instance, the input passes through
        // untouched.
        if (textView.isInEditMode() || EmojiCompat.instance == null) {
            return null;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        int loadState = emojiCompat.getLoadState();
        if (loadState == 1) {
            // Skips a copy when the range is the whole source, as when a single typed character
            // arrives alone.
            CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
            CharSequence processed = emojiCompat.process(text, 0, text.length());
            // Returning null tells the view to keep source as typed, so an unchanged result causes
            // no replacement.
            return processed == source ? null : processed;
        }
        if (loadState == 0 || loadState == 3) {
            // Created once and reused, so repeated edits before loading all register the same
            // callback object.
            if (initCallback == null) {
                initCallback = new EmojiCompat.InitCallback() {
                    @Override
                    public void onInitialized() {
                        CharSequence text = textView.getText();
                        CharSequence processed = EmojiCompat.get().process(text, 0, text.length());
                        // setText runs only when processing produced a different sequence.
                        if (processed != text) {
                            textView.setText(processed);
                        }
                    }
                };
            }
            emojiCompat.registerInitCallback(initCallback);
        }
        return null;
    }
}
