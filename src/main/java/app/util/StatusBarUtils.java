/*
 * Screen-metric helpers plus a routine that switches status bar icon flags for several vendor
 * ROMs. setStatusBarLightMode checks ROMs in a fixed order and applies only the first match:
 * Meizu/Flyme by build strings, then MIUI by a system property, then OPPO, realme or ColorOS, and
 * otherwise standard Android flags. On each path, isLight true sets the dark-icon or
 * light-status-bar flag. The metric helpers read display metrics from the shared Answer resources.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garsatro.ors.Answer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 25dp at density 2.75 gives
     * 68.75 + 0.5 = 69.25, so 69 px.
     */
    public static int dp2px(float dp) {
        final float scale = Answer.instance.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the shorter side in pixels, whatever the orientation: 1080 by 2340 gives 1080.
     */
    public static int getScreenMinSize() {
        DisplayMetrics dm = Answer.instance.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width > height ? height : width;
    }

    public static int getScreenWidth() {
        return Answer.instance.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Reads the framework status_bar_height dimension. A missing resource leaves 0, while an
     * exception falls back to dp2px(25).
     */
    public static int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        try {
            int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            statusBarHeight = dp2px(25);
        }
        return  statusBarHeight;
    }

    public static void setStatusBarLightMode(final Activity activity, boolean isLight) {
        // Flyme is matched case-insensitively by manufacturer, by brand, or by a FLYME substring
        // in the display build string.
        boolean isMeizu = Build.MANUFACTURER.equalsIgnoreCase("MEIZU")
                || Build.BRAND.equalsIgnoreCase("MEIZU")
                || Build.DISPLAY.toUpperCase().contains("FLYME");
        if (isMeizu) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            try {
                // The vendor flag value and the meizuFlags field are read by reflection; if either
                // is absent, the exception is printed and nothing changes.
                Class<?> params_layout = Class.forName("android.view.WindowManager$LayoutParams");
                int valueDarkStatusBarIcon  = params_layout.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(params);
                Field field_meizuFlags = params_layout.getDeclaredField("meizuFlags");
                field_meizuFlags.setAccessible(true);
                int originalValueMeizuFlags = field_meizuFlags.getInt(params);
                // Sets or clears only the dark-icon bit and keeps the other bits. For example,
                // flags 0b0100 with bit 0b0010 give 0b0110 for true and 0b0100 for false.
                int targetValuesMeizuFlags = isLight ? originalValueMeizuFlags | valueDarkStatusBarIcon : originalValueMeizuFlags & (~valueDarkStatusBarIcon);
                field_meizuFlags.set(params, targetValuesMeizuFlags);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            boolean isMIUIV6 = false;
            String miuiPropertyResult = DeviceInfo.getSystemProperty("ro.miui.ui.version.name", "");
            // Any non-empty MIUI version-name property marks the device as MIUI.
            isMIUIV6 = !TextUtils.isEmpty(miuiPropertyResult);
            if (isMIUIV6) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final int darkModeFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    final int lightModeFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    if (isLight) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // setSystemUiVisibility replaces the whole value, so flags set earlier
                            // on the decor view are dropped.
                            activity.getWindow().getDecorView().setSystemUiVisibility(darkModeFlag);
                        }
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(lightModeFlag);
                    }
                    // The fullscreen layout flag lets content draw under the status bar, and the
                    // content view's padding is reset to zero on both branches.
                    View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    contentView.setPadding(0, 0, 0, 0);
                } else {
                    Class<? extends Window> clazz = activity.getWindow().getClass();
                    try {
                        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        int darkModeFlag = field.getInt(layoutParams);
                        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                        // setExtraFlags takes a value and a mask. The mask limits the change to
                        // the MIUI dark-mode flag, so false clears only that flag.
                        extraFlagField.invoke(activity.getWindow(), isLight ? darkModeFlag : 0, darkModeFlag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                boolean isOppo = false;
                boolean isColorOs = false;

                // OPPO and realme builds count as ColorOS without a property lookup; other builds
                // are checked through the opporom version property.
                if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")
                        || Build.BRAND.equalsIgnoreCase("OPPO")
                        || Build.BRAND.equalsIgnoreCase("REALME")) {
                    isOppo = true;
                }

                if (isOppo) {
                    isColorOs = true;
                } else {
                    String colorOSPropertyResult = DeviceInfo.getSystemProperty("ro.build.version.opporom", "");
                    isColorOs = !TextUtils.isEmpty(colorOSPropertyResult);
                }

                if (isColorOs) {
                    Window window = activity.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Unlike the other branches, this one reads the current visibility and toggles
                    // a single bit, so existing flags survive.
                    int vis = window.getDecorView().getSystemUiVisibility();
                    int targetVis;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        // 低版本时使用 0x10 标志切换状态栏深色
                        targetVis = isLight ? vis | 0x10 : vis & (~0x10);
                    } else {
                        targetVis = isLight ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    window.getDecorView().setSystemUiVisibility(targetVis);
                } else {
                    // This is the standard Android fallback. Below M, isLight true changes
                    // nothing, while false still applies the stable and fullscreen layout flags.
                    final int darkModeFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    final int lightModeFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    if (isLight) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(darkModeFlag);
                        }
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(lightModeFlag);
                    }
                    View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    }
}
