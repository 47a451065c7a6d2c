/*
 * Static item checks for the player: cover URL lookup, a null-safe big-video test, and a test for
 * stream ads that cannot be played.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.data.AdItemChecksKt;
import com.tencent.news.tad.business.data.AdStreamItemKt;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.ui.listitem.ListItemUtils;

public class PlayerItemUtils {
    public static String getCoverUrl(Item item) {
        return ListItemUtils.getCoverImageUrl(item);
    }

    public static boolean isBigVideoItem(Item item) {
        return item != null && item.isNewsListItemBigVideo();
    }

    /**
     * True only when the item is a take-4 video or has ad stream type 12, implements IStreamItem,
     * and the AdVideoStateChecker service exists and reports it not playable; a missing service
     * gives false.
     */
    public static boolean isStreamAdItem(Item item) {
        AdVideoStateChecker adVideoStateChecker = Services.get(AdVideoStateChecker.class);
        return (AdItemChecksKt.isTake4Video(item) || AdStreamItemKt.getType(item) == 12) && (item instanceof IStreamItem) && adVideoStateChecker != null && !adVideoStateChecker.isPlayable((IStreamItem) item);
    }
}
