/*
 * Singleton access to the remote Config and its sub-blocks. A missing block is replaced by an
 * empty object so callers can read it without null checks. It also closes every open activity
 * through Answer's activity list.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Config;
import com.garsatro.ors.entity.CountdownConfig;
import com.garsatro.ors.entity.NewPeopleConfig;
import com.garsatro.ors.entity.RewardConfig;
import com.garsatro.ors.entity.RiskConfig;
import com.garsatro.ors.entity.ServiceConfig;
import com.garsatro.ors.entity.ShareConfig;
import com.garsatro.ors.entity.TaskData;

import java.util.ArrayList;

import common.util.AppCache;
import lib.json.parser.JsonUtils;

/**
 * Holds the remote Config from index/config. Before it arrives the copy cached under "config" is
 * used, and without one an empty Config, so the getters never return null (except the service
 * block, which its callers check).
 */
public class ConfigManager {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one manager.
     */
    private static ConfigManager instance;
    public Config config;
    public long lastBackTime;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public Config getConfig() {
        if (config == null) {
            // The cached JSON is parsed only while config is still null; once a config is set, the
            // cache is not read again.
            String cached = AppCache.getString("config");
            if (!TextUtils.isEmpty(cached)) {
                config = JsonUtils.fromJson(cached, Config.class);
            }
        }
        // The empty fallback is built fresh on each call and not stored, so a config cached later
        // is still picked up on the next call.
        return config == null ? new Config() : config;
    }

    public CountdownConfig getCountdownConfig() {
        CountdownConfig block = getConfig().getCountdown();
        // Same pattern as getConfig: a missing block becomes a new empty object that is not kept.
        return block == null ? new CountdownConfig() : block;
    }

    public NewPeopleConfig getNewPeopleConfig() {
        NewPeopleConfig block = getConfig().getNewPeople();
        return block == null ? new NewPeopleConfig() : block;
    }

    public RewardConfig getRewardConfig() {
        RewardConfig block = getConfig().getReward();
        return block == null ? new RewardConfig() : block;
    }

    public RiskConfig getRiskConfig() {
        RiskConfig block = getConfig().getRisk();
        return block == null ? new RiskConfig() : block;
    }

    public ServiceConfig getServiceConfig() {
        // Unlike the other getters, this may return null when the config has no service block.
        return getConfig().getService();
    }

    public ShareConfig getShareConfig() {
        ShareConfig block = getConfig().getShare();
        return block == null ? new ShareConfig() : block;
    }

    // Task mode: the task block is on for this channel.
    public boolean isTaskVisible() {
        TaskData task = getConfig().getTask();
        // A missing task block counts as not visible.
        return task != null && task.isVisible();
    }

    public void finishAll() {
        // Loops over a copy because onActivityDestroyed removes entries from the live list, and
        // changing it during the loop would break the iteration.
        for (Activity activity : new ArrayList<>(Answer.instance.activities)) {
            activity.finish();
        }
    }
}
