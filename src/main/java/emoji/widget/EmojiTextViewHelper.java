package emoji.widget;

import helper.TextHelperBase;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Helper to enable emoji on a {@link TextView}.
 */
public final class EmojiTextViewHelper extends TextHelperBase {

    public final TextView textView;
    public boolean enabled;
    public final EmojiInputFilter inputFilter;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.inputFilter = new EmojiInputFilter(textView);
    }

    /**
     * Sets the enabled flag, then updates the transformation method and the input filters
     * of the TextView.
     */
    @Override
    public final void setEnabled(boolean z) {
        this.enabled = z;
        updateTransformationMethod();
        textView.setFilters(getFilters(textView.getFilters()));
    }

    /**
     * Updates the transformation method when {@code z} is {@code true}.
     *
     * @param z whether the transformation method should be updated
     */
    @Override
    public final void refreshTransformationMethod(boolean z) {
        if (z) {
            updateTransformationMethod();
        }
    }

    /**
     * Never wraps twice and never wraps a password method, so password masking is kept; when
     * disabled, an emoji wrapper is replaced by the method it wrapped.
     */
    public final void updateTransformationMethod() {
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        if (this.enabled) {
            // A null method is not an instance of either type, so it gets wrapped as well.
            if (!(transformationMethod instanceof EmojiTransformationMethod) &&
                    !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
        } else if (transformationMethod instanceof EmojiTransformationMethod) {
            transformationMethod = ((EmojiTransformationMethod) transformationMethod).originalMethod;
        }
        textView.setTransformationMethod(transformationMethod);
    }

    /**
     * Adds the emoji input filter when enabled, removes all emoji input filters otherwise.
     */
    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        int i = 0;
        int length = 0;
        if (!this.enabled) {
            // Removes every EmojiInputFilter, not only this helper's own instance; e.g. [A, E, B]
            // becomes [A, B] with the order kept.
            SparseArray sparseArray = new SparseArray(1);
            for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
                InputFilter inputFilter = inputFilterArr[i2];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i2, inputFilter);
                }
            }
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length2 = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            for (int i3 = 0; i3 < length2; i3++) {
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr2[length] = inputFilterArr[i3];
                    length++;
                }
            }
            return inputFilterArr2;
        }
        // Only this exact filter instance counts as present; another EmojiInputFilter does not
        // stop the append.
        int length3 = inputFilterArr.length;
        EmojiInputFilter emojiFilter = this.inputFilter;
        while (i < length3) {
            if (inputFilterArr[i] != emojiFilter) {
                i++;
            } else {
                return inputFilterArr;
            }
        }
        // The filter goes last, e.g. two filters become three with it at index 2.
        InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
        System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length3);
        inputFilterArr3[length3] = emojiFilter;
        return inputFilterArr3;
    }
}
