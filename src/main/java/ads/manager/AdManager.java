/*
 * Holds process-wide ad settings as static state: the network firm ids and ad source ids that
 * AdNetworkFilter checks to reject ads, and the placement ids marked as initialized. It also opens
 * the video dialog for a listener, builds request ids from the user id and the clock, and attaches
 * the current user's custom data to a reward video placement. Each filter setter replaces its
 * whole list, so ids from earlier calls are dropped.
 */
package ads.manager;

import android.app.Activity;
import android.text.TextUtils;

import ads.view.AdStateListener;

import app.client.UserSession;
import app.crypto.Md5Hasher;
import app.util.AppUtils;
import app.util.ConfigManager;

import common.util.AppCache;

import com.anythink.core.api.ATSDK;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.dialog.DialogVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AdManager {
    public static List<String> filterNetworkIds = new ArrayList<>();
    public static List<String> filterAdsourceIds = new ArrayList<>();
    public static List<String> initializedPlacements = new ArrayList<>();

    /**
     * Appends without checking, so marking the same placement twice stores it twice.
     */
    public static void markInitialized(String placementId) {
        initializedPlacements.add(placementId);
    }

    /**
     * The listener is attached before show(), so events raised once the dialog is up can reach it.
     */
    public static void showVideoDialog(Activity activity, AdStateListener listener) {
        DialogVideo dialogVideo = new DialogVideo(activity);
        dialogVideo.stateListener = listener;
        dialogVideo.show();
    }

    /**
     * Hashes the user id joined with the current millisecond time, then appends that time in
     * decimal; e.g. user "42" at time 1000 gives md5Hex("421000") followed by "1000".
     */
    public static String generateRequestId() {
        long currentTimeMillis = System.currentTimeMillis();
        return Md5Hasher.md5Hex(UserSession.getInstance().getUserId() + currentTimeMillis) + "" + currentTimeMillis;
    }

    /**
     * The list is cleared first, so a null list leaves it empty before the cached value is
     * considered.
     */
    public static void setFilterNetworkIds(List<String> list, boolean forceUpdate) {
        filterNetworkIds.clear();
        if (list != null) {
            filterNetworkIds.addAll(list);
        }
        String networkIds = AppCache.getString("");
        if (TextUtils.isEmpty(networkIds) && forceUpdate) {
            networkIds = "";
        }
        // The cached id is added only when it is non-empty and not already present, so it never
        // appears twice.
        if (!TextUtils.isEmpty(networkIds) && !filterNetworkIds.contains(networkIds)) {
            filterNetworkIds.add(networkIds);
        }

        ConfigManager.getInstance();
        ConfigManager.getInstance();
        if (!TextUtils.isEmpty("")) {
            ATSDK.setFilterNetworkFirmIdList("", filterNetworkIds.size() > 0 ? filterNetworkIds : null);
        }
        if (!TextUtils.isEmpty("")) {
            ATSDK.setFilterNetworkFirmIdList("", filterNetworkIds.size() > 0 ? filterNetworkIds : null);
        }
    }

    public static void setFilterAdsourceIds(List<String> list) {
        filterAdsourceIds.clear();
        if (list != null) {
            filterAdsourceIds.addAll(list);
        }
        ConfigManager.getInstance();
        if (!TextUtils.isEmpty("")) {
            ATSDK.setFilterAdSourceIdList("", filterAdsourceIds.size() > 0 ? filterAdsourceIds : null);
        }
    }

    /**
     * Does nothing for an empty placement id or when no user id is set; otherwise the map carries
     * the user id and a JSON string whose two keys come from the app config.
     */
    public static void applyRewardExtra(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            // Any failure here, including one from setLocalExtra, is swallowed; a failure before
            // that call means no extra is set.
            try {
                Json config = AppUtils.getConfig();
                JSONObject customData = new JSONObject();
                String userId = UserSession.getInstance().getUserId();
                customData.put(config.getKey7(), userId);
                // Each call makes a fresh request id, so repeated calls for one placement carry
                // different ids.
                customData.put(config.getKey8(), generateRequestId());
                HashMap<String, Object> map = new HashMap<>();
                map.put("", userId);
                map.put("user_custom_data", customData.toString());
                ATRewardVideoAutoAd.setLocalExtra(placementId, map);
            } catch (Throwable unused) {
            }
        }
    }
}
