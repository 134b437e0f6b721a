/*
 * Click listener that can play the click sound effect through SoundManager before passing the
 * click to the subclass's onViewClick. The no-argument constructor leaves playSound false, so that
 * case stays silent.
 */
package app.client;

import android.view.View;

import com.division.identify.R;

public abstract class SoundClickListener implements View.OnClickListener {
    public boolean playSound;

    public abstract void onViewClick(View view);

    public SoundClickListener() {
    }

    public SoundClickListener(boolean playSound) {
        this.playSound = playSound;
    }

    @Override
    public void onClick(View v) {
        if (playSound) SoundManager.getInstance().playEffect(R.raw.click);
        onViewClick(v);
    }
}
