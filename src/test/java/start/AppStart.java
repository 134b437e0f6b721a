/*
 * Each pass builds the splash screen, then loops through five steps: answer the current activity's
 * newest permission request, tap login on the login screen, idle the main looper until the app
 * starts an activity, take a screenshot, and build that activity from the started intent. The shot
 * counter runs across both passes, and granted holds the last request answered so that none is
 * answered twice. A permission-prompt intent is dropped without building anything, and an intent
 * with no component ends the pass.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.division.identify.R;
import com.garsatro.ors.AppTestBase;
import com.garsatro.ors.view.activity.ActivityLogin;
import com.garsatro.ors.view.activity.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric is the app's host. It starts the launcher activity, grants what a user
 * grants at a permission prompt, taps the login button as the user does, and follows each activity
 * that the app starts, printing its name and writing a screenshot to target/screens/. Asserts
 * nothing; run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    private int shot;
    private ShadowActivity.PermissionsRequest granted;

    @Test
    public void start() throws Exception {
        System.out.println("== first start (new user)");
        // The argument caps the steps, and a pass also ends when nothing is started within the
        // wait.
        run(12);
        System.out.println("== second start");
        // A new process: statics are gone, the data on disk stays.
        resetStatics();
        run(4);
    }

    private void run(int steps) throws Exception {
        // setup() runs create through resume and makes the window visible, so the decor view gets
        // a size to draw.
        Activity current = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        for (int i = 0; i < steps && current != null; i++) {
            grantAsked(current);
            if (current instanceof ActivityLogin) {
                // With a null activity, waitFor never returns early, so the looper is idled for
                // the full two seconds before the click.
                waitFor(2000, null);
                screenshot(current);
                current.findViewById(R.id.loginBtn).performClick();
            }
            Intent next = waitFor(10000, current);
            screenshot(current);
            if (next == null) {
                break;
            }
            // peek leaves the intent queued, so taking it here stops the next wait from finding
            // the same one.
            shadowOf(app).getNextStartedActivity();
            // Asking for permissions starts this intent, so the loop goes round on the same
            // activity and grantAsked answers it; that round still uses one step.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println("started outside the app: " + next);
                break;
            }
            System.out.println("started: " + next.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private void grantAsked(Activity activity) {
        // Only the newest request is kept, so comparing it by identity with granted tells a new
        // request from one already answered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != granted) {
            granted = request;
            // The app-level grant makes later permission checks pass, and the callback then tells
            // the activity, as a prompt would.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    private Intent waitFor(long millis, Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (activity != null && next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has zero size, which createBitmap rejects, so nothing is written
        // and shot stays the same.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third shot, taken on the login screen, is 03-ActivityLogin.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + file);
    }
}
