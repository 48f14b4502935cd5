/*
 * Turns an input method's surrounding-text delete into one that never leaves part of an emoji span
 * behind. The requested range is measured from the cursor and clamped to the text. It is then
 * widened to the outer edges of every EmojiSpan it overlaps and deleted in one batch edit. When no
 * span is touched, it returns false and leaves plain text to the caller.
 */
package helper;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

public final class EmojiDeleteHelper {

    /**
     * Deletes beforeLength before and afterLength after the cursor, grown to cover every emoji span
     * it touches, in one batch edit; lengths count code points when inCodePoints is set. Returns
     * false, deleting nothing, when the range touches no emoji span or there is a selection.
     */
    public static boolean handleDeleteSurroundingText(InputConnection inputConnection, Editable editable,
                                                      int beforeLength, int afterLength, boolean inCodePoints) {
        // A null editable or a negative length declines the request.
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int cursor = Selection.getSelectionStart(editable);
        if (cursor < 0 || cursor != Selection.getSelectionEnd(editable)) {
            return false;
        }
        int start;
        int end;
        if (inCodePoints) {
            // Each length is capped at the code points actually present on that side, so
            // offsetByCodePoints never runs past either end. With "a" followed by two emoji, the
            // cursor at 3, and 0 before and 1 after, one code point lies after the cursor and end
            // becomes 5.
            start = Character.offsetByCodePoints(editable, cursor,
                    -Math.min(beforeLength, Character.codePointCount(editable, 0, cursor)));
            end = Character.offsetByCodePoints(editable, cursor,
                    Math.min(afterLength, Character.codePointCount(editable, cursor, editable.length())));
        } else {
            // In char units the range is simply clamped to 0 and the text length.
            start = Math.max(cursor - beforeLength, 0);
            end = Math.min(cursor + afterLength, editable.length());
        }
        EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
        if (spans.length == 0) {
            return false;
        }
        // With "a", an emoji, "b", the cursor at 3 and one char before, the range 2 to 3 meets the
        // span 1 to 3. start widens to 1, and "ab" remains.
        for (EmojiSpan span : spans) {
            start = Math.min(start, editable.getSpanStart(span));
            end = Math.max(end, editable.getSpanEnd(span));
        }
        // The batch edit groups the deletion into a single reported change.
        inputConnection.beginBatchEdit();
        editable.delete(start, end);
        inputConnection.endBatchEdit();
        return true;
    }
}
