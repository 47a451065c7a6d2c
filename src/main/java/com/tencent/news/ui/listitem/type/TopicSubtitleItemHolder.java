/*
 * A topic list item whose count line and description depend on the topic kind. bindJoinCount picks
 * the count text: UGC topics get a fixed invitation, type "0" and activity topics show reads, and
 * star topics show votes and then reads. buildDescription ignores its TopicItem argument and
 * builds the text from the holder's Item. That text is an optional Weibo front label and title,
 * then a bold, themed source name with a colon, then a title chosen by item kind. The label helper
 * is created lazily, and when it reports a bound label it rebuilds the description.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.tencent.news.LayoutResIds;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.weibo.WeiboFrontLabelHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

/**
 * 专题列表项：展示参与/阅读数，以及带来源昵称的描述
 */
public class TopicSubtitleItemHolder extends TopicListItem2 {

    public WeiboFrontLabelHelper weiboSpanHelper;

    public TopicSubtitleItemHolder(Context context) {
        super(context);
    }

    @Override
    public Item getFirstMidFlowItem(NewsDetailItem newsDetailItem) {
        return null == newsDetailItem ? null : newsDetailItem.mNewsExtraItem;
    }

    @Override
    public String getMidFlowListKey() {
        return "midFlowNewsListAfterH5";
    }

    @Override
    public int getLayoutId() {
        return LayoutResIds.topicSubtitleListItem;
    }

    @Override
    public void bindJoinCount(TopicItem item) {
        // The view is cleared first and always set at the end, so topics of any other kind end
        // with empty text.
        topicCountView.setText("");

        String countTxt = "";

        if (item.isUgc()) {
            countTxt = "一起参与圈子讨论吧";
        } else if ("0".equalsIgnoreCase(item.getTopicType()) || item.isActivityType()) {
            // The counts come from the topicItem field, not the item parameter. In this branch
            // countTxt is still empty, so only the first format ever applies.
            if (topicItem.readNum > 0) {
                if (StringUtil.isEmpty(countTxt)) {
                    countTxt += String.format("%s阅读", StringUtil.formatLongCount(topicItem.readNum));
                } else {
                    countTxt += String.format("，%s阅读", StringUtil.formatLongCount(topicItem.readNum));
                }
            }
            // 明星专题
        } else if (item.isStarType()) {
            // Example: 5 votes and 10 reads give
            // formatLongCount(5)+"打榜，"+formatLongCount(10)+"阅读". With 0 votes the text starts
            // directly with the read count and has no comma.
            if (topicItem.getTpjoincount() > 0) {
                countTxt += String.format("%s打榜", StringUtil.formatLongCount(topicItem.getTpjoincount()));
            }

            if (topicItem.readNum > 0) {
                if (StringUtil.isEmpty(countTxt)) {
                    countTxt += String.format("%s阅读", StringUtil.formatLongCount(topicItem.readNum));
                } else {
                    countTxt += String.format("，%s阅读", StringUtil.formatLongCount(topicItem.readNum));
                }
            }
        }
        topicCountView.setText(countTxt);
    }

    @Override
    public SpannableStringBuilder buildDescription(TopicItem item) {
        // Uses the holder's item and descView; the TopicItem argument is not used.
        return buildItemDescription(this.item, descView);
    }

    public void applyWeiboSpans(SpannableStringBuilder builder, TextView view, String channel, Item item) {
        // The helper is created once per holder. Its callback rebuilds the description from
        // topicItem, so a label bound later redraws the text.
        if (null == weiboSpanHelper) {
            weiboSpanHelper = new WeiboFrontLabelHelper(new WeiboFrontLabelHelper.LabelBindListener() {
                @Override
                public void onLabelBound(TextView textView, String channelId, Item item) {
                    bindDescription(topicItem);
                }
            });
        }
        // The label is bound, then the front label and front title are appended in that order,
        // ahead of the source name.
        weiboSpanHelper.bindLabel(view, channel, item);
        weiboSpanHelper.appendFrontLabel(builder);
        weiboSpanHelper.appendFrontTitle(builder);
    }

    public SpannableStringBuilder buildItemDescription(Item item, TextView view) {
        if (null == item) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 有前置标签信息，但标题或标签列表为空
        if (item.getFront_label_info() != null &&
                (TextUtils.isEmpty(item.getFront_label_info().title) || CollectionUtils.isEmptyArray(item.getFront_label_info().labelList))) {
            applyWeiboSpans(builder, view, listKey, this.item);
        }

        // The source is taken from this.item, while the title below uses the item parameter.
        String source = getSourceName(this.item);

        if (StringUtil.isEmpty(source)) {
            // getSourceName returns "" when there is no guest info, and that is replaced here.
            // From this point source is non-empty, so the next two checks always pass.
            source = "腾讯网友";
        }

        if (!StringUtil.isEmpty(source)) {
            source += ":";
        }

        if (!StringUtil.isEmpty(source)) {
            SpannableString st = new SpannableString(source);
            // Bold and the theme's list title color cover the whole "name:" prefix.
            st.setSpan(new StyleSpan(Typeface.BOLD), 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            final int colorId = SkinHelper.getThemeColor(ResColors.listTitleColor);
            st.setSpan(new ForegroundColorSpan(colorId), 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(st);
        }

        String title = "";
        // Comment items use the reply content as the title.
        if (item.isCommentWeiBo()) {
            // The reply content has its HTML tags stripped, its entities converted to text, and is
            // then trimmed.
            title = StringUtil.trimOrEmpty(StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(item.getCommentData().getReplyContent())));
        } else if (item.isWeiBo() && item.getTitle().indexOf("\n") >= 0) { // 有正文内容
            // Weibo titles that contain a newline have their blank lines collapsed instead of
            // using the match title.
            title = StringUtil.collapseBlankLines(item.getTitle());
        } else {
            title = item.getMatchTitleAfterBreak();
        }

        // An empty title adds nothing, so the result may hold only the label and the source
        // prefix.
        if (!StringUtil.isEmpty(title)) {
            SpannableString st = new SpannableString(title);
            final int colorId = SkinHelper.getThemeColor(ResColors.listTitleColor);
            st.setSpan(new ForegroundColorSpan(colorId), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(st);
        }
        return builder;
    }

    /**
     * The fallback order is the given name, then the item's source, then the default nickname. For
     * example, an empty nick with source "X" returns "X".
     */
    public final String fallbackSource(String origin) {
        if (StringUtil.isEmpty(origin)) {
            if (!StringUtil.isEmpty(this.item.getSource())) {
                return this.item.getSource();
            } else {
                return "腾讯网友";
            }
        }
        return origin;
    }

    public final String getSourceName(Item item) {
        GuestInfo top = GuestInfoUtils.getGuestInfo(item);
        // With no guest info the method returns "" without trying the item's source.
        // buildItemDescription then uses the default nickname.
        if (top == null) {
            return "";
        }
        String name = top.getNick();
        return fallbackSource(name);
    }

}
