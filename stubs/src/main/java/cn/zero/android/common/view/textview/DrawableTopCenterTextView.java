package cn.zero.android.common.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the zero common library's view (not served): a TextView whose top drawable and
 * text are drawn together in the middle of the view.
 */
public class DrawableTopCenterTextView extends TextView {

    public DrawableTopCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable top = getCompoundDrawables()[1];
        if (top != null) {
            int content = top.getIntrinsicHeight() + getCompoundDrawablePadding() + getLineHeight() * getLineCount();
            canvas.translate(0, (getHeight() - getPaddingTop() - getPaddingBottom() - content) / 2f);
        }
        super.onDraw(canvas);
    }
}
