/*
 * A Runnable that stops and releases the shared effect player held in SoundManager.
 */
package app.util;

import android.media.MediaPlayer;

import app.client.SoundManager;

public final class MediaStopTask implements Runnable {
    public final BasePlayer owner;

    public MediaStopTask(BasePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            MediaPlayer player = SoundManager.effectPlayer;
            // The static reference is cleared before stopping, so other code stops seeing a player
            // that is being released. If it was already null, the NullPointerException from stop
            // is caught and printed.
            SoundManager.effectPlayer = null;
            player.stop();
            player.release();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }
}
