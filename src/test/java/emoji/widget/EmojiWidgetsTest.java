/*
 * Robolectric tests of the emoji text support: the helper's filter and transformation swaps, the
 * delegate's filter forwarding, processing of typed text before and after loading, and whole-emoji
 * deletion by key listener and input connection. Each test starts with no EmojiCompat instance and
 * a fresh EditText shown in an activity. EmojiCompat.init takes the METADATA flatbuffer, and in
 * these tests it is load() that turns processing on.
 */
package emoji.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiWidgetsTest {

    // Emoji metadata flatbuffer: root table at 12, vtable at 4 whose field 0 (the version) is 7.
    private static final byte[] METADATA = {12, 0, 0, 0, 6, 0, 8, 0, 4, 0, 0, 0, 8, 0, 0, 0, 7, 0, 0, 0};
    /**
     * Two UTF-16 chars forming one code point, so after "a" + EMOJI the cursor sits at 3.
     */
    private static final String EMOJI = "\uD83D\uDE00";

    private EditText editText;

    @Before
    public void attach() {
        // Cleared so that no test sees an EmojiCompat set up by an earlier one.
        EmojiCompat.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editText = new EditText(activity);
        activity.setContentView(editText);
    }

    /**
     * Counts EmojiSpans over the whole text, one per processed emoji.
     */
    private int spans() {
        Editable text = editText.getText();
        return text.getSpans(0, text.length(), EmojiSpan.class).length;
    }

    /**
     * Processing after setText adds the spans that the deletion tests act on. The cursor is then
     * collapsed at the given index.
     */
    private Editable typed(String text, int cursor) {
        editText.setText(text);
        EmojiCompat.get().process(editText.getText(), 0, text.length());
        Selection.setSelection(editText.getText(), cursor);
        return editText.getText();
    }

    @Test
    public void helperAddsAndRemovesFilterAndTransformation() {
        EmojiCompat.init(METADATA).load();
        TextView view = new TextView(editText.getContext());
        InputFilter other = new InputFilter.LengthFilter(9);
        view.setFilters(new InputFilter[] {other});
        EmojiTextViewHelper helper = new EmojiTextViewHelper(view);
        helper.setEnabled(true);
        // The emoji filter is appended after the existing ones instead of replacing them.
        assertArrayEquals(new InputFilter[] {other, helper.inputFilter}, view.getFilters());
        assertTrue(view.getTransformationMethod() instanceof EmojiTransformationMethod);
        view.setText("a" + EMOJI);
        assertEquals(1, ((android.text.Spanned) view.getText()).getSpans(0, 3, EmojiSpan.class).length);

        helper.setEnabled(false);
        assertArrayEquals(new InputFilter[] {other}, view.getFilters());
        // Disabling restores the earlier state: the filter goes away and the transformation
        // returns to null.
        assertEquals(null, view.getTransformationMethod());

        PasswordTransformationMethod password = PasswordTransformationMethod.getInstance();
        view.setTransformationMethod(password);
        helper.setEnabled(true);
        // A password transformation set while disabled stays in place when the helper is enabled
        // again, instead of being wrapped.
        assertSame(password, view.getTransformationMethod());
    }

    @Test
    public void delegateForwardsOnlyWhenConfigured() {
        EmojiTextViewDelegate delegate = new EmojiTextViewDelegate(editText);
        InputFilter[] filters = editText.getFilters();
        delegate.setEnabled(true);
        // Before init the same array comes back. After init alone, without load, one filter is
        // added.
        assertSame(filters, delegate.getFilters(filters));
        EmojiCompat.init(METADATA);
        assertEquals(filters.length + 1, delegate.getFilters(filters).length);
    }

    @Test
    public void typedEmojiIsProcessedOnceLoaded() {
        EmojiCompat compat = EmojiCompat.init(METADATA);
        editText.addTextChangedListener(new EmojiTextWatcher(editText));
        editText.getText().append("a" + EMOJI);
        // Text appended before load stays unprocessed. load() then processes the whole text, and a
        // later append is processed at once, giving a second span.
        assertEquals(0, spans());
        compat.load();
        assertEquals(1, spans());
        editText.getText().append("\u2600");
        assertEquals(2, spans());
    }

    @Test
    public void deleteKeysRemoveWholeEmoji() {
        EmojiCompat.init(METADATA).load();
        EmojiKeyListener listener = new EmojiKeyListener(TextKeyListener.getInstance());
        Editable text = typed("a" + EMOJI + "b", 3);
        // 67 and 112 are KeyEvent.KEYCODE_DEL and KEYCODE_FORWARD_DEL. Backspace at 3 and forward
        // delete at 1 both remove the whole emoji between "a" and "b".
        assertTrue(listener.onKeyDown(editText, text, 67, new KeyEvent(KeyEvent.ACTION_DOWN, 67)));
        assertEquals("ab", text.toString());
        text = typed("a" + EMOJI + "b", 1);
        assertTrue(listener.onKeyDown(editText, text, 112, new KeyEvent(KeyEvent.ACTION_DOWN, 112)));
        assertEquals("ab", text.toString());
        text = typed("ab", 1);
        // With no emoji next to the cursor, the wrapped TextKeyListener handles the key and
        // deletes only "a".
        assertTrue(listener.onKeyDown(editText, text, 67, new KeyEvent(KeyEvent.ACTION_DOWN, 67)));
        assertEquals("b", text.toString());
    }

    @Test
    public void inputConnectionWritesMetadataAndDeletesWholeEmoji() {
        EmojiCompat.init(METADATA).load();
        EditorInfo info = new EditorInfo();
        EmojiInputConnection connection = new EmojiInputConnection(editText, editText.onCreateInputConnection(info), info);
        // Version 7 comes from METADATA's root table, and replaceAll is stored as false.
        assertEquals(7, info.extras.getInt("android.support.text.emoji.emojiCompat_metadataVersion"));
        assertFalse(info.extras.getBoolean("android.support.text.emoji.emojiCompat_replaceAll", true));

        Editable text = typed("a" + EMOJI + "b", 3);
        // One char before the cursor widens to cover the whole emoji. In code points, one after
        // the cursor removes the second emoji.
        assertTrue(connection.deleteSurroundingText(1, 0));
        assertEquals("ab", text.toString());
        text = typed("a" + EMOJI + EMOJI, 3);
        assertTrue(connection.deleteSurroundingTextInCodePoints(0, 1));
        assertEquals("a" + EMOJI, text.toString());
        text = typed("abc", 2);
        // Plain text is still deleted normally, removing "b".
        assertTrue(connection.deleteSurroundingText(1, 0));
        assertEquals("ac", text.toString());
    }
}
