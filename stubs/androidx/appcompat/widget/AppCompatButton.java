/*
 * Stand-in for androidx.appcompat's AppCompatButton, which no registry here serves: a plain Button
 * that the rating dialog's layout inflates.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppCompatButton extends Button {

    /**
     * Unlike the library class, this is the only constructor.
     */
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
