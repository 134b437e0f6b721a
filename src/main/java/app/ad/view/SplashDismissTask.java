/*
 * A Runnable that dismisses the given SplashView, passing false to dismiss, whenever it is run.
 */
package app.ad.view;

import com.garsatro.ors.ad.view.SplashView;

public class SplashDismissTask implements Runnable{

    public final SplashView splashView;

    public SplashDismissTask(SplashView parent) {
        this.splashView = parent;
    }

    @Override
    public void run() {
        splashView.dismiss(false);
    }
}
