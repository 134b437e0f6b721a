/*
 * Countdown that rewrites the video dialog's delay text on each tick, showing hours, minutes and
 * seconds through configured format strings, and shows a finish text when time runs out.
 */
package app.ui.callback;

import android.os.CountDownTimer;

import app.util.AppUtils;

import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.dialog.DialogVideo;

import java.util.Formatter;
import java.util.Locale;

public class VideoCountDownTimer extends CountDownTimer {

	public final DialogVideo dialog;

	public VideoCountDownTimer(DialogVideo dialog, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.dialog = dialog;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Ticks do nothing while the dialog has no delay text view.
		if (dialog.delayText != null) {
			String countDown = AppUtils.getConfig().getVideoCountDown();
			Json json = AppUtils.getConfig();
			String countDownText;
			if (millisUntilFinished <= 0L) {
				countDownText = json.getVideoCountDownDef();
			} else {
				// Seconds are truncated. For example, 3725000 ms gives 3725 s, which is hours 1,
				// minutes 2 and seconds 5, so the hour format is used. 90500 ms gives 90 s, which
				// is minutes 1 and seconds 30, so the minute format is used.
				long totalSeconds = millisUntilFinished / 1000L;
				int seconds = (int) (totalSeconds % 60L);
				int minutes = (int) (totalSeconds / 60L % 60L);
				int hours = (int) (totalSeconds / 3600L);
				StringBuilder builder = new StringBuilder();
				Formatter formatter = new Formatter(builder, Locale.getDefault());
				countDownText = (hours > 0
						? formatter.format(json.getVideoCountDownHor(), hours, minutes, seconds)
						: formatter.format(json.getVideoCountDownMinute(), minutes, seconds)).toString();
			}
			// The formatted time is inserted into the outer template and the result is rendered as
			// HTML.
			dialog.delayText.setText(AppUtils.fromHtml(String.format(countDown, countDownText)));
		}
	}

	@Override
	public void onFinish() {
		if (dialog.delayText != null) {
			dialog.delayText.setText(AppUtils.getConfig().getVideoCountDownFinish());
		}
	}
}
