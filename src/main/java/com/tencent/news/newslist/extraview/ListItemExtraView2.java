/*
 * Adds optional modules under a news list item: a special-topic entrance, a hot-event card, a
 * related-collection bar and a bottom entrance, and forwards write-back events to the vote,
 * interaction and collection views already in the row. Each bind method checks the item's Item and
 * either shows its module and returns true, or hides the module by its view id and returns false.
 * The show methods look the module up by id inside the RelativeLayout parent and create it only
 * when absent, so rebinding a recycled row reuses the view. Every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call and its arguments
 * to it and skips the body below.
 */
package com.tencent.news.newslist.extraview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.search.HotEventExKt;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.news.list.R;
import com.tencent.news.newslist.extraview.bottom.BottomEntrance;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.auto.ListExposureReporter;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.view.HotEventCard;
import com.tencent.news.ui.speciallist.view.topvote.WeiboVoteContainer;
import com.tencent.news.ui.speciallist.view.voteglobal.VideoPkVoteView;
import com.tencent.news.ui.view.InteractionBottomBar;
import com.tencent.news.ui.view.RelateCollectionBottomBar;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Row-level extension of ListItemExtraView working on the view holder's itemView; handleExtraBind
 * is the hook where subclasses add their own modules.
 */
public class ListItemExtraView2 extends ListItemExtraView {
    public ListItemExtraView2(@NonNull BaseNewsViewHolder baseNewsViewHolder) {
        super(baseNewsViewHolder);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, baseNewsViewHolder);
        }
    }

    /**
     * Click target for the special entrance; the EventCollector before and after calls wrap the
     * navigation so the click is recorded around it.
     */
    private void onSpecialEntryClicked(Item item, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, item, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // The context type must be set before buildItemRequest so the opened page sees the
        // entrance item tagged as "speicalEntry"; the request uses the entrance item's own title
        // and position 0.
        ListContextInfoBinder.setContextType2("speicalEntry", item.getSpecialEntranceListItem());
        RouterFacade.buildItemRequest(getContext(), item.getSpecialEntranceListItem(), getItemKey(), item.getSpecialEntranceListItem().getTitle(), 0).navigate();
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onReceiveWriteBackEvent(@NonNull NewsListItem item, @NonNull ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, item, event);
            return;
        }
        // Order matters here: the base class handles the event first, then each sub-view present
        // in this row gets it, and views not inflated for this row are simply not found.
        super.onReceiveWriteBackEvent(item, event);
        Item article = item.getItem();
        View itemView = viewHolder.itemView;
        RelateCollectionBottomBar collectionBottomBar = (RelateCollectionBottomBar) itemView.findViewById(R.id.relate_collection_bottom_bar);
        if (collectionBottomBar != null) {
            collectionBottomBar.onReceiveWriteBackEvent(event);
        }
        // The interaction footer is only updated when the article wants the Weibo footer and the
        // footer is currently visible, so a hidden footer keeps its old state until the next bind.
        if (article != null && article.needShowWeiboFoot()) {
            InteractionBottomBar footView = (InteractionBottomBar) itemView.findViewById(R.id.bottom);
            if (footView != null && footView.getVisibility() == View.VISIBLE) {
                footView.onReceiveWriteBackEvent(event);
            }
        }
        // Vote updates need the article because they write the new VoteProject or comment data
        // back into it; the video PK view does not, so it is dispatched even when the article is
        // null.
        if (article != null) {
            updateVoteContainer(item, event, article, itemView);
        }
        dispatchVideoPkWriteBack(event, itemView);
    }

    /**
     * Fills an existing or newly created entrance view; a null article leaves the view unchanged
     * but still visible if the caller showed it.
     */
    public final void bindSpecialEntranceView(@NonNull NewsListItem item, Item article, @NonNull View specialEntrance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, item, article, specialEntrance);
            return;
        }
        if (article == null) {
            return;
        }
        TextView title = (TextView) specialEntrance.findViewById(com.tencent.news.res.R.id.title);
        if (title != null) {
            ViewUtils.setTextValue(title, ExtraViewHelper.getSpecialEntranceTitle(article.getSpecialEntranceListItem()));
        }
        // The exposure report is fired on every bind, keyed by the entrance item rather than the
        // article.
        ExtraViewHelper.reportItemClick(specialEntrance, article.getSpecialEntranceListItem());
        int bottomMargin = DimenUtils.getDimens(com.tencent.news.res.R.dimen.D33);
        // Bottom spacing is D33 plus the item's extra count when that count is positive, e.g.
        // extraCount 3 gives D33 + 3, and 0 or less gives plain D33.
        ViewUtils.setMargin(specialEntrance, 4096, item.getExtraCount() > 0 ? bottomMargin + item.getExtraCount() : bottomMargin);
        // The listener captures this article, so it is reset on each bind to avoid a recycled row
        // opening the previous item's topic.
        specialEntrance.setOnClickListener(v -> onSpecialEntryClicked(article, v));
    }

    public final void dispatchVideoPkWriteBack(@NonNull ListWriteBackEvent event, View itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, event, itemView);
            return;
        }
        //投票内容
        VideoPkVoteView videoPkVoteView = (VideoPkVoteView) itemView.findViewById(R.id.vote_pk_container);
        // The null check on event guards against callers that pass null despite the annotation.
        if (videoPkVoteView != null && event != null) {
            videoPkVoteView.onReceiveWriteBackEvent(event);
        }
    }

    @Override
    public boolean handleItemClick(@NonNull View itemRoot, @NonNull NewsListItem item, View view, ListPage listPageBase, ListItemHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this, itemRoot, item, view, listPageBase, host);
        }
        // The cast assumes item rows use a RelativeLayout root; any other root type throws
        // ClassCastException. By default handleExtraBind returns false, so the click is not
        // consumed.
        return handleExtraBind((RelativeLayout) itemRoot, item, view, listPageBase, host);
    }

    /**
     * 绑定底部总入口
     */
    public boolean bindBottomEntrance(final @NonNull RelativeLayout baseParent, @NonNull NewsListItem item, boolean isNightMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, new Object[]{this, baseParent, item, Boolean.valueOf(isNightMode)});
        }
        // A fresh BottomEntrance is created per call, so no state is kept between binds; its
        // return value is passed straight back.
        return new BottomEntrance().updateBottomEntrance(baseParent, item, isNightMode);
    }

    /**
     * Expects a non-null article; the only caller, showHotEvent, is reached from bindHotEvent
     * after its null check.
     */
    public final void bindHotEventCard(@NonNull NewsListItem item, Item article, HotEventCard hotEventCard) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item, article, hotEventCard);
            return;
        }
        String channelId = item.getChannel();
        // The follow button is forced hidden whenever the client experiment for event tags with
        // follow is off.
        hotEventCard.setForceHideFocusBtn(!ClientExpHelper.isEventTagEntryWithFocus());
        // A valid hot event wins over tag info; when neither id is valid the card is left with
        // whatever data it held before.
        if (HotEventExKt.isIdValid(article.getHotEvent())) {
            hotEventCard.setData(article.getHotEvent(), channelId);
        } else if (TagInfoItemKt.isIdValid(article.getTagInfoItem())) {
            hotEventCard.setTagData(article.getTagInfoItem(), channelId);
        }
    }

    @Override
    public int getContentViewId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return R.id.list_item_extra_bottom_bar_container2;
    }

    /**
     * 显示热点事件模块
     */
    public boolean bindHotEvent(final @NonNull RelativeLayout baseParent, @NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, baseParent, item);
        }
        Item article = item.getItem();
        if (article == null) {
            return false;
        }
        // The decision depends on both the article and the channel, so the same article can show
        // the card in one channel and not another.
        if (ItemClassifier.needShowHotEvent(article, item.getChannel())) {
            showHotEvent(baseParent, item, article);
            return true;
        } else {
            // Hiding by id is harmless when the card was never created, since nothing is found.
            ViewUtils.setViewVisibility(baseParent.findViewById(R.id.hot_event_card_module), View.GONE);
            return false;
        }
    }

    public final void updateVoteContainer(@NonNull NewsListItem item, @NonNull ListWriteBackEvent event, Item article, View itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, item, event, article, itemView);
            return;
        }
        // Rows without the vote topic container ignore the event entirely.
        WeiboVoteContainer weiboVoteContainer = (WeiboVoteContainer) itemView.findViewById(R.id.vote_topic_container);
        if (weiboVoteContainer != null && event != null) {
            // A vote write-back is accepted only for event code 37 carrying a VoteProject, and
            // only replaces the article's vote when the vote ids match, so an update for another
            // vote is dropped.
            if (event.getCode() == 37 && event.getValue() instanceof VoteProject) {
                VoteProject voteProject = (VoteProject) event.getValue();
                VoteProject oldVoteContent = article.getVoteProject();
                // An article that had no vote project is not given one here.
                if (oldVoteContent != null) {
                    if (StringUtil.isEqual(voteProject.voteId, oldVoteContent.voteId)) {
                        article.setVoteProject(voteProject);
                        weiboVoteContainer.refresh(article, item.getPosition());
                    }
                }
            }
            // Comment events are handled separately; the container refreshes only when
            // ListItemUtils reports the event changed the article.
            if (ListItemUtils.applyCommentEvent(event, article)) {
                weiboVoteContainer.refresh(article, item.getPosition());
            }
        }
    }

    /**
     * 显示关联播放列表模块
     */
    public boolean bindRelateCollection(final @NonNull RelativeLayout baseParent, @NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, baseParent, item);
        }
        Item article = item.getItem();
        if (article == null) {
            return false;
        }
        // Creation and visibility are split: this decides the module is wanted, while
        // showRelateCollection makes the bar visible only if the article carries the shown flag.
        if (article.needShowRelateVideoCollectionEntrance()) {
            showRelateCollection(baseParent, article, item);
            return true;
        } else {
            ViewUtils.setViewVisibility(baseParent.findViewById(R.id.relate_collection_bottom_bar), View.GONE);
            return false;
        }
    }

    public final void showSpecialEntrance(@NonNull RelativeLayout baseParent, @NonNull NewsListItem item, Item article) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, baseParent, item, article);
            return;
        }
        // Reusing the view found by id prevents a second entrance being added each time a recycled
        // row is bound.
        View v = baseParent.findViewById(R.id.special_entrance_container);
        if (v == null) {
            v = createSpecialEntranceView(baseParent);
        }
        // Inflation can return null, in which case nothing is shown and the bind still reports
        // true to its caller.
        if (v == null) {
            return;
        }
        ViewUtils.setViewVisibility(v, View.VISIBLE);
        bindSpecialEntranceView(item, article, v);
    }

    public final void showHotEvent(@NonNull RelativeLayout baseParent, @NonNull NewsListItem item, Item article) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, baseParent, item, article);
            return;
        }
        View view = baseParent.findViewById(R.id.hot_event_card_module);
        if (view == null) {
            view = createHotEventCard(baseParent);
        }
        // Also guards against an unrelated view carrying the same id; then the card is neither
        // shown nor bound.
        if (!(view instanceof HotEventCard)) {
            return;
        }
        ViewUtils.setViewVisibility(view, View.VISIBLE);
        HotEventCard hotEventCard = (HotEventCard) view;
        bindHotEventCard(item, article, hotEventCard);
    }

    public final void showRelateCollection(@NonNull RelativeLayout baseParent, Item article, NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, baseParent, article, item);
            return;
        }
        View v = baseParent.findViewById(R.id.relate_collection_bottom_bar);
        if (v == null) {
            v = createRelateCollectionBar(baseParent);
        }
        if (v == null) {
            return;
        }
        // Visibility follows the has_show_normal_article_video_collection_entrance signal on the
        // article, not the result of needShowRelateVideoCollectionEntrance.
        ViewUtils.setViewVisible(v, article.hasSigValue("has_show_normal_article_video_collection_entrance"));
        // Data is set even while the bar is hidden, so it is ready if the flag later becomes true.
        if (v instanceof RelateCollectionBottomBar) {
            ((RelateCollectionBottomBar) v).setData(article, getItemKey(), item.getPosition());
        }
    }

    /**
     * 显示专题入口
     */
    public boolean bindSpecialEntrance(final @NonNull RelativeLayout baseParent, @NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, baseParent, item);
        }
        Item article = item.getItem();
        if (article == null) {
            return false;
        }
        // Returns true once the entrance is requested, even if showSpecialEntrance could not
        // create the view.
        if (article.needShowSpecialEntrance()) {
            showSpecialEntrance(baseParent, item, article);
            return true;
        } else {
            ViewUtils.setViewVisibility(baseParent.findViewById(R.id.special_entrance_container), View.GONE);
            return false;
        }
    }

    /**
     * Inflated without attaching so the id and layout rules can be set before
     * ViewUtils.addViewSafely adds it to the parent.
     */
    public final View createSpecialEntranceView(@NonNull RelativeLayout baseParent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 12);
        if (redirector != null) {
            return (View) redirector.redirect((short) 12, this, baseParent);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.special_entrance_for_news_list_item, baseParent, false);
        if (v == null) {
            return null;
        }
        TextView title = (TextView) v.findViewById(com.tencent.news.res.R.id.title);
        if (title != null) {
            // The entrance title is kept to one line; longer text is also limited by
            // getSpecialEntranceTitle.
            title.setMaxLines(1);
        }

        // Giving the view this id is what lets showSpecialEntrance and bindSpecialEntrance find it
        // on later binds.
        v.setId(R.id.special_entrance_container);
        ViewUtils.addViewSafely(baseParent, v);
        ViewUtils.setMarginBottom(v, DimenUtils.getDimens(com.tencent.news.res.R.dimen.D16));
        // Anchored below the footer, the bottom bar container and the PK vote view via
        // ViewUtils.addRule so it sits after the row's other bottom content.
        ViewUtils.addRule(v, RelativeLayout.BELOW, R.id.bottom);
        ViewUtils.addRule(v, RelativeLayout.BELOW, R.id.bottom_bar_container);
        ViewUtils.addRule(v, RelativeLayout.BELOW, R.id.vote_pk_container);
        return v;
    }

    public final View createHotEventCard(@NonNull RelativeLayout baseParent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 10);
        if (redirector != null) {
            return (View) redirector.redirect((short) 10, this, baseParent);
        }
        // Built in code rather than inflated, with full width, D33 side margins and a D16 bottom
        // margin.
        HotEventCard hotEventCard = new HotEventCard(getContext());
        hotEventCard.setId(R.id.hot_event_card_module);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int separate = DimenUtils.getDimens(com.tencent.news.res.R.dimen.D33);
        layoutParams.leftMargin = separate;
        layoutParams.rightMargin = separate;
        layoutParams.bottomMargin = DimenUtils.getDimens(com.tencent.news.res.R.dimen.D16);
        // The id set above must be in place before adding, since showHotEvent and bindHotEvent
        // look the card up by that id.
        baseParent.addView(hotEventCard, layoutParams);
        ViewUtils.addRule(hotEventCard, RelativeLayout.BELOW, R.id.bottom);
        ViewUtils.addRule(hotEventCard, RelativeLayout.BELOW, R.id.bottom_bar_container);
        ViewUtils.addRule(hotEventCard, RelativeLayout.BELOW, R.id.vote_pk_container);
        return hotEventCard;
    }

    public final View createRelateCollectionBar(@NonNull RelativeLayout baseParent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 13);
        if (redirector != null) {
            return (View) redirector.redirect((short) 13, this, baseParent);
        }
        View hotEventCard;
        // Same layout as the hot-event card; the id set next is what showRelateCollection,
        // bindRelateCollection and onReceiveWriteBackEvent use to find the bar.
        hotEventCard = new RelateCollectionBottomBar(getContext());
        hotEventCard.setId(R.id.relate_collection_bottom_bar);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int separate = DimenUtils.getDimens(com.tencent.news.res.R.dimen.D33);
        layoutParams.leftMargin = separate;
        layoutParams.rightMargin = separate;
        layoutParams.bottomMargin = DimenUtils.getDimens(com.tencent.news.res.R.dimen.D16);
        baseParent.addView(hotEventCard, layoutParams);
        ViewUtils.addRule(hotEventCard, RelativeLayout.BELOW, R.id.bottom);
        ViewUtils.addRule(hotEventCard, RelativeLayout.BELOW, R.id.bottom_bar_container);
        ViewUtils.addRule(hotEventCard, RelativeLayout.BELOW, R.id.vote_pk_container);
        return hotEventCard;
    }

    /**
     * 外部子类重写该方法。
     * 扩展改造uiConfig中其他extraview对应的功能
     *
     * @param baseParent parent
     * @param item data
     * @param view view
     * @param listPageBase IListPage
     * @param host host
     */
    public boolean handleExtraBind(@NonNull RelativeLayout baseParent, @NonNull NewsListItem item, View view, ListPage listPageBase, ListItemHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26342, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, baseParent, item, view, listPageBase, host);
        }
        // Default consumes nothing; subclasses return true when they handled the bind themselves.
        return false;
    }

    /**
     * Static helpers shared by the entrance binding code, with no state of their own.
     */
    public static class ExtraViewHelper {
        public static void reportItemClick(View specialEntrance, Item moreInfoItem) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26341, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, specialEntrance, moreInfoItem);
                return;
            }
            // A new ListExposureReporter is created for each report.
            new ListExposureReporter().reportExposure(specialEntrance, moreInfoItem);
        }

        //专题的文字样式
        public static String getSpecialEntranceTitle(Item moreInfoItem) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26341, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, moreInfoItem);
            }
            // A null item gives an empty title rather than throwing, so callers can pass the
            // entrance item unchecked.
            if (moreInfoItem == null) {
                return "";
            }
            String text2uartet = moreInfoItem.getSpecialTitle();
            // Falls back to the item's plain title when the special title is empty, then passes
            // the text through StringUtil.truncate with a limit of 22.
            if (StringUtil.isEmpty(text2uartet)) {
                text2uartet = moreInfoItem.getTitle();
            }
            return StringUtil.truncate(text2uartet, 22);
        }

    }
}
