/*
 * An alpha animation that fades from full opacity down to faint.
 */
package app.ui.widget;

import android.view.animation.AlphaAnimation;

/**
 * Fades a view between fully opaque and faint; the caller sets duration and repeat.
 */
public class BlinkAnimation extends AlphaAnimation {

    public BlinkAnimation() {
        // The faint end keeps 30% opacity, so the view never fully disappears.
        super(1.0f, 0.3f);
    }
}
