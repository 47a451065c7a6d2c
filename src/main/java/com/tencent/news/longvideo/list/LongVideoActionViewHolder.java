/*
 * List row view holder for long-video action cards. It binds the title and playback info through
 * LongVideoInfoBinder, a subtitle prefixed by a colored uploader label, a favorite icon driven by
 * FavorPresenter and a dislike icon driven by DislikeBehavior. bind() runs on every content bind
 * and reuses the presenter and behavior, each created on first use. List show and hide are
 * forwarded to the info binder, and list destroy releases the favorite subscription. Subclasses
 * add content through bindExtras().
 */
package com.tencent.news.longvideo.list;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.longvideo.presenter.FavorPresenter;
import com.tencent.news.longvideo.presenter.LongVideoInfoBinder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.newslist.behavior.DislikeBehavior;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.ColoredClickableSpan;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResourceIds;

import org.jetbrains.annotations.Nullable;

public class LongVideoActionViewHolder extends BaseNewsViewHolder {

    /**
     * Set on every bind, and possibly null when the list item carries no item; write-back handling
     * and the favorite presenter read it.
     */
    public Item currentItem;
    public View headerView;
    public TextView titleView;
    public TextView subTitleView;
    public IconFontView collectIcon;
    public IconFontView dislikeIcon;
    public LongVideoInfoBinder presenter;
    /**
     * Null until the first bindTimeline(), then kept for the holder's life, which is why
     * onListDestroy checks it.
     */
    public FavorPresenter timelinePresenter;
    /**
     * Created by the first setupDislike() and reused; its callbacks return the dislike view and
     * anchor captured at creation.
     */
    public DislikeBehavior dislikeBehavior;

    public LongVideoActionViewHolder(View itemView) {
        super(itemView);
        headerView = findViewById2(VideoResourceIds.header);
        titleView = (TextView) findViewById2(ResIds.title);
        subTitleView = (TextView) findViewById2(VideoResourceIds.subTitle);

        collectIcon = (IconFontView) findViewById2(VideoResourceIds.collectIcon);
        dislikeIcon = (IconFontView) findViewById2(VideoResourceIds.dislikeIcon);

        ViewGroup container = (ViewGroup) findViewById2(VideoResourceIds.infoContainer);
        // The binder receives the whole item view as its container.
        presenter = new LongVideoInfoBinder(this, titleView, (ViewGroup) itemView);

        // Accessibility descriptions for the two icon-only buttons.
        ViewUtils.setContentDescriptionValue(collectIcon, "收藏");
        ViewUtils.setContentDescriptionValue(dislikeIcon, "不感兴趣");
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String scene) {
        super.onListShow(recyclerView, scene);
        // Showing the list starts the info binder's scroll-start handling; hiding it calls the
        // idle handling.
        presenter.onScrollStart(recyclerView, scene);
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String scene) {
        super.onListHide(recyclerView, scene);
        presenter.onScrollIdle(recyclerView, scene);
    }

    @Override
    public void onListDestroy(RecyclerView recyclerView, String scene) {
        super.onListDestroy(recyclerView, scene);
        // Null when the holder was never bound, since only bindTimeline() creates the presenter.
        if (timelinePresenter != null) {
            timelinePresenter.unsubscribe();
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        // When the event applies to the bound item, the item is marked read before the base class
        // handles the event.
        if (ListItemUtils.applyEventType1(event, currentItem)) {
            NewsReadStore.markItemRead(currentItem);
        }
        super.onReceiveWriteBackEvent(event);
    }

    @Override
    public void onBindContent(ListItemHolder itemHolder) {
        // Only LongVideoCompactItem2 rows are expected here; any other holder type fails the cast.
        bind((LongVideoCompactItem2) itemHolder);
    }

    public void bind(LongVideoCompactItem2 item) {
        if (item == null) {
            return;
        }
        currentItem = item.getItem();
        // With no item, the views keep showing the previous bind's content.
        if (currentItem == null) return;

        String channel = item.getChannel();

        presenter.bind(currentItem, channel);
        setSubTitle(currentItem);
        bindExtras(currentItem);

        // The whole row view serves as the dislike anchor.
        setupDislike(itemView, dislikeIcon, currentItem, channel);
        bindTimeline();
    }

    public final void bindTimeline() {
        // The null check keeps subscribe() to one call per holder, matched by the unsubscribe()
        // call in onListDestroy.
        if (timelinePresenter == null) {
            timelinePresenter = new FavorPresenter(getContext(), collectIcon, getTitleColorRes());
            timelinePresenter.subscribe();
        }
        // Rebinding happens on every bind, so the icon follows the newly bound item.
        timelinePresenter.bind(currentItem, getDataKey(), "timelineCellHeader");
    }

    public void setSubTitle(Item item) {
        ViewUtils.setTextOrGone(subTitleView, buildSubtitle(item));
    }

    public final CharSequence buildSubtitle(Item item) {
        String subTitle = StringUtil.nullToEmpty(item.getSubTitle());
        ListItemLeftBottomLabel upLabel = item.getUpLabel("");
        String upWord = upLabel == null ? "" : upLabel.getWord();
        // Without an uploader label word, the subtitle is returned alone, with null turned into an
        // empty string.
        if (TextUtils.isEmpty(upWord)) return subTitle;

        // Example: subtitle "3 episodes" and word "UP" give "UP 3 episodes", with the color span
        // over indices 0 to 2, the word's length.
        final String finalRet = " " + subTitle;
        SpannableStringBuilder ret = new SpannableStringBuilder(finalRet);
        ret.insert(0, upWord);

        int upColor = upLabel.getTextColorInt();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the colored range.
        ret.setSpan(new ColoredClickableSpan(upColor, upWord, null),
                0, upWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ret;
    }

    /**
     * Color resource passed to FavorPresenter when it is created; an override only takes effect
     * before the first bindTimeline().
     */
    public int getTitleColorRes() {
        return ResColors.iconColor;
    }

    /**
     * Hook called on each successful bind after the subtitle is set; the base version does
     * nothing.
     */
    public void bindExtras(Item item) {
        //子类实现
    }

    /**
     * Returns null when the row view is not a ListItemHost, and the dislike behavior then gets
     * null as its action callback.
     */
    public final ListItemHost getParentListItem() {
        if (itemView instanceof ListItemHost) {
            return (ListItemHost) itemView;
        }
        return null;
    }

    public final void setupDislike(@NonNull View anchor, @NonNull View dislikeView, Item item, String channel) {
        if (anchor == null || dislikeView == null) return;

        // Built once. Later calls with different views still use the first anchor and dislike view
        // captured by the anonymous class.
        if (dislikeBehavior == null) {
            dislikeBehavior = new DislikeBehavior() {
                @Nullable
                @Override
                public View getItemView() {
                    return dislikeView;
                }

                @Nullable
                @Override
                public ListItemHost getActionCallback() {
                    return LongVideoActionViewHolder.this.getParentListItem();
                }

                @Nullable
                @Override
                public View getFooterView() {
                    return anchor;
                }
            };
        }
        // The listener and item are rebound on every call, so a dislike acts on the item bound
        // most recently.
        dislikeBehavior.bindClickListener();
        dislikeBehavior.bindItem(item, channel);

        // Tags the dislike view with the element id em_dislike for reporting.
        new ElementReporter.Builder()
                .setElementWithId(dislikeView, "em_dislike")
                .report();
        // The icon is shown only when isDislikeBlocked() returns true; otherwise it is removed
        // from layout.
        dislikeView.setVisibility(dislikeBehavior.isDislikeBlocked() ? View.VISIBLE : View.GONE);
    }
}
