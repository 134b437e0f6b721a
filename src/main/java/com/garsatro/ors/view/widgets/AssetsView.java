/*
 * Fills the header from UserSession and the config: balance text, an avatar image and a sound
 * button whose selected state mirrors the saved sound setting. initViews runs on every attach,
 * which also registers the view with the shared assetsNotifier and creates the notifier if it is
 * absent, while detach unregisters the view. update posts the balance refresh to the activity's UI
 * thread rather than running it in the notifier's call.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.client.EventNotifier;
import app.client.SoundClickListener;
import app.client.SoundManager;
import app.client.UserSession;
import shared.app.core.ui.widget.BaseCustomView;
import app.util.AppInitializer;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DeviceInfo;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.view.activity.ActivityUser;

import java.util.Observable;
import java.util.Observer;

/**
 * Header with the red packet balance, avatar and sound toggle. It observes assetsNotifier so an
 * "assets" event refreshes the balance.
 */
public class AssetsView extends BaseCustomView implements Observer {

    public final static int DEFAULT_INDEX = 0;

    public AssetsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_assets;
    }

    @Override
    public void initViews() {
        refreshRedPacket();
        final ImageView avatarView = findViewById(R.id.icAvatar);
        // Tapping anywhere on the header opens the user screen.
        findViewById(R.id.assetsRoot).setOnClickListener(new SoundClickListener(true) {
            @Override
            public void onViewClick(View v) {
                getContext().startActivity(new Intent(getContext(), ActivityUser.class));
            }
        });

        final ImageView soundView = findViewById(R.id.btnSound);
        soundView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored setting. The new value is saved under "sound", shown as the
                // button's selected state, and starts or stops the background music.
                boolean selected = !DeviceInfo.isSoundEnabled();
                AppCache.putBoolean("sound", selected);
                findViewById(R.id.btnSound).setSelected(selected);
                refreshSound();
                if (selected) {
                    SoundManager.getInstance().playBgm();
                } else {
                    SoundManager.getInstance().stopBgm();
                }
            }
        });
        soundView.setSelected(DeviceInfo.isSoundEnabled());
        refreshSound();
        AppCache.loadImage(avatarView, UserSession.getInstance().getAvatar());

        boolean taskVisible = ConfigManager.getInstance().isTaskVisible();
        // The balance text is shown only when tasks are not visible.
        findViewById(R.id.assetsContent).setVisibility(!taskVisible ? VISIBLE : GONE);

    }

    public final void refreshSound() {

    }

    /**
     * Formats the session's balance field with %s and parses the result as HTML.
     */
    public final void refreshRedPacket() {
        ((TextView) findViewById(R.id.assetsContent)).setText(AppUtils.fromHtml(String.format("红包：%s", UserSession.getInstance().redpackBalance)));
    }

    /**
     * %s with an int prints the number in decimal, so 12 shows as 12 in the total text.
     */
    public void setTotalVideoNum(final int num) {
        ((TextView) findViewById(R.id.total)).setText(String.format("总播放:%s次", num));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-running initViews on each attach re-reads balance, sound state and avatar.
        // setOnClickListener replaces the earlier listeners rather than adding more.
        initViews();
        final AppInitializer initializer = Answer.initializer;
        // The notifier is created lazily on the shared initializer, so whichever view attaches
        // first can register.
        if (initializer.assetsNotifier == null) {
            initializer.assetsNotifier = new EventNotifier();
        }
        initializer.assetsNotifier.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only this observer is removed, and the notifier itself stays on the initializer.
        final Observable holder = Answer.initializer.assetsNotifier;
        if (null != holder) {
            holder.deleteObserver(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only a String argument equal to "assets" from an EventNotifier triggers a refresh.
        // Without an activity, the refresh is dropped.
        if (o instanceof EventNotifier && null != arg && arg instanceof String) {
            String tag = (String) arg;
            if ("assets".equals(tag)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        refreshRedPacket();
                    }
                };
                if (null != getActivity()) {
                    getActivity().runOnUiThread(runnable);
                }
            }
        }
    }
}
