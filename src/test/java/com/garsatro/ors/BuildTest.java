/*
 * One Robolectric check that the build output is usable at run time: activity_login inflates and
 * contains loginBtn, settings.json opens from the assets, and the first entry of
 * AttrIds.attrsToggle equals the id the resources resolve for the toggleIcon attribute.
 */
package com.garsatro.ors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import com.division.identify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import ui.attrs.AttrIds;

@RunWith(RobolectricTestRunner.class)
public class BuildTest extends AppTestBase {

    /** The generated R, the packed layouts and assets and the pinned attribute ids reach the app. */
    @Test
    public void layoutInflatesAndAssetOpens() throws Exception {
        View view = LayoutInflater.from(app).inflate(R.layout.activity_login, null);
        assertNotNull(view.findViewById(R.id.loginBtn));
        try (InputStream in = app.getAssets().open("settings.json")) {
            assertNotNull(in);
        }
        // getIdentifier returns 0 for a name it cannot find, so a missing attribute fails this
        // check as well as a mismatched id.
        assertEquals(AttrIds.attrsToggle[0], app.getResources().getIdentifier("toggleIcon", "attr", app.getPackageName()));
    }
}
