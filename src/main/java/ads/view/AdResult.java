/*
 * Carries one ad's outcome to an AdStateListener; toString renders it as JSON through JsonUtils.
 */
package ads.view;

import lib.json.parser.JsonUtils;

public class AdResult {
    public String adUnitId;
    public boolean closed;
    public String errorMessage;
    public boolean finished;
    public String placementId;
    public int playSeconds;
    public boolean skipped;

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
