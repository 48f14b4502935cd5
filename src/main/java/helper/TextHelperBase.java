/*
 * Pass-through default: filters come back as the very same array, and the transformation and
 * enabled calls do nothing.
 */
package helper;

import android.text.InputFilter;

/**
 * Emoji support of a text view; this base passes everything through unchanged.
 */
public class TextHelperBase {

    public InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    public void refreshTransformationMethod(boolean z) {
    }

    public void setEnabled(boolean z) {
    }
}
