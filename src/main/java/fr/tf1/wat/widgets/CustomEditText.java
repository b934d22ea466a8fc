/*
 * Reports the field's current text to the listener when the back key comes up before the input
 * method handles it, then leaves the key to the normal handling.
 */
package fr.tf1.wat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import fr.obrerex.widgets.FontEditText;

/**
 * Search field that tells its listener when the back key closes the keyboard, which the field
 * would otherwise swallow.
 */
public class CustomEditText extends FontEditText {

    public interface EditTextImeBackListener {
        public void onImeBack(CustomEditText ctrl, String text);
    }

    private EditTextImeBackListener mOnImeBack;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press gives one callback; with no listener set, nothing is
        // reported.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mOnImeBack != null) {
            mOnImeBack.onImeBack(this, getText().toString());
        }
        // The super call still runs, so the keyboard closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        mOnImeBack = listener;
    }
}
