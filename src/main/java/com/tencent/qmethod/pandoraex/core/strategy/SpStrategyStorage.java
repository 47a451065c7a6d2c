package com.tencent.qmethod.pandoraex.core.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.qmethod.pandoraex.api.StrategyStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The default strategy storage: one shared-preferences file; lists are kept as JSON and
 * parcelables as Base64 of their parcel.
 */
public class SpStrategyStorage implements StrategyStorage {

    public static final String PREFS_NAME = "pandoraex_strategy";

    private final Gson gson = new Gson();

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    @Override
    public Boolean getBoolean(Context context, String key) {
        SharedPreferences sp = prefs(context);
        return sp.contains(key) ? sp.getBoolean(key, false) : null;
    }

    @Override
    public Boolean getBooleanValue(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    @Override
    public Integer getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    @Override
    public Long getLong(Context context, String key) {
        SharedPreferences sp = prefs(context);
        return sp.contains(key) ? sp.getLong(key, 0L) : null;
    }

    @Override
    public boolean putInt(Context context, String key, Integer value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    @Override
    public boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    @Override
    public boolean putBoolean(Context context, String key, Boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    @Override
    public boolean putLong(Context context, String key, Long value) {
        return prefs(context).edit().putLong(key, value).commit();
    }

    @Override
    public <T> boolean putList(Context context, String key, List<T> value) {
        return prefs(context).edit().putString(key, gson.toJson(value)).commit();
    }

    @Override
    public <T> List<T> getList(Context context, String key, Class<T> clsName) {
        List<T> list = new ArrayList<>();
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return list;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, clsName));
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }

    @Override
    public boolean putParcelable(Context context, String key, Parcelable value) {
        if (value == null) {
            return prefs(context).edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            String encoded = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            return prefs(context).edit().putString(key, encoded).commit();
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public <T extends Parcelable> T getParcelable(Context context, String key, Class<T> clsName) {
        String encoded = prefs(context).getString(key, null);
        if (encoded == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) clsName.getField("CREATOR").get(null);
            return clsName.cast(creator.createFromParcel(parcel));
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
