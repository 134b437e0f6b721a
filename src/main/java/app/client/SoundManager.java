/*
 * Plays one looping background track and one short effect at a time through a lazily created
 * singleton. The players are held in static fields, so all callers share them. Starting an effect
 * first releases any previous one, and the completion listener releases it again when it ends.
 * Both sounds are skipped while device sound is disabled. Playback errors are printed and
 * swallowed, so a missing resource or a failed create never reaches the caller.
 */
package app.client;

import android.media.MediaPlayer;

import com.division.identify.R;
import com.garsatro.ors.Answer;

import app.util.BasePlayer;
import app.util.DeviceInfo;
import app.util.MediaStopTask;

public class SoundManager implements MediaPlayer.OnCompletionListener {
    public static volatile SoundManager instance;
    public static volatile MediaPlayer bgmPlayer;
    public static volatile MediaPlayer effectPlayer;

    public final void releaseEffect() {
        if (effectPlayer != null) {
            new MediaStopTask(new BasePlayer() { }).run();
        }
    }

    public void playEffect(int resId) {
        releaseEffect();
        // The sound check comes after the release, so turning sound off still stops an effect that
        // is playing.
        if (!DeviceInfo.isSoundEnabled()) return;
        try {
            // Uses the application-wide context from Answer, so no activity needs to be passed in.
            effectPlayer = MediaPlayer.create(Answer.instance.getContext(), resId);
            effectPlayer.setOnCompletionListener(this);
            effectPlayer.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void playBgm() {
        MediaPlayer mediaPlayer = bgmPlayer;
        // A track that is already playing is left alone, so repeated playBgm calls do not restart
        // the music.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            stopBgm();
            if (!DeviceInfo.isSoundEnabled()) return;
            try {
                bgmPlayer = MediaPlayer.create(Answer.instance.getContext(), R.raw.bg);
                bgmPlayer.setLooping(true);
                bgmPlayer.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void stopBgm() {
        MediaPlayer mediaPlayer = bgmPlayer;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                // The field is nulled after release so the next playBgm creates a fresh player,
                // not one it can no longer use.
                bgmPlayer.release();
                bgmPlayer = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static SoundManager getInstance() {
        // Double-checked locking on the volatile field: only the first callers take the lock.
        if (instance == null) {
            synchronized (SoundManager.class) {
                if (instance == null) {
                    instance = new SoundManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        releaseEffect();
    }
}
