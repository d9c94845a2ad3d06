package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AutoLayout's AutoUtils (not served): sizes in px of a 750 px wide design, scaled to
 * the screen's width.
 */
public class AutoUtils {

    private static final int DESIGN_WIDTH = 750;

    public static int getPercentWidthSize(int designSize) {
        return designSize * Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    /** Scales the fixed sizes and the padding of the view and of all views inside it. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) params.width = getPercentWidthSize(params.width);
            if (params.height > 0) params.height = getPercentWidthSize(params.height);
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentWidthSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentWidthSize(view.getPaddingBottom()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                autoSize(((ViewGroup) view).getChildAt(i));
        }
    }
}
