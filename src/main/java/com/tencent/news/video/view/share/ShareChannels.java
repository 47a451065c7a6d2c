/*
 * Builds the share targets offered for a video. getShareItems returns a fresh list of four
 * ShareItem entries, each pairing a label with an icon id and a numeric code. A fifth target is
 * held in a static field, and canShowWeixinLook decides whether it applies to an Item. Each method
 * first asks PatchRedirectCenter for a redirector and, when one exists, returns its result instead
 * of running the body.
 */
package com.tencent.news.video.view.share;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ShareItem;
import com.tencent.news.qnplayer.ui.widget.share.ShareTarget;
import com.tencent.news.share.ShareIconIds;
import com.tencent.news.share.creator.WXArticleShareCreator;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成视频分享的列表.
 * <p>
 * 微信好友、朋友圈、QQ好友、QQ空间 4个分享
 */
public class ShareChannels {

    /**
     * Set once when the class loads. It stays null if a redirector exists at that moment, so
     * getWeixinLookItem can return null.
     */
    public static final ShareTarget weixinLookItem;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18264, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            weixinLookItem = null;
        } else {
            weixinLookItem = new ShareItem("\u5fae\u4fe1\u770b\u4e00\u770b", ShareIconIds.glanceIcon, 70);
        }
    }

    public static List<ShareTarget> getShareItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18264, (short) 2);
        if (redirector != null) {
            return (List<ShareTarget>) redirector.redirect((short) 2);
        }
        // A new list is built on every call, so a caller may add or remove entries without
        // affecting other callers. Entries keep this insertion order.
        List<ShareTarget> items = new ArrayList<>();
        items.add(new ShareItem("\u5fae\u4fe1\u597d\u53cb", ShareIconIds.wechatFriendIcon, 3));
        items.add(new ShareItem("\u670b\u53cb\u5708", ShareIconIds.momentsIcon, 4));
        items.add(new ShareItem("QQ\u597d\u53cb", ShareIconIds.qqFriendIcon, 5));
        items.add(new ShareItem("QQ\u7a7a\u95f4", ShareIconIds.qzoneIcon, 1));
        return items;
    }

    public static ShareTarget getWeixinLookItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18264, (short) 4);
        if (redirector != null) {
            return (ShareTarget) redirector.redirect((short) 4);
        }
        return weixinLookItem;
    }

    public static boolean canShowWeixinLook(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18264, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        }
        // Both checks must pass, and the remote config flag is read only when the item can be
        // shared to the read list.
        return WXArticleShareCreator.canShareToReadList(item) &&
                RemoteConfigValues.isWeixinGlanceShowEnabled();
    }
}
