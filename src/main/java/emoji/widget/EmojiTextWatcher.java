/*
 * Runs EmojiCompat over the text inserted in an EditText after each change when emoji metadata has
 * load state 1. When the load state is 0 or 3, it instead registers a single lazily created
 * EmojiInitCallback with EmojiCompat. The static processEditText reprocesses the whole editable
 * text and puts the selection back afterwards. It does nothing unless the load state is 1 and the
 * view is attached to a window. The enabled flag lets callers stop all processing from
 * onTextChanged.
 */
package emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;
    public EmojiInitCallback initCallback;

    public boolean enabled;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    public static void processEditText(EditText editText, int loadState) {
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            // The selection is read before processing so it can be put back afterwards; each value
            // is -1 when there is no selection.
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiCompat emojiCompat = EmojiCompat.get();
            int length = editableText == null
                    ? 0
                    : editableText.length();
            emojiCompat.process(editableText, 0, length);
            // Both ends restore the range; with only one end set, the cursor collapses to it (for
            // example, start 3 and end -1 puts the cursor at 3).
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Skipped in the layout editor, when disabled, when EmojiCompat.instance is null, for non-spannable
     * text and for changes that shrink the text (before > count).
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean configured = EmojiCompat.instance != null;
        // Requiring before <= count skips pure deletions; for example, replacing 4 chars with 2
        // does not trigger processing.
        if (!editText.isInEditMode() && this.enabled && configured && before <= count && (charSequence instanceof Spannable)) {
            int loadState = EmojiCompat.get().getLoadState();
            if (loadState != 0) {
                if (loadState == 1) {
                    Spannable spannable = (Spannable) charSequence;
                    // The end is start plus count, so typing 2 chars at index 5 processes the
                    // range 5 to 7 only.
                    EmojiCompat.get().process(spannable, start, count + start);
                    return;
                } else if (loadState != 3) {
                    return;
                }
            }
            // not loaded yet: process the text once loading has finished
            EmojiCompat emojiCompat = EmojiCompat.get();
            // One callback instance is reused, so every later change passes the same object to
            // registerInitCallback.
            if (this.initCallback == null) {
                this.initCallback = new EmojiInitCallback(editText);
            }
            emojiCompat.registerInitCallback(this.initCallback);
        }
    }
}
