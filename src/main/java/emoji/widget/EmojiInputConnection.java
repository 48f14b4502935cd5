/*
 * Wraps an input method's connection so that deletions go first to EmojiDeleteHelper, and reach
 * the wrapped connection only when that helper returns false. At construction, if EmojiCompat has
 * an instance and its load state is 1, it writes the metadata table's version and a replaceAll
 * value of false into the editor info extras. The metadata fields are set only when editorInfo is
 * non-null, and existing extras are kept.
 */
package emoji.widget;

import flatbuffer.MetadataTable;

import helper.EmojiDeleteHelper;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Input connection that deletes emoji as a whole and writes the emoji metadata attributes
 * into the editor info.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {

    public final EditText editText;
    public final EmojiDeleteHelper deleteHelper;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection,
                         EditorInfo editorInfo) {
        // Passing false makes the wrapper non-mutable, so later setTarget calls on it are refused
        // instead of switching the wrapped connection.
        super(inputConnection, false);
        this.deleteHelper = new EmojiDeleteHelper();
        this.editText = editText;
        // The editor info is only filled when EmojiCompat.instance is set and the load state is 1;
        // otherwise the extras stay untouched.
        if (EmojiCompat.instance != null) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (emojiCompat.getLoadState() == 1) {
                // emoji metadata is loaded
                if (editorInfo != null) {
                    // The extras bundle may be absent, so it is created first, before the two put
                    // calls write into it.
                    if (editorInfo.extras == null) {
                        editorInfo.extras = new Bundle();
                    }
                    MetadataTable metadataList = emojiCompat.helper.metadataRepo.metadataList;
                    // version field of the metadata table, 0 when it is absent
                    int versionOffset = metadataList.offset(4);
                    editorInfo.extras.putInt(
                            "android.support.text.emoji.emojiCompat_metadataVersion",
                            versionOffset != 0
                                    ? metadataList.buffer.getInt(versionOffset + metadataList.position)
                                    : 0);
                    editorInfo.extras.putBoolean(
                            "android.support.text.emoji.emojiCompat_replaceAll", false);
                }
            }
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = editText.getEditableText();
        // The helper gets the first chance, and a true result short-circuits, so the wrapped
        // connection never sees that deletion; otherwise the same lengths pass through unchanged.
        return EmojiDeleteHelper.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, false) ||
                super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = editText.getEditableText();
        // Same as deleteSurroundingText, but the true flag tells the helper that the lengths count
        // code points rather than chars.
        return EmojiDeleteHelper.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, true) ||
                super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
