/*
 * Shows a topic card inside a news detail list: icon, name, action button, join or read counts,
 * description, benefit icon and an optional PK vote view. All of them come from the first item of
 * the detail's mid-flow news list. bindDetailItem drives the whole bind. It stores that item in
 * item and the topic in topicItem, and the helper methods and the click listener read both fields
 * later. Write-back events can update the join count in place and are also passed on to the vote
 * view. Every method first checks PatchRedirectCenter and hands the call to a returned redirector.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.speciallist.view.voteglobal.TopicPkVoteView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopicListItem2 extends NewsDetailListViewItem {

    public ViewGroup topicContainer;
    public RoundedAsyncImageView topicIcon;
    public TextView topicNameView;
    public TextView topicActionView;
    public TextView topicCountView;
    public View descContainer;
    public TextView descView;
    public ImageView benefitIcon;
    public TopicPkVoteView voteView;

    /**
     * The topic being shown, set by bindDetailItem. bindJoinCount and buildDescription read counts
     * and descriptions from this field rather than from their argument, and the click listener and
     * write-back handling use it too.
     */
    public TopicItem topicItem;

    public TopicListItem2(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // A redirected constructor skips every view lookup, which leaves all view fields null.
            return;
        }

        // Lookups happen only when the parent created container; otherwise the view fields stay
        // null.
        if (container != null) {
            topicContainer = (ViewGroup) container.findViewById(CommonResIds.resId031);
            topicIcon = (RoundedAsyncImageView) container.findViewById(ResIds.topic_icon);
            topicNameView = (TextView) container.findViewById(CommonResIds.resId232);
            topicCountView = (TextView) container.findViewById(ResIds.topic_count);
            topicActionView = (TextView) container.findViewById(CommonResIds.resId193);
            descContainer = container.findViewById(ResIds.desc_container);
            descView = (TextView) container.findViewById(ResIds.desc_text);
            benefitIcon = (ImageView) container.findViewById(CommonResIds.resId061);
            voteView = (TopicPkVoteView) container.findViewById(CommonResIds.resId235);
        }
    }

    public static String getTopicTypeKey(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, topic);
        }
        // Checks run in this order and the first match wins, so a UGC topic whose type is "0"
        // yields "ugc", not "normal". A null topic, or one that matches none of the cases, gives
        // an empty string.
        if (topic == null) {
            return "";
        }
        if (topic.isUgc()) {
            return "ugc";
        }
        if ("0".equalsIgnoreCase(topic.getTopicType())) {
            return "normal";
        }
        if (topic.isActivityType()) {
            return "activity";
        }
        if (topic.isStarType()) {
            return "star";
        }
        return "";
    }

    public static String getTopicExtraKey(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, topic);
        }
        if (topic == null) {
            return "";
        }
        // Benefits take precedence over activity, so a topic with both yields "benefits".
        if (!StringUtil.isEmpty(topic.benefits)) {
            return "benefits";
        }
        if (!StringUtil.isEmpty(topic.activity)) {
            return "activity";
        }
        return "";
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, event);
            return;
        }
        // event code 4 carries an updated join count for the topic with the matching id
        if (event != null && event.getCode() == 4
                && topicItem != null && event.getKey() != null
                && event.getKey().equalsIgnoreCase(topicItem.getTpid())) {
            updateJoinCount(event.getLongValue());
        }
        // The vote view receives every non-null event, whatever its code or key.
        if (voteView != null && event != null) {
            voteView.onReceiveWriteBackEvent(event);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }

        return ResourceIdBlockA.resIdF017;
    }

    @Override
    public void bindDetailItem(NewsDetailItem newsDetailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, newsDetailItem);
            return;
        }
        // The parent bind runs first. After that, this method replaces item with the first
        // mid-flow entry, which isVotePkStyle and the click handler read later.
        super.bindDetailItem(newsDetailItem);
        Item firstItem = getFirstMidFlowItem(newsDetailItem);
        // If there is no first mid-flow item carrying a topic, the topic container is hidden and
        // none of the topic views are rebound.
        if (firstItem != null && firstItem.getTopic() != null) {
            ViewUtils.setVisibleOrGone(topicContainer, true);
            item = firstItem;
            // topicItem is taken from the detail item and is then set as item's topic below.
            topicItem = ListItemUtils.getTopicItem(newsDetailItem);
            String channel = getDetailChannel(newsDetailItem);
            // listKey is overwritten only when the detail has a non-empty channel; otherwise the
            // earlier value stays.
            if (!StringUtil.isEmpty(channel)) {
                listKey = channel;
            }
            item.setTopic(topicItem);
            // Context and page types are tagged on item before the topic fields are copied onto
            // it.
            ListContextInfoBinder.setContextType2(getMidFlowListKey(), item);
            ListContextInfoBinder.setPageType2("detail", item);
            TopicRankItem.TopicDisplayHelper.copyTopicToItem(item, topicItem);
            // Star topics get a different icon corner radius from every other topic type.
            if (topicItem.isStarType()) {
                topicIcon.setCornerRadius(ResourceIds.D10);
            } else {
                topicIcon.setCornerRadius(ResourceIds.D12);
            }
            // A failed icon load falls back to the shared fail bitmap.
            topicIcon.setUrl(topicItem.getIcon(),
                    ImageType.SMALL_IMAGE,
                    BackgroundImageUtils.getFailBitmap());
            bindActionText(topicItem, topicActionView);
            String title = topicItem.getTpname();
            topicNameView.setText(title);
            bindBenefitIcon(topicItem, benefitIcon);
            bindJoinCount(topicItem);
            // These calls run after item has been set, because bindDescription and bindVoteView
            // both check isVotePkStyle, which reads item.
            bindDescription(topicItem);
            applyTextSkin(topicItem, descView);
            bindVoteView();
        } else {
            ViewUtils.setVisibleOrGone(topicContainer, false);
        }
        // A new listener is set on every bind, even when the topic container was just hidden; it
        // checks topicItem only at click time.
        if (topicContainer != null) {
            topicContainer.setOnClickListener(new View.OnClickListener() {
                {
                    // The anonymous listener's initializer also checks for a redirector, but
                    // nothing follows it to skip.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15481, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, TopicListItem2.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15481, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }

                    // The click is reported to EventCollector before and after opening the topic
                    // list, and the reports still happen when topicItem is null.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (topicItem != null) {
                        TopicRouter.openTopicListWithItem(topicItem, item, getItemContext(), listKey, "");
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    public final void applyTextSkin(TopicItem topicItem, TextView textView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, topicItem, textView);
            return;
        }
        // Sets the text colour through SkinHelper from one fixed skin attribute, whatever the
        // topic.
        SkinHelper.setTextColorRes(textView, AttrRes2.attrGroup4Sub6);
    }

    public void bindDescription(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, topicItem);
            return;
        }
        // Text appears only if there is a description and the vote PK style is off. The else
        // branch also hides descContainer, which the visible branch makes visible again.
        SpannableStringBuilder spannableStringBuilder = buildDescription(topicItem);
        if (spannableStringBuilder != null
                && !StringUtil.isEmpty(spannableStringBuilder)
                && !isVotePkStyle()) {
            descContainer.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            descView.setText(spannableStringBuilder);
        } else {
            descView.setVisibility(View.GONE);
            descContainer.setVisibility(View.GONE);
        }
    }

    public void bindJoinCount(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, topic);
            return;
        }
        // Type checks use the topic argument, while counts come from the topicItem field; both
        // callers pass topicItem. UGC topics get a prompt with the formatted join count when it is
        // positive and a plain prompt otherwise. Normal and activity topics show only the read
        // count, and only when it is positive. Star topics show the join count, then the benefits
        // phrase if benefits exist, else the read count. Any other type leaves the text empty.
        topicCountView.setText("");
        String joinCountInfo = "";
        if (topic.isUgc()) {
            if (topicItem.getTpjoincount() > 0) {
                joinCountInfo = String.format("%s人正在聊，一起参与圈子讨论吧",
                        StringUtil.formatLongCount(topicItem.getTpjoincount()));
            } else {
                joinCountInfo = "一起参与圈子讨论吧";
            }
        } else if ("0".equalsIgnoreCase(topic.getTopicType()) || topic.isActivityType()) {
            if (topicItem.readNum > 0) {
                if (StringUtil.isEmpty(joinCountInfo)) {
                    joinCountInfo += String.format("%s阅读",
                            StringUtil.formatLongCount(topicItem.readNum));
                } else {
                    joinCountInfo += String.format("，%s阅读",
                            StringUtil.formatLongCount(topicItem.readNum));
                }
            }
        } else if (topic.isStarType()) {
            if (topicItem.getTpjoincount() > 0) {
                joinCountInfo += String.format("%s打榜",
                        StringUtil.formatLongCount(topicItem.getTpjoincount()));
            }
            // For example, a star topic with a join count of 0 and non-empty benefits gets just
            // the benefits phrase with no leading comma. With a positive join count, the phrase is
            // appended after a comma.
            if (!StringUtil.isEmpty(topicItem.benefits)) {
                if (!StringUtil.isEmpty(joinCountInfo)) {
                    joinCountInfo += "，打榜抢福利";
                } else {
                    joinCountInfo = "打榜抢福利";
                }
            } else if (topicItem.readNum > 0) {
                if (StringUtil.isEmpty(joinCountInfo)) {
                    joinCountInfo += String.format("%s阅读",
                            StringUtil.formatLongCount(topicItem.readNum));
                } else {
                    joinCountInfo += String.format("，%s阅读",
                            StringUtil.formatLongCount(topicItem.readNum));
                }
            }
        }

        topicCountView.setText(joinCountInfo);
    }

    public final void bindBenefitIcon(TopicItem topicItem, ImageView benefitIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, topicItem, benefitIcon);
            return;
        }
        // The icon is hidden by default and becomes visible only for a star topic with non-empty
        // benefits.
        benefitIcon.setVisibility(View.GONE);
        if (topicItem.isStarType()) {
            if (!StringUtil.isEmpty(topicItem.benefits)) {
                benefitIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void bindActionText(TopicItem topicItem, TextView actionBtn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, topicItem, actionBtn);
            return;
        }
        // The default background and label are set first, then overridden by type. UGC, normal and
        // activity topics switch to the join background. Star topics keep the default background
        // and get the benefits label only when benefits exist.
        SkinHelper.setViewBackgroundRes(actionBtn, ResDrawables.topic_action_btn_bg);
        actionBtn.setText("去看看");
        if (topicItem.isUgc()) {
            actionBtn.setText("去讨论");
            SkinHelper.setViewBackgroundRes(actionBtn, ResDrawables.topic_join_btn_bg);
        } else if ("0".equalsIgnoreCase(topicItem.getTopicType()) || topicItem.isActivityType()) {
            SkinHelper.setViewBackgroundRes(actionBtn, ResDrawables.topic_join_btn_bg);
            actionBtn.setText("去看看");
        } else if (topicItem.isStarType()) {
            actionBtn.setText("抢福利");
            if (StringUtil.isEmpty(topicItem.benefits)) {
                actionBtn.setText("去看看");
            }
        }
    }

    public final void bindVoteView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The vote view is bound with item and listKey and shown only in the vote PK style;
        // otherwise it is hidden.
        if (voteView != null && isVotePkStyle()) {
            voteView.setVoteData(item, listKey, 0);
            ViewUtils.setVisibleOrGone(voteView, true);
        } else {
            ViewUtils.setVisibleOrGone(voteView, false);
        }
    }

    public SpannableStringBuilder buildDescription(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 13);
        if (redirector != null) {
            return (SpannableStringBuilder) redirector.redirect((short) 13, this, topic);
        }

        String descText;
        // Type checks use the topic argument, but the plain description comes from the topicItem
        // field. Star topics use a benefits line if there are benefits, else an activity line,
        // else no text.
        if (topic.isActivityType()) {
            descText = topicItem.getDesc();
        } else if (topic.isStarType()) {
            if (!StringUtil.isEmpty(topic.benefits)) {
                descText = String.format("今日福利：%s", topic.benefits);
            } else if (!StringUtil.isEmpty(topic.activity)) {
                descText = String.format("网友围观：%s", topic.activity);
            } else {
                descText = "";
            }
        } else {
            descText = topicItem.getDesc();
        }

        // Returns null instead of an empty builder when there is no text, and bindDescription then
        // hides the description.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!StringUtil.isEmpty(descText)) {
            ssb.append(descText);
            return ssb;
        }
        return null;
    }

    public String getDetailChannel(NewsDetailItem newsDetailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, newsDetailItem);
        }

        // A null detail gives an empty channel, which bindDetailItem then ignores.
        return newsDetailItem == null ? "" : newsDetailItem.getChannel();
    }

    public Item getFirstMidFlowItem(NewsDetailItem detailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 3);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 3, this, detailItem);
        }
        // Returns the first entry of the relate module's mid-flow list, or null when the detail,
        // its relate module or the list is missing or empty.
        if (detailItem != null
                && detailItem.mRelateModule != null
                && !CollectionUtils.isEmpty(detailItem.mRelateModule.midFlowNewsList)) {
            return detailItem.mRelateModule.midFlowNewsList.get(0);
        }
        return null;
    }

    public final boolean isVotePkStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // True only when item exists, is a topic article, and has a topic that passes the vote PK
        // check. It reads item, not topicItem.
        return item != null
                && item.isTopicArticle()
                && item.getTopic() != null
                && item.getTopic().checkSatisfyVotePkStyle();
    }

    public final void updateJoinCount(long newPkCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, newPkCount);
            return;
        }
        // Nothing happens when no topic is bound or the count is unchanged. Otherwise the new
        // count is stored on topicItem and the count text is rebuilt.
        if (topicItem != null && topicItem.getTpjoincount() != newPkCount) {
            topicItem.setTpjoincount(newPkCount);
            bindJoinCount(topicItem);
        }

    }

    public String getMidFlowListKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15482, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }

        // This key is passed as the context type for the mid-flow item in bindDetailItem.
        return "midFlowNewsList";
    }
}
