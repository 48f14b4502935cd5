/*
 * Makes one delete press remove a whole emoji span instead of a single char of it. Only a
 * collapsed cursor with no modifier keys qualifies. Spans touching the cursor are checked in
 * order, and the first one that ends there (or starts there, for a forward delete) is removed, as
 * with "a", an emoji, "b" and the cursor at 3, which leaves "ab".
 */
package input;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiSpan;

public final class MetaKeyHelper {

    /**
     * Deletes the emoji span that ends at the cursor, or starts there for a forward delete.
     * Returns false with a selection, a meta key held, or no such span.
     */
    public static boolean handleDelete(Editable editable, KeyEvent keyEvent, boolean forward) {
        int start = Selection.getSelectionStart(editable);
        if (start < 0 || start != Selection.getSelectionEnd(editable)
                || !KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        for (EmojiSpan span : editable.getSpans(start, start, EmojiSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if (forward ? spanStart == start : spanEnd == start) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }
}
