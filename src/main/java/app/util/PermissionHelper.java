/*
 * A lazily created singleton that reports whether runtime permissions are granted. Each check
 * compares ContextCompat.checkSelfPermission with PackageManager.PERMISSION_GRANTED. It offers
 * single and multiple checks, plus a storage shortcut that needs both the read and the write
 * external-storage permissions.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static PermissionHelper instance;
    public PermissionCallback callback;

    public interface PermissionCallback {
    }


    /**
     * The outer null test skips locking once the instance exists. The inner test keeps two threads
     * that both saw null from creating two instances.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 检测权限是否已经授权
     *
     * @param context    上下文
     * @param permission 权限
     * @return 授权返回true, 否则返回false
     */
    public boolean hasPermission(Context context, String permission) {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * 检测是否所有的权限都已经授权
     *
     * @param context     上下文
     * @param permissions 权限
     * @return 授权返回true, 否则返回false
     */
    public boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission that is not granted. With no arguments the loop is skipped
        // and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测是否鉴权
     *
     * @param context 上下文
     * @return 授权返回true, 否则返回false
     */
    public boolean hasStoragePermissions(Context context) {
        // Both must be granted; the read check runs only if write is granted.
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

}
