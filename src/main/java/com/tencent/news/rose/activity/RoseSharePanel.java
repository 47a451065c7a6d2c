/*
 * Share dialog controller that can block sharing. When shareBlocked is set, copy-link is off and
 * the menu marks the common share ids as excluded instead of being built. Capture depends on an
 * access check of the share item's id. shareToChannel sets the item and channel, and clears the
 * music fields and the held bitmap.
 */
package com.tencent.news.rose.activity;

import android.content.Context;

import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.live.AccessChecker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rose.BitmapHolder;
import com.tencent.news.share.ShareDialogController;

/**
 * 分享组件分类
 */

public class RoseSharePanel extends ShareDialogController {

    public boolean shareBlocked;

    public RoseSharePanel(Context context) {
        super(context);
        shareBlocked = false;
    }

    @Override
    public boolean isCopyLinkAvailable() {
        return !shareBlocked;
    }

    @Override
    public boolean isCaptureEnabled() {
        KmmBaseFeedsItem item = getShareItem();
        // Falls back to the parent's rule when there is no share item or no AccessChecker service
        // is registered.
        if (item == null || Services.get(AccessChecker.class) ==null) {
            return super.isCaptureEnabled();
        }
        else {
            // Capture is turned off exactly when the checker grants access to this item's id.
            return !Services.call(AccessChecker.class).checkAccess(item.getId());
        }
    }

    @Override
    public void buildMenu() {
        // While blocked, the parent menu is never built; only the exclusions are set.
        if (shareBlocked) {
            setExcludedTypes(getCommonShareIds());
        } else
            super.buildMenu();
    }

    public void shareToChannel(Item item, String channelName, String channelId) {
        setShareItemInfo(item, channelName);
        setChannelId(channelId);
        // The music fields are blanked so this share carries no music metadata, and the shared
        // bitmap holder is emptied for the same reason.
        shareData.musicUrl = "";
        shareData.musicTitle = "";
        shareData.musicAlbum = "";
        shareData.musicHtmlUrl = "";
        Services.call(BitmapHolder.class).setBitmap(null);
    }
}
