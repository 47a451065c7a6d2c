/*
 * Shows a topic row in a news detail list: a leading set of icons and one line that joins either
 * the topic's hot-rank position or its participant count with the topic name. bindDetailItem takes
 * the first entry of the detail's topFlowNewsList and tags it with context and page type. It then
 * attaches the resolved topic, draws it through refreshTopicInfo and wires a click that opens the
 * topic list. Write-back events whose key matches the topic id feed a new join count into
 * updateJoinCount, which redraws only when the count has changed. The nested TopicDisplayHelper
 * holds the static formatting and icon-building steps, and every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call over and skips
 * its body.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonLayouts;
import com.tencent.news.CommonResIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.model.pojo.RankTip;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;
import java.util.Locale;

public class TopicRankItem extends NewsDetailListViewItem {

    /**
     * Topic currently shown. It is replaced only when a bind finds a topic and otherwise keeps its
     * previous value; the click listener reads it at click time.
     */
    public TopicItem topicItem;
    public TextView topicCountView;
    public LinearLayout rankIconContainer;
    public ViewGroup topicContainer;

    public TopicRankItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15480, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }

        // The views stay null when there is no container.
        if (container != null) {
            topicContainer = (ViewGroup) container.findViewById(CommonResIds.layout_topic);
            topicCountView = (TextView) container.findViewById(CommonResIds.tv_hot_join_num);
            rankIconContainer = (LinearLayout) container.findViewById(CommonResIds.rank_icon_container);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15480, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, event);
            return;
        }
        // Only code-4 events are handled. The key is compared with the topic id ignoring case, so
        // a write-back for a different topic is ignored.
        if (event != null && event.getCode() == 4 && topicItem != null && event.getKey() != null &&
                event.getKey().equalsIgnoreCase(topicItem.getTpid())) {
            updateJoinCount(event.getLongValue());
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15480, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return CommonLayouts.list_item_newsdetail_topic_rank;
    }

    @Override
    public void bindDetailItem(NewsDetailItem detailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15480, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, detailItem);
            return;
        }
        super.bindDetailItem(detailItem);
        if (detailItem != null) {
            NewsDetailRelateModule relateModule = detailItem.mRelateModule;
            if (relateModule != null) {
                // Only the first entry of topFlowNewsList is used. An empty list, a null entry or
                // a missing relate module leaves item and topicItem as they were.
                List<Item> newsList = relateModule.topFlowNewsList;
                if (!CollectionUtils.isEmpty(newsList)) {
                    Item firstItem = newsList.get(0);
                    if (firstItem != null) {
                        item = firstItem;
                        ListContextInfoBinder.setContextType2("topFlowNewsList", firstItem);
                        ListContextInfoBinder.setPageType2("detail", item);
                        // The first item's own topic only gates this step. The topic actually
                        // stored comes from ListItemUtils.getTopicItem on the detail item and
                        // overwrites the item's topic, id and name.
                        if (firstItem.getTopic() != null) {
                            topicItem = ListItemUtils.getTopicItem(detailItem);
                            item.setTopic(topicItem);
                            TopicDisplayHelper.copyTopicToItem(item, topicItem);
                            refreshTopicInfo(topicItem);
                        }
                    }
                }
            }
        }

        // A new listener is set on each bind. It reads topicItem through getTopicItem when
        // clicked, so later write-back updates are reflected, and it does nothing beyond event
        // reporting while no topic is set.
        if (topicContainer != null) {
            topicContainer.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15478, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TopicRankItem.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15478, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (getTopicItem(TopicRankItem.this) != null) {
                        TopicRouter.openTopicListWithItem(getTopicItem(TopicRankItem.this),
                                TopicRankItem.this.item, getItemContext(), listKey, "");
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    public final void updateJoinCount(long joinCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15480, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, joinCount);
            return;
        }
        // An equal count is skipped so the icons and text are not rebuilt for nothing; otherwise
        // the shown topic object is updated in place before redrawing.
        if (topicItem != null && topicItem.getTpjoincount() != joinCount) {
            topicItem.setTpjoincount(joinCount);
            refreshTopicInfo(topicItem);
        }
    }

    public final void refreshTopicInfo(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15480, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, topicItem);
            return;
        }
        if (topicItem == null) {
            return;
        }
        String topicName = topicItem.getTpname();
        long joinCount = topicItem.getTpjoincount();
        RankTip rankTip = topicItem.rankTip;
        // A rank above zero takes precedence over the join count. Example: rank 3 shows the hot
        // icon and "话题榜第3名 · name"; no rank with 25000 joins shows three rank icons and "2.5万人在聊 ·
        // name".
        boolean hasHotRank = rankTip != null && rankTip.rank > 0;
        int hotRank = hasHotRank ? rankTip.rank : 0;

        if (hasHotRank) {
            TopicDisplayHelper.showHotIcon(getContext(), rankIconContainer);
            CharSequence spannableTitle = TopicDisplayHelper.buildTopicTitle(
                    TopicDisplayHelper.formatRankText(hotRank), topicName);
            topicCountView.setText(spannableTitle);
        } else {
            TopicDisplayHelper.showRankIcons(getContext(), rankIconContainer,
                    TopicDisplayHelper.getJoinCountLevel(joinCount));
            CharSequence spannableTitle = TopicDisplayHelper.buildTopicTitle(
                    TopicDisplayHelper.formatJoinCountText(joinCount), topicName);
            topicCountView.setText(spannableTitle);
        }
    }

    /**
     * Static accessor that the anonymous click listener uses to read the current topic of the
     * given row.
     */
    public static TopicItem getTopicItem(TopicRankItem rankItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15480, (short) 7);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 7, rankItem);
        }
        return rankItem.topicItem;
    }

    public static class TopicDisplayHelper {

        /**
         * Copies only the id and name, and does nothing if either argument is null.
         */
        public static void copyTopicToItem(Item item, TopicItem topicItem) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15479, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, item, topicItem);
                return;
            }
            if (topicItem != null && item != null) {
                item.setTpid(topicItem.getTpid());
                item.setTpname(topicItem.getTpname());
            }
        }

        public static CharSequence buildTopicTitle(String hotJoinCount, String topicName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15479, (short) 3);
            if (redirector != null) {
                return (CharSequence) redirector.redirect((short) 3, hotJoinCount, topicName);
            }
            // The count segment plus " ·" is coloured across its whole length, and the name is
            // appended after a space. Example: "523人在聊" and name T give "523人在聊 · T" with the
            // first 8 characters coloured; a blank count yields a result that starts with the
            // space.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!StringUtil.isBlank(hotJoinCount)) {
                String joinCountText = hotJoinCount + " \u00B7";
                SpannableString hotJoinString = new SpannableString(joinCountText);
                ForegroundColorSpan joinCountSpan = new ForegroundColorSpan(Color.parseColor("#f83a4f"));
                hotJoinString.setSpan(joinCountSpan, 0, joinCountText.length(), Spanned
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(hotJoinString);
            }
            if (!StringUtil.isBlank(topicName)) {
                builder.append(" ").append(topicName);
            }
            return builder;
        }

        public static String formatRankText(int rank) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15479, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, new Object[]{Integer.valueOf(rank)});
            }
            // Formats with the default locale. Example: rank 3 gives "话题榜第3名".
            return String.format("话题榜第%s名", rank);
        }

        public static String formatJoinCountText(long joinCount) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15479, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, new Object[]{Long.valueOf(joinCount)});
            }
            // Example: 99 gives "大家在聊" and 523 gives "523人在聊". For 25000, 25000 / 10000f = 2.5
            // gives "2.5万人在聊". %2.1f keeps one decimal, so 15499 shows as "1.5万人在聊".
            if (joinCount < 100) {
                return "大家在聊";
            } else if (joinCount < 10000) {
                return String.valueOf(joinCount) + "人在聊";
            } else {
                return String.format(Locale.CHINA, "%2.1f万人在聊", joinCount / 10000f);
            }
        }

        public static void showHotIcon(Context context, LinearLayout rankIconContainer) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15479, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, context, rankIconContainer);
                return;
            }
            // Clears any rank icons and adds one hot icon tagged with its own resource id;
            // showRankIcons checks that tag to tell that the container must be rebuilt.
            if (rankIconContainer != null) {
                if (rankIconContainer.getChildCount() > 0) {
                    rankIconContainer.removeAllViews();
                }
                IconFontView hotView = new IconFontView(context);
                hotView.setText(context.getResources().getString(ResourceIdTable.ic_rankerhot));
                hotView.setTextColor(Color.parseColor("#ff2840"));
                hotView.setTextSize(14);
                LinearLayout.LayoutParams hotViewParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                hotView.setLayoutParams(hotViewParams);
                hotView.setTag(ResourceIdTable.ic_rankerhot);

                rankIconContainer.addView(hotView);
            }
        }

        /**
         * Draws level rank icons, each with a 2dp right margin. Example: level 2 on a container
         * already holding two rank icons is skipped. Level 1 on a container holding the single hot
         * icon matches the count, but the tag still forces a rebuild.
         */
        public static void showRankIcons(Context context, LinearLayout container, int level) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15479, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, context, container, level);
                return;
            }
            // The icons are rebuilt when the child count differs from level, or when the
            // container still holds the hot icon.
            if (container != null && (container.getChildCount() != level || container.getChildCount() > 0
                    && Integer.valueOf(ResourceIdTable.ic_rankerhot).equals(container.getChildAt(0).getTag()))) {
                container.removeAllViews();
                for (int i = 0; i < level; i++) {
                    IconFontView iconFontView = new IconFontView(context);
                    iconFontView.setText(context.getResources().getString(ResourceIdTable.ic_rank));
                    iconFontView.setTextColor(Color.parseColor("#f04646"));
                    iconFontView.setTextSize(14);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DimenUtils.dpToPx(2);
                    iconFontView.setLayoutParams(params);
                    container.addView(iconFontView);
                }
            }
        }

        public static int getJoinCountLevel(long joinCount) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15479, (short) 4);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 4, new Object[]{Long.valueOf(joinCount)});
            }
            // Example: 523 gives 1, 5000 gives 2 and 25000 gives 3. Zero or negative counts fall
            // in the first band, so at least one icon is always requested.
            if (joinCount < 1000) {
                return 1;
            } else if (joinCount < 10000) {
                return 2;
            } else {
                return 3;
            }
        }
    }
}
