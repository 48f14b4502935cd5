/*
 * Stand-in for androidx.emoji2's EmojiCompat, which no registry here serves, with the members that
 * the code calls. init configures it with emoji metadata bytes and load() loads them;
 * process marks each emoji, found by its code point, with an EmojiSpan.
 */
package androidx.emoji2.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;

import emojimetadata.EmojiMetadataHolder;

public class EmojiCompat {

    /** The configured instance, null until init. */
    public static volatile EmojiCompat instance;

    /** Set once loaded: its metadataRepo.metadataList is the metadata's root table. */
    public CompatInternal helper;

    private final byte[] metadata;
    // 0 loading, 1 loaded, 2 failed, 3 not started
    private int loadState = 3;
    private final LinkedHashSet<InitCallback> callbacks = new LinkedHashSet<>();

    public abstract static class InitCallback {
        public void onInitialized() {
        }
    }

    private EmojiCompat(byte[] metadata) {
        this.metadata = metadata;
    }

    public static EmojiCompat init(byte[] metadata) {
        instance = new EmojiCompat(metadata);
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized");
        }
        return instance;
    }

    /**
     * Loads on the calling thread, and a failure notifies no callback, whereas the library reports
     * failure through onFailed.
     */
    public void load() {
        loadState = 0;
        try {
            helper = new CompatInternal(new EmojiMetadataHolder(ByteBuffer.wrap(metadata)));
        } catch (RuntimeException failure) {
            loadState = 2;
            return;
        }
        loadState = 1;
        for (InitCallback callback : callbacks) {
            callback.onInitialized();
        }
        callbacks.clear();
    }

    public int getLoadState() {
        return loadState;
    }

    public void registerInitCallback(InitCallback callback) {
        if (loadState == 1) {
            callback.onInitialized();
        } else {
            callbacks.add(callback);
        }
    }

    /** Spans the emoji of text between start and end; text that is not Spannable is copied. */
    public CharSequence process(CharSequence text, int start, int end) {
        // Never checks loadState and ignores the loaded metadata, matching emoji by fixed code
        // point ranges; the library throws before loading succeeds and matches against the
        // metadata.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        boolean found = false;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(text, i);
            int next = i + Character.charCount(codePoint);
            if ((codePoint >= 0x1F000 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF)) {
                if (next < text.length() && text.charAt(next) == '\uFE0F') {
                    next++;
                }
                if (spannable.getSpans(i, next, EmojiSpan.class).length == 0) {
                    spannable.setSpan(new EmojiSpan(), i, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                found = true;
            }
            i = next;
        }
        return found ? spannable : text;
    }
}
