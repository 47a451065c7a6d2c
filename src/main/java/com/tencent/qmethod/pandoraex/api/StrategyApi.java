/*
 * Static facade over the strategy store: each call resolves StrategyProvider.get(context) and
 * forwards to it. Strings pass through StringCodec on the way in and out, so stored strings are
 * encoded and getString returns decoded text. Most methods return a fixed default for a null
 * context (false, empty string, empty list or 0L) without reaching the provider, while getInt,
 * getParcelable, putInt and putParcelable forward regardless. getValue and put choose a typed
 * method by the requested class or by the value's runtime type.
 */
package com.tencent.qmethod.pandoraex.api;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.core.strategy.StrategyProvider;

import java.util.ArrayList;
import java.util.List;

public class StrategyApi {

    /**
     * getBoolean calls the provider's getBooleanValue, while getBooleanValue below calls the
     * provider's getBoolean; the two names are crossed relative to the provider.
     */
    public static Boolean getBoolean(Context context, String key) {
        if (context == null) {
            return false;
        }
        return StrategyProvider.get(context).getBooleanValue(context, key);
    }

    public static Boolean getBooleanValue(Context context, String key) {
        if (context == null) {
            return false;
        }
        return StrategyProvider.get(context).getBoolean(context, key);
    }

    public static int getInt(Context context, String key) {
        return StrategyProvider.get(context).getInt(context, key);
    }

    public static  <T> List<T> getList(Context context, String key, Class clazz){
        if(context == null){
            return new ArrayList<>();
        }
        return StrategyProvider.get(context).getList(context, key, clazz);
    }

    public static Long getLong(Context context, String key){
        if(context == null){
            return 0L;
        }
        return StrategyProvider.get(context).getLong(context,key);
    }

    public static<T extends Parcelable> T getParcelable(Context context, String key, Class<T> clazz){
        return StrategyProvider.get(context).getParcelable(context, key, clazz);
    }

    /**
     * Dispatches on the requested class: String, primitive int, primitive boolean, primitive long
     * or List. Any other class, including boxed Integer.class, yields null. For example,
     * getValue(ctx, k, int.class) calls getInt and boxes the result, and boolean.class goes
     * through getBooleanValue.
     */
    @Nullable
    public static <T> T getValue(Context context, String key, Class clazz) {
        if (clazz == String.class) {
            return (T) getString(context, key);
        } else if (clazz == int.class) {
            return (T) Integer.valueOf(getInt(context, key));
        } else if (clazz == boolean.class) {
            return (T) getBooleanValue(context, key);
        } else if (clazz == long.class) {
            return (T) getLong(context, key);
        } else if (clazz == List.class){
            return (T) getList(context, key, clazz);
        }
        return null;
    }

    /**
     * Empty provider data and the literal "data is null" both become an empty string; anything
     * else is decoded by StringCodec, the reverse of the encode step in putString.
     */
    public static String getString(Context context, String key) {
        if (context == null) {
            return "";
        }
        String data = StrategyProvider.get(context).getString(context, key);
        if (TextUtils.isEmpty(data) || "data is null".equals(data)) {
            return "";
        }
        return com.tencent.qmethod.pandoraex.core.StringCodec.decode(data);
    }

    public static void remove(Context context, String key){
        if(context == null){
            return;
        }
        StrategyProvider.get(context).remove(context, key);
    }

    public static boolean putParcelable(Context context, String key, Parcelable value){
        return StrategyProvider.get(context).putParcelable( context,  key,  value);
    }

    public static boolean putBoolean(Context context, String key, Boolean enabled){
        if(context == null){
            return false;
        }
        return StrategyProvider.get(context).putBoolean(context, key, enabled);
    }

    public static boolean putInt(Context context, String key, Integer enabled){
        return StrategyProvider.get(context).putInt(context, key, enabled);
    }

    public static boolean putLong(Context context, String key, Long enabled){
        if(context == null){
            return false;
        }
        return StrategyProvider.get(context).putLong(context,key,enabled);
    }

    /**
     * Encodes the value before storing it; a null encode result is stored as an empty string
     * rather than null.
     */
    public static boolean putString(Context context, String key, String value) {
        if (context == null) {
            return false;
        }
        String encoded = com.tencent.qmethod.pandoraex.core.StringCodec.encode(value);
        return StrategyProvider.get(context).putString(context, key, encoded == null ? "" : encoded);
    }

    public static <T> boolean putList(Context context, String key, List<T> list){
        if(context == null){
            return false;
        }
        return StrategyProvider.get(context).putList(context,key,list);
    }

    /**
     * Picks the writer from the value's runtime type, so clazz matters only when value is null. A
     * null value with String.class stores an empty string, while any other null or an unsupported
     * type such as a Double returns false without writing anything.
     */
    public static boolean put(Context context, String key, Object value ,Class clazz) {
        if (value instanceof String) {
            return putString(context, key, (String) value);
        } else if (value instanceof Integer) {
            return putInt(context, key, (Integer) value);
        } else if (value instanceof Boolean) {
            return putBoolean(context, key, (Boolean) value);
        } else if (value instanceof Long) {
            return putLong(context, key, (Long) value);
        } else if (value instanceof List){
            return putList(context, key, (List)value);
        } else if (value == null &&  clazz == String.class){
            return putString(context, key, "");
        } else {
            return false;
        }
    }

    /**
     * Forwards to StrategyProvider; Pandora.initialize calls this when its builder carries
     * storage.
     */
    public static void setStorage(StrategyStorage storage) {
        StrategyProvider.setStorage(storage);
    }

    public static void setEnabled(Context context, boolean enabled) {
        StrategyProvider.setEnabled(context,enabled);
    }

    /**
     * Tagged counterpart of setEnabled; Pandora.initialize picks it when the builder's tag is
     * non-empty.
     */
    public static void setEnabledFor(Context context, boolean enabled, String tag) {
        StrategyProvider.setEnabledFor(context, enabled, tag );
    }
}
