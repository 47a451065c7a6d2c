/*
 * Fills Android Bundles with the extras a page launch needs. buildJumpBundle picks the item to
 * open, records the channel and the direct-jump flag on it, then calls putItemInfo. putItemInfo
 * writes the channel, list id and position and, when there is an item, the item itself plus fields
 * chosen by its article type, calling putCommentInfo for comment items. The remaining methods are
 * small standalone helpers, and each method first defers to a PatchRedirectCenter redirector when
 * one exists.
 */
package com.tencent.news.qnrouter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

/**
 * 用途：bundle帮助类
 */

public class RouterBundleHelper {

    /**
     * 注入文章相关的数据
     */
    public static void putItemInfo(Bundle specialBundle, Item item, String channelId, String listId, int index) {
        // 存在热补丁时转交补丁实现
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34700, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, specialBundle, item, channelId, listId, Integer.valueOf(index));
            return;
        }
        // A null bundle makes the whole method a no-op.
        Bundle bundle = specialBundle;
        if (bundle != null) {
            bundle.putString("com.tencent_news_detail_chlid", channelId);
            bundle.putString("com.tencent.news.newsdetail", listId);
            // The position is stored as a String rather than an int, so readers must parse it;
            // index 3 is stored as "3".
            bundle.putString("com.tencent_news_list_item", String.valueOf(index));
            // Without an item, only the three list-context strings are written.
            if (item == null) {
                return;
            }
            bundle.putParcelable("com.tencent.news.detail", item);
            bundle.putParcelable("topicItem", ItemHelper.Helper.getTopicItem(item));
            if (item.isSearchWordArticle()) {
                bundle.putString("news_search_query", item.getSearchWord());
            }
            if (item.isCommentWeiBo()) {
                // Passing true makes the comment's reply_id become orig_id.
                putCommentInfo(bundle, item.getFirstComment(), true);
            }

            // Article types are compared as strings: 507 adds recommend-tab fields, 209 adds guest
            // info and 90024 adds content-type fields.
            if ("507".equals(item.getArticletype())) {
                bundle.putBoolean("is_from_recommend_tab", true);
                bundle.putString("scheme_from", item.getContextInfo().getPageContextType());
                bundle.putString("sub_channel_key", item.getTopicChannelKey());
            }
            if ("209".equals(item.getArticletype())) {
                bundle.putSerializable("guest_info", ItemHelper.Helper.getGuestInfo(item));
            }
            // This branch reads getArticleType, while the two above read getArticletype.
            if ("90024".equals(item.getArticleType())) {
                // contentType is copied only when the extra is a String; anything else, including
                // a missing extra, falls back to ugc.
                if (item.getExtraDataParcel("contentType") instanceof String) {
                    bundle.putString("contentType", (String) item.getExtraDataParcel("contentType"));
                } else {
                    bundle.putString("contentType", "ugc");
                }
                if (item.getExtraDataParcel("add_focus_category_id") instanceof String) {
                    bundle.putString("add_focus_category_id", (String) item.getExtraDataParcel("add_focus_category_id"));
                }
            }
        }
    }

    public static void putCommentInfo(Bundle bundle, Comment comment, boolean isInPutReply) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34700, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{bundle, comment, Boolean.valueOf(isInPutReply)});
            return;
        }
        if (!(bundle == null || comment == null)) {
            // reply_num is the larger of showreplyNum and the reply list size: 3 shown with 5
            // loaded gives 5, and 8 shown with 5 loaded gives 8.
            int tmpRealReplyNum = comment.showreplyNum();
            if (comment.showreplyNum() <= comment.getReplyList().size()) {
                tmpRealReplyNum = comment.getReplyList().size();
            }
            bundle.putString("cp_chilid", comment.getArticle_media_id());
            bundle.putString("article_id", comment.article_id);
            bundle.putString("comment_id", comment.commentid);
            // orig_id comes from reply_id when the flag is set and from rootid otherwise, while
            // reply_id is always written from reply_id.
            bundle.putString("orig_id", isInPutReply ? comment.reply_id : comment.rootid);
            bundle.putInt("reply_num", tmpRealReplyNum);
            bundle.putString("reply_id", comment.reply_id);
        }
    }

    /**
     * 对于此次的跳转，获取所需要传入的Bundle
     */
    public static Bundle buildJumpBundle(@NonNull Item data, @NonNull String channel, boolean needDirectJump, String listId, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34700, (short) 8);
        if (redirector != null) {
            return (Bundle) redirector.redirect((short) 8, data, channel, Boolean.valueOf(needDirectJump), listId, Integer.valueOf(index));
        }
        // Despite @NonNull, a null item is checked for and gives a null Bundle.
        if (data == null) {
            return null;
        }

        // In strict debug mode an empty channel only triggers a toast, a warning log and a printed
        // stack trace; the bundle is still built.
        if (TextUtils.isEmpty(channel) && isDebugMode()) {
            final String s = "启动页面时频道为空！item："
                    + ItemStaticMethod.getDebugStr(data)
                    + "，trace："
                    + Log.getStackTraceString(new Exception());
            ToastHelper2.getInstance().showWithDuration("启动页面时频道为空！", Toast.LENGTH_SHORT);
            LogUtils.logWarn("Router", s);
            new RuntimeException(s).printStackTrace();
        }

        // For type 503 with a special list item, that inner item replaces data, so every later
        // step, including the setters, acts on it.
        if ("503".equals(data.getArticletype()) && data.getNewsModule() != null && data.getNewsModule().getSpecialListItem() != null) {
            data = data.getNewsModule().getSpecialListItem();
        }
        // These setters change the Item object itself, either the one passed in or the substituted
        // inner item, so the caller sees pendingDirectJump and channel updated after the call.
        data.setPendingDirectJump(needDirectJump);
        data.setChannel(channel);
        Bundle args = new Bundle();
        putItemInfo(args, data, channel, listId, index);
        String pageJumpType = ItemStaticMethod.getPageJumpType(data);
        // pageJumpType is added only when not jumping directly and when the value is non-empty.
        if (!needDirectJump) {
            if (!StringUtil.isEmpty(pageJumpType)) {
                args.putString("pageJumpType", pageJumpType);
            }
        }
        return args;
    }

    public static boolean isDebugMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34700, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        }
        // Both the debug build flag and strict debug mode must be on.
        return AppUtil.isDebugMode() && AppEnv.isStrictDebugMode();
    }

    @Deprecated
    public static void startActivitySafely(@NonNull Context from, @NonNull Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34700, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, from, intent);
            return;
        }
        if (from != null && intent != null) {

            try {
                // A context that is not an Activity has no task of its own, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                if (!(from instanceof Activity)) {
                    //添加new_task
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                from.startActivity(intent);
            } catch (Exception e) {
                // A failed start is rethrown when AppEnv.isProduction() is true and dropped
                // otherwise.
                if (AppEnv.isProduction()) {
                    throw e;
                }
            }
        }
    }

    public static void putChannel(Bundle specialBundle, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34700, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, specialBundle, channelId);
            return;
        }
        Bundle bundle = specialBundle;
        if (bundle != null) {
            // This uses the same channel key as putItemInfo, so calling it after putItemInfo
            // overwrites the channel written there.
            bundle.putString("com.tencent_news_detail_chlid", channelId);
        }
    }
}
