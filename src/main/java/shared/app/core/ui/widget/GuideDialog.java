/*
 * Builds its two full-size children in code. When told of a tap inside the hole, it removes itself
 * from its parent and then tells an optional DismissListener.
 */
package shared.app.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.division.identify.R;
import com.garsatro.ors.view.widgets.HandleView;
import com.garsatro.ors.view.widgets.HollowingView;

/**
 * Full-window "tap here" guide laid over the decor view: a dimmed mask with a hole (R.id.hollowing)
 * and a pointing hand (R.id.handle) above it. A tap inside the hole removes the guide.
 */
public class GuideDialog extends FrameLayout {

    public DismissListener dismissListener;

    public GuideDialog(Context context) {
        super(context);
        HollowingView hollowingView = new HollowingView(context, null);
        hollowingView.setId(R.id.hollowing);
        // Alpha 153 of 255, so the mask darkens the screen behind it by 60%.
        hollowingView.backgroundColor = Color.argb(153, 0, 0, 0);
        addView(hollowingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        HandleView handleView = new HandleView(context, null);
        handleView.setId(R.id.handle);
        // Added second, so the hand is drawn over the mask.
        addView(handleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void onHollowClick(boolean inside) {
        // A tap outside the hole does nothing, and so does one after the guide has already been
        // removed. The listener therefore fires at most once per attachment.
        if (inside && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    /**
     * A class rather than an interface, so a caller overrides only onDismiss, which does nothing
     * by default.
     */
    public static class DismissListener {
        public void onDismiss() {
        }
    }
}
