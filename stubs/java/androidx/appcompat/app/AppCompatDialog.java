/*
 * This dialog has no AppCompatDelegate, so unlike AndroidX it gets no AppCompat theming or support
 * action bar.
 */
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for androidx.appcompat.app.AppCompatDialog: a framework Dialog with the given theme.
 */
public class AppCompatDialog extends Dialog {

    public AppCompatDialog(Context context) {
        super(context);
    }

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }
}
