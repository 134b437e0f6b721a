package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxAndroid's AndroidSchedulers: mainThread() is RxJava's executor scheduler whose
 * executor posts each task to the main Looper.
 */
public final class AndroidSchedulers {

    private static final Scheduler MAIN_THREAD =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private AndroidSchedulers() {
    }

    /**
     * Unlike RxAndroid, whose mainThread() hands its scheduler to
     * RxAndroidPlugins.onMainThreadScheduler so a test can swap in another scheduler, this stub
     * skips that hook and always returns the same executor scheduler.
     */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
