/*
 * Base class for sync handlers that SyncTvManager selects by getType. Subclasses turn the "list"
 * array into SyncItems with parseItems and report results through the public listener field, which
 * is null until something assigns it.
 */
package com.lanvenex.projection.synctv.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.projection.api.PlayCapListener;
import com.lanvenex.projection.synctv.bean.SyncItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SyncHandler {
    @NonNull
    public abstract String getType();

    public abstract void handle(@NonNull JSONArray jList);

    public PlayCapListener listener = null;

    @NonNull
    protected List<SyncItem> parseItems(JSONArray jList) {
        List<SyncItem> items = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if (jList != null && jList.length() > 0) {
            for (int i = 0; i < jList.length(); i++) {
                JSONObject item = jList.optJSONObject(i);
                if (item != null) {
                    String key = item.optString("item");
                    JSONObject value = item.optJSONObject("value");
                    // Entries that are not objects, lack a non-empty "item", or whose "value" is
                    // not an object are skipped silently. For example,
                    // [{"item":"speed","value":{}},{"item":"hdr"}] yields one item.
                    if (!TextUtils.isEmpty(key) && value != null) {
                        items.add(new SyncItem(key, value));
                    }
                }
            }
        }
        return items;
    }
}
