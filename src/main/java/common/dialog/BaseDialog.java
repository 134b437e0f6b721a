/*
 * Base dialog built with theme id 0, so the context's default dialog theme applies. A subclass
 * that also implements LifecycleObserver registers itself during construction, but only when the
 * context is an AppCompatActivity.
 */
package common.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleObserver;

/**
 * Base of the bottom-sheet dialogs. A dialog that is a LifecycleObserver is registered on its host
 * activity, so its ON_DESTROY handler closes it with the activity.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context, 0);
        if (context instanceof AppCompatActivity && this instanceof LifecycleObserver) {
            ((AppCompatActivity) context).getLifecycle().addObserver((LifecycleObserver) this);
        }
    }
}
