/*
 * Wraps another KeyListener so that backward delete and forward delete keys go first to
 * MetaKeyHelper.handleDelete, with the boolean choosing the direction. Every other call, and any
 * delete the helper does not handle, goes to the delegate unchanged.
 */
package emoji.widget;

import helper.EmojiDeleteHelper;

import input.MetaKeyHelper;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * key listener for emoji edit text view
 */
public final class EmojiKeyListener implements KeyListener {

    public final KeyListener delegate;
    public final EmojiDeleteHelper helper;

    public EmojiKeyListener(KeyListener keyListener) {
        this.helper = new EmojiDeleteHelper();
        this.delegate = keyListener;
    }

    @Override
    public int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        // The initial value is always overwritten by one of the three branches below.
        boolean deleted = true;
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleted = MetaKeyHelper.handleDelete(editable, keyEvent, false);
        } else if (keyCode != KeyEvent.KEYCODE_FORWARD_DEL) {
            deleted = false;
        } else {
            deleted = MetaKeyHelper.handleDelete(editable, keyEvent, true);
        }
        if (deleted) {
            // The delegate never sees a handled delete, so the transient meta-key state on the
            // editable is reset here as the framework expects after a keypress.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            handled = true;
        }
        // Example: a handled KEYCODE_DEL returns true without calling the delegate, while a letter
        // key sets deleted to false and reaches the delegate.
        return handled || delegate.onKeyDown(view, editable, keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }

    @Override
    public boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public void clearMetaKeyState(View view, Editable editable, int states) {
        delegate.clearMetaKeyState(view, editable, states);
    }
}
