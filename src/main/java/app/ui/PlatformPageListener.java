/*
 * Keeps the share button text in step with the selected page of a ViewPager on the share-platform
 * screen, taking each label from the app config.
 */
package app.ui;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.activity.ActivitySharePlatform;

import app.util.AppUtils;

public class PlatformPageListener implements ViewPager.OnPageChangeListener {
    public final ActivitySharePlatform platform;

    public PlatformPageListener(ActivitySharePlatform platform) {
        this.platform = platform;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The config is read on every page change, so updated labels apply on the next swipe.
        Json config = AppUtils.getConfig();
        // Pages 0 to 3 map in order to the WX, QQ, DM and CP labels; any other position leaves the
        // text unchanged.
        switch (position) {
            case 0:
                ((TextView) platform.findViewById(R.id.share)).setText(config.getPlatformWX());
                break;
            case 1:
                ((TextView) platform.findViewById(R.id.share)).setText(config.getPlatformQQ());
                break;
            case 2:
                ((TextView) platform.findViewById(R.id.share)).setText(config.getPlatformDM());
                break;
            case 3:
                ((TextView) platform.findViewById(R.id.share)).setText(config.getPlatformCP());
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
