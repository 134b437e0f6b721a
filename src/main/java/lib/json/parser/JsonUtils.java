/*
 * Converts objects to and from JSON text with fastjson. Writing goes through a shared field-based
 * config, reading uses fastjson's defaults, and logResult prints an object's JSON at debug level.
 */
package lib.json.parser;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.reflect.Type;

/**
 * JSON through fastjson, the same library the code also calls directly, so text written by one
 * reads back through the other. Fields are written, not getters, so a getter that derives its value
 * (ShareData's links add ans_id) is not stored and derived again when read back.
 */
public class JsonUtils {

    /**
     * Built once and shared by every toJson call; the true flag selects field-based writing.
     */
    private static final SerializeConfig FIELDS = new SerializeConfig(true);

    public static String toJson(Object object) {
        return JSON.toJSONString(object, FIELDS);
    }

    public static <T> T fromJson(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static Object fromJson(String text, Type type) {
        // Used for generic targets, such as a list of some type, where a Class cannot carry the
        // element type.
        return JSON.parseObject(text, type);
    }

    public static void logResult(Object result) {
        Log.d("JsonUtils", toJson(result));
    }
}
