/*
 * Calls EmojiTextWatcher.processEditText on the edit text when EmojiCompat reports that it has
 * initialized. The weak reference lets the view be collected while loading is pending, in which
 * case get() yields null.
 */
package emoji.widget;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Processes the edit text's emoji once EmojiCompat has loaded; holds the view weakly.
 */
public final class EmojiInitCallback extends EmojiCompat.InitCallback {

    public final WeakReference<EditText> editText;

    public EmojiInitCallback(EditText editText) {
        this.editText = new WeakReference<>(editText);
    }

    @Override
    public void onInitialized() {
        EmojiTextWatcher.processEditText(editText.get(), 1);
    }
}
