/*
 * Wraps the view's transformation method: displayed text is transformed as before, and only then
 * processed for emoji. Focus changes are forwarded to the wrapped method.
 */
package emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Applies the original transformation method, then processes the result for emoji once
 * EmojiCompat has loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {

    public final TransformationMethod originalMethod;

    public EmojiTransformationMethod(TransformationMethod originalMethod) {
        this.originalMethod = originalMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In a layout preview the source is returned as is, skipping even the original method.
        if (view.isInEditMode()) {
            return source;
        }
        // A null original means no transformation, so the source goes straight to emoji
        // processing.
        if (originalMethod != null) {
            source = originalMethod.getTransformation(source, view);
        }
        // A null result from the original method is passed back unprocessed. Otherwise processing
        // happens only in load state 1.
        if (source != null && EmojiCompat.instance != null && EmojiCompat.get().getLoadState() == 1) {
            return EmojiCompat.get().process(source, 0, source.length());
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        if (originalMethod != null) {
            originalMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
