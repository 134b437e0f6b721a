/*
 * Static helpers shared across the app: a configuration object decoded on first use and cached in
 * a static field, lenient number parsing, clipboard, URL, manifest meta-data and HTML helpers, an
 * Activity lookup that unwraps context wrappers, and a launcher that builds its URI from the
 * config. openQq reads its prefix through getConfig, so no setup call is needed first. Most
 * methods catch failures and return a neutral value ("", 0, false or null) instead of throwing.
 */
package app.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.View;

import app.client.UserSession;
import app.ui.view.RoundOutlineProvider;

import com.androidx.support.x64Bridge;
import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.Rsa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class AppUtils {

    public static Json config;
    public static long timestamp;
    public static Rsa rsa;

    /**
     * Decodes once and caches the result in config. Any failure in the bridge call, the Base64
     * decode or the JSON parse is printed and replaced by an empty Json. Callers therefore never
     * get null, and a failed decode is not retried on later calls.
     */
    public static Json getConfig() {
        if (config == null) {
            try {
                //解码配置数据
                byte[] bytes = Base64.decode(x64Bridge.config(Answer.instance.getContext()), Base64.DEFAULT);
                // The anonymous TypeReference subclass keeps the Json type available at runtime as
                // the parse target.
                Type objectType = new com.alibaba.fastjson.TypeReference<Json>() {}.getType();
                Object result;
                try {
                    result = com.alibaba.fastjson.JSON.parseObject(new String(bytes, "UTF-8"), objectType, new com.alibaba.fastjson.parser.Feature[0]);
                } catch (UnsupportedEncodingException e) {
                    throw new com.alibaba.fastjson.JSONException("UTF-8 not support");
                }
                config = (Json) result;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (config == null) {
            config = new Json();
        }
        return config;
    }

    /**
     * The UTF-8 text of the asset name, or "" when it cannot be read.
     */
    public static String readAsset(Context context, String name) {
        // The try-with-resources closes the asset stream on both paths. Bytes are gathered before
        // decoding, so a multi-byte UTF-8 character split across two 8192-byte reads stays intact.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Null, empty and unparsable text all yield 0, so a real 0 cannot be told apart from an error:
     * "1e3" gives 1000.0, "abc" gives 0.
     */
    public static double parseDouble(String str){
        double result=0;
        if(TextUtils.isEmpty(str)==false){
            try {
                result=Double.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * "42" gives 42. "4.2" and the out-of-range "2147483648" both throw inside parseInt and yield
     * 0.
     */
    public static int parseInt(String str){
        int result=0;
        if(TextUtils.isEmpty(str)==false){
            try {
                result=Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same contract as parseInt over the long range; "9223372036854775808" overflows and yields 0.
     */
    public static long parseLong(String str){
        long result=0;
        if(TextUtils.isEmpty(str)){
            result = 0;
        }else{
            try {
                result=Long.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 复制字符串到系统剪贴板
     * @param message 要复制的字符串
     * @return 成功状态
     */
    public static boolean copyToClipboard(Context context, String message){
        if(TextUtils.isEmpty(message)) {
            return false;
        }
        Boolean result = true;
        try {
            // Uses the legacy text ClipboardManager. Any RuntimeException, including one from a
            // null manager, becomes false.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(message); //将内容放入系统剪贴板
        } catch(RuntimeException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 为Url添加ansId参数
     * @param url 原始地址
     * @return 添加参数后的地址, url为空时返回空字符串
     */
    public static String appendAnsId(String url){
        // The separator depends on whether a query already exists: "page?x=1" becomes
        // "page?x=1&ans_id=" plus the user id, and "page" becomes "page?ans_id=" plus it. The id
        // is concatenated without URL encoding.
        String result="";
        if(TextUtils.isEmpty(url)==false){
            if(url.contains("?")){
                result=url+"&ans_id="+ UserSession.getInstance().getUserId();
            }else{
                result=url+"?ans_id="+ UserSession.getInstance().getUserId();
            }
        }
        return result;
    }

    /**
     * A missing key, a missing meta-data bundle or any lookup exception gives "". Other values go
     * through toString, so an integer 5 gives "5".
     */
    public static String getMetaData(Context context, String key) {
        Object result = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                result = applicationInfo.metaData.get(key);
            }
        } catch (Exception e) {
        }
        return (result == null ? new String() : result).toString();
    }

    /**
     * If Html.fromHtml throws, the raw source is returned unformatted, with its tags still in it.
     */
    public static Spanned fromHtml(String source) {
        if(TextUtils.isEmpty(source)) {
            return new SpannableString("");
        } else {
            try {
                return Html.fromHtml(source);
            } catch(Throwable t) {
                t.printStackTrace();
                return new SpannableString(source);
            }
        }
    }

    /**
     * A length-only check: it delegates with the zero-run test turned off.
     */
    public static boolean isValidCode(String code) {
        return isValidCodeWithCheck(code, false);
    }

    /**
     * More than 10 characters are required, so 11 is the minimum. With excludeSameDigits set, any
     * run of five zeros also fails: "12300000456" passes only when the flag is false.
     */
    public static boolean isValidCodeWithCheck(String imei, boolean excludeSameDigits) {
        if(excludeSameDigits) {
            return !TextUtils.isEmpty(imei) && imei.length() > 10 && !imei.contains("00000");
        } else {
            return !TextUtils.isEmpty(imei) && imei.length() > 10;
        }
    }

    /**
     * Follows the base-context chain of wrappers recursively until it reaches an Activity. It
     * returns null for a null context, for a chain that ends at a non-wrapper, and for any
     * Throwable during the walk.
     */
    public static Activity getActivity(Context context) {
        if(context == null) {
            return null;
        } else {
            try {
                if(context instanceof Activity) {
                    return (Activity)context;
                } else {
                    if(context instanceof ContextWrapper) {
                        if(((ContextWrapper)context).getBaseContext() instanceof Activity) {
                            return (Activity)((ContextWrapper)context).getBaseContext();
                        }
                        return getActivity(((ContextWrapper)context).getBaseContext());
                    } else {
                        if(context instanceof ContextThemeWrapper) {
                            if(((ContextThemeWrapper)context).getBaseContext() instanceof Activity) {
                                return (Activity)((ContextThemeWrapper)context).getBaseContext();
                            } else {
                                return getActivity(((ContextThemeWrapper)context).getBaseContext());
                            }
                        } else {
                            return null;
                        }
                    }
                }
            } catch(Throwable t) {
                t.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 打开qq
     * @param context 上下文
     * @param qqNumber QQ号
     * @return 是否成功打开
     */
    public static boolean openQq(Context context, String qqNumber) {
        Intent intent = new Intent();
        // The URI is the config's jump prefix with the number appended directly.
        intent.setData(Uri.parse(AppUtils.getConfig().getJumpQQ() + qqNumber));
        Boolean result = true;
        try {
            // Any exception from startActivity, for example when no installed app handles the URI,
            // makes the method return false.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static void exitApp() {
        // Ends the current process at once; activity and service lifecycle callbacks do not run
        // first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void setRoundOutline(View view, float radius) {
        // Any Throwable from setting the outline, such as on platform versions without outline
        // support, is printed and ignored.
        try {
            view.setOutlineProvider(new RoundOutlineProvider(radius));
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }
}
