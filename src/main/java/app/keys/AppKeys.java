/*
 * Holds the Topon key, read from the app config when the interface is first used.
 */
package app.keys;

import app.util.AppUtils;

public interface AppKeys {
    String toponKey = AppUtils.getConfig().getKeyTopon();
}
