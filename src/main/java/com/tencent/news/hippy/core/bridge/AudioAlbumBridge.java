/*
 * Answers getAudioAlbumNum by parsing a JSON array of album ids from the ids string. It resolves a
 * map from each id to its channel index from AudioPlaybackApi, converted to a string and nested
 * under the key "result".
 */
package com.tencent.news.hippy.core.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.audio.api.AudioPlaybackApi;
import com.tencent.news.hippy.framework.utils.HippyUtils;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class AudioAlbumBridge implements BridgeHandler {
    @Override
    public boolean handle(Context context, String className, HippyMap bridgeInfo, Promise promise) {
        if (Method.getAudioAlbumNum.equals(className)) {
            String ids = bridgeInfo.getString("ids");
            // Parsed into a raw ArrayList, so Gson yields Strings for JSON strings and other types
            // for numbers or objects; an empty array rejects.
            ArrayList albumIds = GsonProvider.getGsonInstance().fromJson(ids, ArrayList.class);
            if (CollectionUtils.isEmpty(albumIds)) {
                promise.reject("invalid  List<ids>");
            } else {
                queryAudioAlbumNum(albumIds, promise);
            }
            return true;
        }
        return false;
    }

    public final void queryAudioAlbumNum(@Nonnull List albumIds, Promise promise) {
        Map<String, String> map = new HashMap<>();
        for (Object obj : albumIds) {
            // Non-string and empty entries are skipped; e.g. ["a", 3, "", "a"] yields the single
            // key "a", since a repeated id overwrites the same map entry.
            if (!(obj instanceof String)) {
                continue;
            }
            String id = (String) obj;
            if (TextUtils.isEmpty(id)) {
                continue;
            }

            map.put(id, String.valueOf(Services.call(AudioPlaybackApi.class).getChannelIndex(id)));
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", map);
        HippyUtils.resolveMap(resultMap, promise);
    }
}
