/*
 * Holds the user's identity and balances as a process-wide singleton. Identity fields are loaded
 * from AppCache when it is created, and some are re-read lazily when empty. updateAssets parses
 * balances from a UserAssets response and broadcasts an "assets" event through the app's
 * EventNotifier. clear wipes the fields and their cached copies, so afterwards isLoggedIn returns
 * false.
 */
package app.client;

import android.text.TextUtils;

import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.UserAssets;

import app.util.AppUtils;

import common.util.AppCache;

public class UserSession {
    public volatile static UserSession instance;
    public long coinBalance;
    public String channel;
    public long redpackBalance;
    public double coinRmb;
    public double redpackRmb;
    public String avatar;
    public boolean isNewUser = false;

    public boolean ready = true;
    public String inviteCode;
    public String nickname;
    public String token;
    /**
     * Field initializers run before the constructor body, so the uid is read first.
     */
    public String userId = AppCache.getString("uid");
    public String whiteFlag;

    public void updateAssets(UserAssets userAssets) {
        if (userAssets != null) {
            // The balances arrive as text and are converted with AppUtils' parse helpers.
            this.redpackBalance = AppUtils.parseLong(userAssets.getRedpack_balance());
            this.coinBalance = AppUtils.parseLong(userAssets.getCoin_balance());
            this.redpackRmb = AppUtils.parseDouble(userAssets.getRedpack_rmb());
            this.coinRmb = AppUtils.parseDouble(userAssets.getCoin_rmb());
        }
        // Observers are notified even when userAssets is null, so screens still refresh.
        EventNotifier notifier = Answer.instance.notifier;
        if (notifier != null) {
            notifier.notifyChanged("assets");
        }
    }

    public static UserSession getInstance() {
        UserSession session;
        synchronized (UserSession.class) {
            if (instance == null) {
                instance = new UserSession();
            }
            session = instance;
        }
        return session;
    }

    public UserSession() {
        this.nickname = AppCache.getString("nickname");
        this.avatar = AppCache.getString("avatar");
        this.token = AppCache.getString("token");
        this.channel = AppCache.getString("channel");
    }

    /**
     * isNewUser, ready, inviteCode and whiteFlag are not reset here, and keep their values across
     * clear.
     */
    public void clear() {
        this.userId = null;
        this.nickname = null;
        this.avatar = null;
        this.token = null;
        this.channel = null;
        this.coinRmb = 0;
        this.redpackRmb = 0;
        this.redpackBalance = 0;
        this.coinBalance = 0;
        AppCache.putString("uid", null);
        AppCache.putString("nickname", null);
        AppCache.putString("avatar", null);
        AppCache.putString("token", null);
        AppCache.putString("channel", null);
    }

    public String getAvatar() {
        if (TextUtils.isEmpty(this.avatar)) {
            // An empty value is re-read from the cache, which picks up a value stored after this
            // object was built.
            this.avatar = AppCache.getString("avatar");
        }
        return this.avatar;
    }

    public String getUserId() {
        if (TextUtils.isEmpty(this.userId)) {
            this.userId = AppCache.getString("uid");
        }
        // Never returns null: an unset id comes back as "".
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId());
    }

    public boolean isWhiteListed() {
        if (TextUtils.isEmpty(this.whiteFlag)) {
            // The cache key "withe" must match the key the value is stored under; the flag is
            // re-read only while it is empty.
            this.whiteFlag = AppCache.getString("withe");
        }
        // Only the exact string "1" counts, and a missing value gives false.
        return TextUtils.equals("1", this.whiteFlag);
    }
}
