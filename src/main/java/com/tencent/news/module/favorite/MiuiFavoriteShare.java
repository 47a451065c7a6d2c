/*
 * Sends an article to a device favorites feature by broadcast. shareArticle picks a thumbnail and
 * the web share URL from an Item and passes them, with the id, title, channel and article type, to
 * sendFavoriteBroadcast. That method does nothing unless the device brand check passes; otherwise
 * it builds an in-app article link and a bundle and broadcasts them to one named package.
 */
package com.tencent.news.module.favorite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;

/**
 * 分享Article到小米的“我的收藏”
 *
 */
public class MiuiFavoriteShare {

    /**
     * 分享文章
     *
     * @param item    分享的文章
     * @param curChl  当前频道
     */
    public static void shareArticle(Item item, String comefrom, String curChl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24143, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, item, comefrom, curChl);
            return;
        }
        // thumb stays empty when the array is null, empty or all blank; otherwise it is the first
        // non-blank entry, so {null, " ", "a.jpg"} gives "a.jpg".
        String thumb = "";
        String[] thumbArray = ShareThumbUtils.buildThumbArray(item, null);

        if (thumbArray != null && thumbArray.length > 0) {
            for (int i = 0; i < thumbArray.length; i++) {
                if (thumbArray[i] != null && thumbArray[i].trim().length() > 0) {
                    thumb = thumbArray[i];
                    break;
                }
            }
        }
        final String shareUrl = item.getCommonShareUrl(comefrom, curChl,
                new ShareUrlParameterAttacher());
        sendFavoriteBroadcast(item.getId(), item.getTitle(), shareUrl, thumb, curChl, item.getArticletype());
    }

    /**
     * 发广播
     */
    public static void sendFavoriteBroadcast(String id, String title, String webShareUrl, String thumb,
                                             String channel, String articletype) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24143, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, id, title, webShareUrl, thumb, channel, articletype);
            return;
        }
        if (!DeviceBrandUtil.isXiaomiFamily()) {
            return;
        }

        // An empty article type adds nothing to the link; otherwise it becomes an encoded query
        // part, so "0" yields "&articletype=0".
        if (TextUtils.isEmpty(articletype)) {
            articletype = "";
        } else {
            articletype = new StringBuilder("&").append("articletype=").
                    append(Uri.encode(articletype)).toString();
        }

        // Each value is URI-encoded, so an & or = inside an id or channel cannot split the query
        // string.
        String mAppShareUrlFormat = new StringBuilder().
                append("qqnews://article_9527?nm=").append(Uri.encode(id)).
                append("&chlid=").append(Uri.encode(channel)).
                append("&iscomment=0").append(articletype).
                append("&from=MIUI").toString();


        Intent intent = new Intent("com.miui.personalassistant.action.FAVORITE");

        Bundle bundle = new Bundle();
        bundle.putString("matchComponent", "com.tencent.news/com.tencent.news.ui.NewsJumpActivity");
        bundle.putString("targetUrl", webShareUrl);
        bundle.putString("targetData", mAppShareUrlFormat);
        bundle.putString("targetTitle", title);

        // When no thumbnail was found, targetImage is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(thumb)) {
            bundle.putString("targetImage", thumb);
        }

        intent.putExtras(bundle);
        // setPackage limits delivery to that package, and the permission argument restricts it to
        // receivers that hold that permission.
        intent.setPackage("com.miui.personalassistant");
        AppUtil.getGlobalApplication().sendBroadcast(intent, "com.miui.personalassistant.permission.FAVORITE");
    }
}
