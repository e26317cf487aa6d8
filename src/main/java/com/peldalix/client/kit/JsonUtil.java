/*
 * Wraps Gson to convert between JSON and objects. One shared instance with a date pattern handles
 * single objects and toJson. Parsing errors are swallowed: fromJson returns null, and listFromJson
 * returns the elements parsed before the error.
 */
package com.peldalix.client.kit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static <T> T fromJson2(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = gson.fromJson(json, classOfT);
        } catch (Exception ex) {

        }
        return t;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return fromJson2(json, classOfT);
    }

    public static <T> List<T> listFromJson(String json, Class<T> type) {
        List<T> parsedList = new ArrayList<>();
        try {
            JsonParser parser = new JsonParser();
            final JsonArray array = parser.parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                // Each element goes through a new default Gson, so the shared instance's date
                // pattern does not apply to list items.
                parsedList.add(new Gson().fromJson(elem, type));
            }
        } catch (Exception ex) {
            Log.e("listfromJson", ex.toString());
        }
        return parsedList;
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
