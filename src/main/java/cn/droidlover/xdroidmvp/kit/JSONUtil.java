/*
 * Converts between JSON text and Java objects with Gson. Most methods share one Gson that reads
 * and writes dates as "yyyy-MM-dd HH:mm:ss". listfromJson instead builds a fresh default Gson on
 * every call, so that date format does not apply to list elements. Parse failures come back as
 * null, as a partial list, or as a thrown exception, depending on the method.
 */
package cn.droidlover.xdroidmvp.kit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * gson解析工具包
 */
public class JSONUtil {

    private static Gson gson = new GsonBuilder().
            setDateFormat("yyyy-MM-dd HH:mm:ss").
            create();

    /**
     * 获取gson对象
     */
    public static Gson getGson() {
        return gson;
    }

    /**
     * json串转Object，解析失败返回null
     */
    public static <T> T fromJson(String jsonString, Class<T> cls) {
        T t = null;
        try {
            // Any exception, including malformed input, leaves t null, so callers cannot tell bad
            // JSON apart from a JSON null.
            t = gson.fromJson(jsonString, cls);
        } catch (Exception e) {

        }
        return t;
    }

    /**
     * json数组转list
     *
     * @return List<T>
     */
    public static <T> List<T> listfromJson(String jsonData, Class<T> clazz) {
        List<T> data = new ArrayList<T>();// 定义根集合
        JsonParser parser = new JsonParser();//创建json解析器
        Gson gson = new Gson();
        try {
            // If the text is malformed or is not an array, the error is logged and the elements
            // added so far are returned, so callers get a partial or empty list instead of an
            // exception.
            JsonArray JsonArray = parser.parse(jsonData).getAsJsonArray();
            for (JsonElement obj : JsonArray) {
                data.add(gson.fromJson(obj, clazz));
            }
        } catch (Exception e) {
            Log.e("listfromJson", e.toString());
        }
        return data;
    }

    /**
     * json串转javabean、arraylist等
     */
    public static <T> T fromJson(String jsonString, Type type) {
        // Unlike the Class overload, parse errors from Gson propagate to the caller.
        return gson.fromJson(jsonString,type);
    }

    /**
     * java对象专json串
     */
    public static String toJSON(Object object){
        return gson.toJson(object);
    }
}
