/*
 * There is no show() or hide(); AndroidX adds both, with a minimum delay and a minimum display
 * time.
 */
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for androidx.core.widget.ContentLoadingProgressBar: a framework ProgressBar (the app
 * shows and hides it itself with setVisibility).
 */
public class ContentLoadingProgressBar extends ProgressBar {

    public ContentLoadingProgressBar(Context context) {
        this(context, null);
    }

    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
