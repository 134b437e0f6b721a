/*
 * Receives an ad's final AdResult and a notice when playback starts.
 */
package ads.view;

public interface AdStateListener {
    void onResult(AdResult result);
    void onPlayStart();
}
