package cn.zero.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the zero common library's flat button (not served): a plain Button.
 */
public class FButton extends Button {

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
