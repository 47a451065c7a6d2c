/*
 * Handles "feature" syncs by building a fresh FeatureCap on each call and filling the danmu flags
 * from any "danmu" entry. The result goes to the listener whenever one is set, even if no entry
 * matched, in which case both flags stay false.
 */
package com.lanvenex.projection.synctv.feature;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.projection.synctv.base.SyncHandler;
import com.lanvenex.projection.synctv.bean.FeatureCap;
import com.lanvenex.projection.synctv.bean.SyncItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeatureSyncHandler extends SyncHandler {
    @NonNull
    @Override
    public String getType() {
        return "feature";
    }

    @Override
    public void handle(@NonNull JSONArray jList) {
        FeatureCap featureCap = new FeatureCap();
        List<SyncItem> items = parseItems(jList);
        // When several "danmu" entries arrive, the last one wins, because each call overwrites
        // both flags.
        for (SyncItem item : items) {
            if (TextUtils.equals(item.item, "danmu")) {
                parseDanmu(featureCap, item.value);
            }
        }
        if (listener != null) {
            listener.onFeatureCap(featureCap);
        }
    }

    private void parseDanmu(@NonNull FeatureCap featureCap, @NonNull JSONObject jo) {
        // optBoolean returns false for a missing key and also accepts the strings "true" and
        // "false". For example, {"support":"true"} sets the flag to true.
        featureCap.isSupportDanmu = jo.optBoolean("support");
        featureCap.isDanmuTvRecord = jo.optBoolean("tv_record");
    }
}
