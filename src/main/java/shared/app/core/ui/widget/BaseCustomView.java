/*
 * Base for compound views. Subclasses supply a layout id and an initViews hook, and getActivity
 * looks up the activity behind the view's context.
 */
package shared.app.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.util.AppUtils;

/**
 * Base of the app's compound views. The constructor inflates getLayoutId() into this view (nothing
 * when it is 0) and then runs initViews(), so both happen before the subclass constructor body.
 */
public abstract class BaseCustomView extends FrameLayout {

    /**
     * Passes defStyleAttr 0, so no default style attribute applies.
     */
    public BaseCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // attachToRoot true adds the inflated children directly under this FrameLayout.
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        // Subclass fields with initialisers are not yet assigned when initViews runs, because the
        // subclass's field setup happens only after this super constructor returns.
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public Activity getActivity() {
        return AppUtils.getActivity(getContext());
    }
}
