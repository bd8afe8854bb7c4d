/*
 * Stand-in for SpinKit's SpinKitView (no registry here serves SpinKit): a plain indeterminate
 * ProgressBar. The app only shows and hides it.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    /**
     * attrs only reaches ProgressBar, so SpinKit's own SpinKit_Style and SpinKit_Color attributes
     * are ignored, whereas the library reads them to pick the animation and its colour.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
