/*
 * Callback receiving a UserAssets value that is annotated as never null.
 */
package app.client;

import com.garsatro.ors.entity.UserAssets;

import org.jetbrains.annotations.NotNull;

public interface AssetsCallback {
    void onAssets(@NotNull UserAssets userAssets);
}
