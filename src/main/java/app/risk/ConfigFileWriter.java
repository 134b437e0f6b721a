/*
 * Background thread that hashes the device's unique id with MD5 and writes the hex digest as the
 * entire content of the target file, writing nothing when the digest is empty.
 */
package app.risk;

import android.text.TextUtils;

import app.crypto.Md5Hasher;
import app.util.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 将设备标识摘要写入文件
 */
public final class ConfigFileWriter extends Thread {

    public final File target;

    public ConfigFileWriter(File file) {
        this.target = file;
    }

    @Override
    public void run() {
        super.run();
        String md5Hex = Md5Hasher.md5Hex(DeviceInfo.getUniqueId());
        if (!TextUtils.isEmpty(md5Hex)) {
            // Opening the stream truncates any existing file, and any failure is only printed, so
            // the thread never throws.
            try (FileOutputStream out = new FileOutputStream(target)) {
                out.write(md5Hex.getBytes());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
