/*
 * Builds the clickable extras around a list item's title and opens the item's detail page.
 * setupClickableText is the entry point for text. It puts a #topic# span and a #hot event# span in
 * front, appends the caller's text, then appends an original-link icon span. Each span carries a
 * click listener from the newXModel factories. jumpToDetail first checks canJumpToDetail, then
 * fills a Bundle, starts a detail-page preload chosen by the item's kind, and routes to the item's
 * page; getTopicItem resolves the topic used by the topic span, and canShowOriginalLink gates the
 * link span.
 */
package com.tencent.news.topic.topic.choice.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.biz.weibo.api.WeiboDetailBinder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.webdetails.webpage.datamanager.DetailPagePreloader;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.qnrouter.utils.RouterBundleHelper;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.topic.choice.model.HotEventClickHandler;
import com.tencent.news.topic.topic.choice.model.ItemClickHandler;
import com.tencent.news.topic.topic.choice.model.TopicClickHandler;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.ColoredClickableSpan;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.topic.TopicAttrs;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class ItemSpanHelper {
    /**
     * Read once when the class loads. getDetailTitleHeight returns it unless the legacy remote
     * switch is on, in which case a different dimension is read on each call.
     */
    public static final int cachedDimen = DimenUtils.getDimensionPixel(ResourceIds.detailTitleHeight);

    /**
     * Appends "#title#" for the item's hot event and makes exactly that range clickable in the
     * topic theme color. It returns false and leaves the builder untouched when the item, builder,
     * event, event id or title is missing. Example: a builder holding 3 chars and the title "abc"
     * gives "#abc#" spanned over 3..8.
     */
    public static boolean appendHotEventSpan(Context context, SpannableStringBuilder spannableStringBuilder, Item item, String str, String str2) {
        if (item != null && spannableStringBuilder != null) {
            HotEvent hotEvent = item.getHotEvent();
            if (hotEvent == null || StringUtil.isEmpty(hotEvent.getCmsId()) || StringUtil.isEmpty(hotEvent.title)) {
                return false;
            }
            String str3 = "#" + hotEvent.title + "#";
            // The start offset is taken before appending, so the span covers only the new text.
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append(str3);
            spannableStringBuilder.setSpan(new ColoredClickableSpan(SkinHelper.getThemeColor(AttrRes2.topicColor), str3, newHotEventModel(context, item, hotEvent, str, str2)), length, spannableStringBuilder.length(), 0);
            return true;
        }
        return false;
    }

    /**
     * Appends a one-character placeholder drawn as the original-link icon, then a space. It
     * returns false with nothing appended when canShowOriginalLink rejects the item.
     */
    public static boolean appendOriginalLinkSpan(Context context, SpannableStringBuilder spannableStringBuilder, Item item, String str, ThemeSettingsHelper themeSettingsHelper, ListItemHost listItemHost) {
        if (!canShowOriginalLink(item)) {
            return false;
        }
        int themeValue = TopicAttrs.ORIGINAL_LINK_ICON;
        int linkAttr = context.getResources().getColor(ResColors.t_link);
        Drawable drawable = AppUtil.getGlobalApplication().getResources().getDrawable(themeValue);
        // Bounds must be set or the image span draws at zero size; the drawable's minimum size is
        // used as it is.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        OffsetImageSpan imageSpan = new OffsetImageSpan(drawable);
        int spanStart = spannableStringBuilder.length();
        // The ':' is never seen as text: the image span draws over it, and the clickable span on
        // the same single character makes the icon tappable. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.append(':');
        int spanEnd = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(imageSpan, spanStart, spanEnd, 17);
        spannableStringBuilder.setSpan(new ColoredClickableSpan(linkAttr, "原文链接", newOriginalLinkModel(context, item, str, listItemHost)), spanStart, spanEnd, 0);
        // The space is appended after both spans are set, so it lies outside the clickable range.
        spannableStringBuilder.append(" ");
        return true;
    }

    /**
     * Appends "#topic name#" as a clickable span, using the topic from getTopicItem. It returns
     * false for a null item, for an item whose forbid-topic-title flag is "1", for one that
     * ListItemUtils reports as topic show type one, and when the resolved topic lacks a name or
     * id.
     */
    public static boolean appendTopicSpan(Context context, SpannableStringBuilder spannableStringBuilder, Item item, String str, String str2, ThemeSettingsHelper themeSettingsHelper) {
        if (item == null || "1".equals(item.getForbidShowTopicTitle()) || ListItemUtils.isTopicShowTypeOne(item)) {
            return false;
        }
        TopicItem topicItem = getTopicItem(item);
        if (StringUtil.isEmpty(topicItem.getTpname()) || StringUtil.isEmpty(topicItem.getTpid())) {
            return false;
        }
        String str3 = "#" + topicItem.getTpname() + "#";
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(str3);
        spannableStringBuilder.setSpan(new ColoredClickableSpan(SkinHelper.getThemeColor(AttrRes2.topicColor), str3, newTopicModel(context, item, topicItem, str, str2)), length, spannableStringBuilder.length(), 0);
        return true;
    }

    /**
     * Gatekeeper for jumpToDetail. It rejects null items and topic section titles, weibo items
     * unless the WeiboDetailBinder service exists and can bind them, comment weibos whose first
     * comment is virtual, and a null context.
     */
    public static boolean canJumpToDetail(Context context, Item item) {
        if (item == null || item.isTopicSectionTitle()) {
            return false;
        }
        WeiboDetailBinder weiboDetailBinder = Services.get(WeiboDetailBinder.class);
        boolean needWeiboDetail = weiboDetailBinder != null && weiboDetailBinder.canBind(item);
        if (item.isWeiBo() && !needWeiboDetail) {
            return false;
        }
        if (item.isCommentWeiBo() && Comment.isVirtualComment(item.getFirstComment())) {
            return false;
        }
        if (context != null) {
            return true;
        }
        return false;
    }

    @NonNull
    public static TopicItem getTopicItem(@NonNull Item item) {
        Comment comment;
        // An item without its own TopicItem gets one built from its flat tpid and tpname fields,
        // so callers always get a non-null result.
        TopicItem topicItem = item.getTopic() == null ? new TopicItem(item.getTpid(), item.getTpname()) : item.getTopic();
        // For comment weibos, the first comment's bound topic replaces the one found so far only
        // when that one has no id.
        if (item.isCommentWeiBo() && (comment = item.getFirstComment()) != null && comment.bindTopic != null && StringUtil.isEmpty(topicItem.getTpid())) {
            topicItem = comment.bindTopic;
        }
        return topicItem;
    }

    public static int getDetailTitleHeight() {
        if (RemoteValues.isLegacyEnabled()) {
            return DimenUtils.getDimensionPixel(ResourceIds.detailTitleHeightLegacy);
        }
        return cachedDimen;
    }

    /**
     * Forwards to the host with a null last argument; without a host nothing happens.
     */
    public static void handleItemClick(View view, ListItemHost listItemHost, Item item, int i) {
        if (listItemHost != null) {
            listItemHost.onItemClick(view, item, i, null);
        }
    }

    /**
     * These factories create the listener each ColoredClickableSpan calls on tap. The hot event
     * and topic listeners get the page arguments str and str2 in that order; the original-link
     * listener gets the list host instead.
     */
    public static ColoredClickableSpan.OnSpanClickListener newHotEventModel(Context context, Item item, HotEvent hotEvent, String str, String str2) {
        return new HotEventClickHandler(context, hotEvent, item, str, str2);
    }

    public static ColoredClickableSpan.OnSpanClickListener newOriginalLinkModel(Context context, Item item, String str, ListItemHost listItemHost) {
        return new ItemClickHandler(context, item, str, listItemHost);
    }

    public static ColoredClickableSpan.OnSpanClickListener newTopicModel(Context context, Item item, TopicItem topicItem, String str, String str2) {
        return new TopicClickHandler(context, topicItem, item, str, str2);
    }

    /**
     * Returns false with no side effects when canJumpToDetail refuses. Otherwise it sets the
     * item's channel to str, stores the item and routing extras in a Bundle, starts a preload and
     * launches the page, then returns true. i is the 0-based list position.
     */
    public static boolean jumpToDetail(Context context, String str, Item item, int i, String str2, String str3, String str4, String str5) {
        if (!canJumpToDetail(context, item)) {
            return false;
        }
        String chlname = item.getChlname();
        Bundle bundle = new Bundle();
        // The channel is written onto the item itself before it is parceled, so any later user of
        // this item object also sees str.
        item.setChannel(str);
        bundle.putParcelable("com.tencent.news.detail", item);
        RouterBundleHelper.putChannel(bundle, str);
        bundle.putString("com.tencent_news_detail_chlid", str);
        bundle.putString("com.tencent.news.newsdetail", chlname);
        // Stored 1-based as a string: i = 4 becomes "5". The answer preload below passes the raw i
        // instead.
        int s_position = i + 1;
        bundle.putString("com.tencent_news_list_item", "" + s_position);
        if (item.isVideoWeiBo()) {
            bundle.putBoolean("key_from_list", true);
            bundle.putBoolean("key_video_resume_last", true);
        }
        // A module item type of 37 sets the flag handed to both the weibo preload and the default
        // preload.
        boolean isShowTopicComment = item.getModuleItemType() == 37;
        // Chooses the preload by comparing the route target registered for the weibo detail path
        // with the activity the resolver picks for this item. Answers are checked only when the
        // two differ, and every other item falls to the default preload.
        if (TextUtils.equals(DefaultRouterComponent.getInstance().getTarget("/topic/weibo/detail"), DetailActivityResolver.getDetailActivityName(item))) {
            DetailPagePreloader.getInstance().preloadWeiboDetail(item, str, chlname, "" + s_position, isShowTopicComment, false, false, false, "");
        } else if (item.isAnswer()) {
            Comment comment = item.getAnswerComment();
            DetailPagePreloader.getInstance().preloadDetailPage(item, comment, str, String.valueOf(i), str2);
        } else {
            DetailPagePreloader.getInstance().preloadWithDefaults(item, str, chlname, "" + s_position, isShowTopicComment, false, false);
        }
        // A page name is added only when the context is a BaseActivity; other contexts leave it
        // out.
        if (context instanceof BaseActivity) {
            bundle.putString("new_from_page", ((BaseActivity) context).getPageName());
        }
        if (item.isTopicModulePlaceholderItem()) {
            TopicRouter.makeTopicBundle(bundle, item.getNewsModule() != null ? item.getNewsModule().getTopicItem() : null, str, str2);
        }
        if (item.isCommentWeiBo()) {
            CommentActionHandler.putCommentExtras(bundle, item, true);
        }
        bundle.putString("activity_open_from", str3);
        bundle.putBoolean("isFromRssRecommend", false);
        // Hot-word extras are added only for a non-empty word. str5 is concatenated, so a null id
        // is stored as the text "null".
        if (!TextUtils.isEmpty(str4)) {
            bundle.putString("from_search_daily_hot_word", str4);
            bundle.putString("daily_hot_word_direct_into_newsid", "" + str5);
        }
        RouterFacade.requestForItem(context, item).withExtras(bundle).start();
        return true;
    }

    /**
     * Rejects null or forbidden items. When the remote default-link switch is on, only normal news
     * items and multi-image items qualify; when it is off, any other item does.
     */
    public static boolean canShowOriginalLink(Item item) {
        boolean isNewsItem;
        if (item == null || ItemStaticMethod.forbidOriginalLink(item)) {
            return false;
        }
        if (RemoteValueConfig.isDefaultOriginalLinkEnabled()) {
            if (!item.isNormalNewsItem() && !item.isMultiImgMode()) {
                isNewsItem = false;
                return isNewsItem;
            }
            isNewsItem = true;
            return isNewsItem;
        }
        return true;
    }

    /**
     * Expects a non-null activity and reports whether the list container view found in it is
     * visible.
     */
    public static boolean isListShown(Activity activity) {
        return ViewUtils.isVisible(activity.findViewById(ResIds.listContainer));
    }

    /**
     * Returns null and changes nothing when the TextView or theme helper is null; otherwise it
     * fills and returns the same builder that was passed in. z true skips the leading topic and
     * hot event spans, and z2 true skips the trailing original link.
     */
    public static SpannableStringBuilder setupClickableText(TextView textView, SpannableStringBuilder spannableStringBuilder, CharSequence charSequence, Item item, String str, ThemeSettingsHelper themeSettingsHelper, ListItemHost listItemHost, boolean z, boolean z2) {
        if (textView == null || themeSettingsHelper == null) {
            return null;
        }
        String str2 = "";
        // The channel from the host's list header helper goes to the topic and hot event
        // listeners; it stays empty when there is no header helper.
        if (listItemHost != null && listItemHost.getListHeaderHelper() != null) {
            str2 = listItemHost.getListHeaderHelper().getChannel();
        }
        if (!z) {
            // Order matters: the topic comes before the hot event, and both come before the body
            // text, so the result reads "#topic##event#text" followed by the icon.
            appendTopicSpan(textView.getContext(), spannableStringBuilder, item, str, str2, themeSettingsHelper);
            appendHotEventSpan(textView.getContext(), spannableStringBuilder, item, str, str2);
        }
        spannableStringBuilder.append(charSequence);
        if (!z2) {
            appendOriginalLinkSpan(textView.getContext(), spannableStringBuilder, item, str, themeSettingsHelper, listItemHost);
        }
        // LinkMovementMethod routes touches to the ClickableSpans. Highlight color 0 makes a
        // pressed span's background transparent, and setFocusable(false) after it keeps the
        // TextView from taking focus.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
        textView.setFocusable(false);
        return spannableStringBuilder;
    }
}
