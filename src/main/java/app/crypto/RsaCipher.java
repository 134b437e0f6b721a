/*
 * Decrypts Base64 RSA text with the private key and cipher settings from the bundled settings. The
 * parsed settings object is cached in AppUtils.rsa after the first call. The key is decoded again
 * on every call.
 */
package app.crypto;

import android.util.Base64;

import app.util.AppUtils;
import app.util.RsaTypeToken;

import com.alibaba.fastjson.JSON;
import com.androidx.support.x64Bridge;
import com.garsatro.ors.Answer;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the settings' "rsa" block: algorithm, decryptBlock (the key size in bytes), charset and
 * key (the Base64 PKCS#8 private key).
 */
public class RsaCipher {

    /**
     * Decrypts Base64 text block by block; null when it cannot.
     */
    public static String decrypt(String text) {
        try {
            // The "rsa" settings block as a JSON string; "null" when the block is absent.
            String settings = x64Bridge.rsa(Answer.instance.getContext());
            if (AppUtils.rsa == null) {
                // Parsed only once; later calls reuse this object even though the key below is
                // read fresh each time.
                AppUtils.rsa = JSON.parseObject(settings, new RsaTypeToken().getType());
            }
            byte[] key = Base64.decode(JSON.parseObject(settings).getString("key"), Base64.DEFAULT);
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance(AppUtils.rsa.getAlgorithm());
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            int block = AppUtils.rsa.getDecryptBlock();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // RSA can only decrypt one key-sized block at a time, so the data is cut into chunks
            // of decryptBlock bytes. For example, 512 bytes with a block of 256 takes two doFinal
            // calls, and the last chunk is shortened by Math.min.
            for (int i = 0; i < data.length; i += block) {
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return new String(out.toByteArray(), AppUtils.rsa.getCharset());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as bad Base64, a wrong key or a padding error, ends here, so
            // callers must handle a null result.
            return null;
        }
    }
}
