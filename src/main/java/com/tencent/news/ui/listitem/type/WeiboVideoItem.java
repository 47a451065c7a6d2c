/*
 * A Weibo list row with a video player, a vote block and a forwarded-weibo container. The playback
 * queries and commands canPlayVideo, checkAutoPlay, preCheckAutoPlay and stopPlayVideo all go to
 * forwardedWeiboContainer, and each returns false or does nothing when that container is null.
 * List show, hide and detach events start or stop playback through the same container, and
 * recycling calls its onRecycled. videoContainer comes from setWeiboArticleVideoContainer, not
 * from the layout, and is passed to the auto-play checks. initViews finds the bottom bar and vote
 * block, setItemData binds votes after the base data, and write-back events redraw the vote block.
 * Each method defers fully to a patch redirector when one is returned.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.biz.weibo.api.WeiboVideoView;
import com.tencent.news.kkvideo.player.VideoPlayCallback;
import com.tencent.news.kkvideo.videotab.VideoTabItemMargins;
import com.tencent.news.list.framework.behavior.BehaviorListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.pullrefreshrecyclerview.subitemviewpool.ISubItemViewPoolProvider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.api.TopicItemActions;
import com.tencent.news.topic.topic.view.ForwardedWeiboContainer;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.ui.listitem.ItemClickListener;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.GifAutoPlayBehavior;
import com.tencent.news.ui.speciallist.view.topvote.WeiboVoteContainer;
import com.tencent.news.ui.speciallist.view.voteglobal.WeiboVoteBottomBar;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class WeiboVideoItem extends AbsWeiboItemCell implements VideoTabItemMargins, VideoPlayCallback, ISubItemViewPoolProvider {
    /**
     * Assigned only in addBehaviors, so it stays null until the framework calls that method.
     */
    public GifAutoPlayBehavior listItemBehavior;
    /**
     * Stays null until setWeiboArticleVideoContainer runs; checkAutoPlay and onListShow pass it
     * along even while it is null.
     */
    public WeiboVideoView videoContainer;
    /**
     * Looked up in initViews; most callers below check it for null first.
     */
    public WeiboVoteContainer voteContainer;

    public WeiboVideoItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Static bridge that lets the comment listener built in setVoteData reach the final
     * expandVoteBar.
     */
    public static void expandVoteBarFor(WeiboVideoItem weiboVideoItem, boolean expand) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, weiboVideoItem, expand);
            return;
        }
        weiboVideoItem.expandVoteBar(expand);
    }

    public static boolean hasVoteImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, item);
        }
        // Requires a vote info object plus either of the two Weibo image checks; a null item
        // yields false.
        return item != null && item.getVoteInfoObject() != null
                && (item.checkSatisfyWeiboImage() || item.checkSatisfyWeiboImageExp1());
    }

    @Override
    public boolean canPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        // Without a forwarded container there is no player, so the answer is false.
        return forwardedWeiboContainer != null && forwardedWeiboContainer.canPlayVideo();
    }

    @Override
    public boolean checkAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        return forwardedWeiboContainer != null && forwardedWeiboContainer.checkAutoPlay(this.videoContainer);
    }

    @Override
    public int getRelativeBottomMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        // Bottom edge equals the top margin plus the bar height. For example, a top margin of 420
        // and a bar height of 48 give 468.
        return this.bottomBarView.getHeight() + getRelativeTopMargin();
    }

    @Override
    public int getRelativeTopMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this);
        }
        // Adds three offsets: the container's top within this view, the bar's top within the
        // container, and this view's top within its parent. For example, 100 + 300 + 20 = 420.
        // bottomBarView must already be set by initViews.
        return this.container.getTop() + this.bottomBarView.getTop() + getTop();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, viewHolder);
            return;
        }
        // Base detach handling runs first, then playback is stopped so a row that has left the
        // window does not keep playing.
        super.onDetachedFromWindow(viewHolder);
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            forwardedWeiboContainer.stopPlayVideo();
        }
    }

    @Override
    public void onFullIdleInScreen(RecyclerView.ViewHolder viewHolder, String channel, int position, int firstVisible, int lastVisible, int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, viewHolder, channel, Integer.valueOf(position), Integer.valueOf(firstVisible),
                    Integer.valueOf(lastVisible), Integer.valueOf(state));
            return;
        }
        // Pure pass-through, so a redirector can take over this event.
        super.onFullIdleInScreen(viewHolder, channel, position, firstVisible, lastVisible, state);
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, recyclerView, channel);
            return;
        }
        // Hiding the list stops playback in this row.
        super.onListHide(recyclerView, channel);
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            forwardedWeiboContainer.stopPlayVideo();
        }
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, recyclerView, channel);
            return;
        }
        super.onListShow(recyclerView, channel);
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            // Showing the list re-runs the auto-play check with the current video view; the
            // boolean result is ignored.
            forwardedWeiboContainer.checkAutoPlay(this.videoContainer);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, listWriteBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(listWriteBackEvent);
        // Code 37 with a VoteProject payload carries an updated vote. It replaces the item's vote
        // only when the item already has one with the same id, or both ids are empty, so events
        // for other votes leave this row untouched.
        if (listWriteBackEvent.getCode() == 37 && this.voteContainer != null && (listWriteBackEvent.getValue() instanceof VoteProject)) {
            VoteProject voteProject = (VoteProject) listWriteBackEvent.getValue();
            VoteProject voteProject2 = this.item.getVoteProject();
            if (voteProject2 != null && StringUtil.isSameOrBothEmpty(voteProject.voteId, voteProject2.voteId)) {
                this.item.setVoteProject(voteProject);
                this.voteContainer.refresh(this.item, this.position);
            }
        }
        // Independently of the vote branch, when the comment part of the event changes this item,
        // the vote block is redrawn from the updated item.
        if (ListItemUtils.applyCommentEvent(listWriteBackEvent, this.item)) {
            WeiboVoteContainer weiboVoteContainer = this.voteContainer;
            if (weiboVoteContainer != null) {
                weiboVoteContainer.refresh(this.item, this.position);
            }
        }
    }

    @Override
    public boolean preCheckAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        return forwardedWeiboContainer != null && forwardedWeiboContainer.preCheckAutoPlay();
    }

    @Override
    public void recycleSubItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            forwardedWeiboContainer.onRecycled();
        }
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);
        // Votes are bound after the base data so the vote block reads the item as the base binding
        // left it.
        setVoteData(item, channel, position);
    }

    @Override
    public void setWeiboArticleVideoContainer(WeiboVideoView weiboVideoView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, weiboVideoView);
            return;
        }
        // Only stores the view; later auto-play checks pick it up.
        this.videoContainer = weiboVideoView;
    }

    @Override
    public void stopPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            forwardedWeiboContainer.stopPlayVideo();
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return WeiboLayoutIds.weiboVideoItem;
    }

    @Override
    public void applyShareStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        super.applyShareStyle();
        // Base share styling runs first, and then the vote block's own bottom bar is hidden as
        // well.
        this.voteContainer.hideBottomBar();
    }

    @Override
    public void bindClickListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        super.bindClickListeners();
        // Adds a media-description listener on top of the base listeners.
        this.userTopView.setOnMediaDescClickListener(new View.OnClickListener() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(5704, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, WeiboVideoItem.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5704, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                Item item = WeiboVideoItem.this.item;
                // Acts only for an item whose send failed. A plain weibo is resent with the
                // publish-video helper, and a comment weibo has its first comment removed by
                // request id. Any other click is only reported.
                if (item != null && item.isSendFailedWeiBo()) {
                    if (WeiboVideoItem.this.item.isWeiBo()) {
                        WeiboVideoItem weiboVideoItem = WeiboVideoItem.this;
                        WeiboItemUtils.resendWeibo(weiboVideoItem.item, weiboVideoItem.context, weiboVideoItem.getPubWeiboVideoHelper());
                    } else if (WeiboVideoItem.this.item.isCommentWeiBo()) {
                        CommentController.getInstance().removeComment(WeiboVideoItem.this.item.getFirstComment().requestId, WeiboVideoItem.this.context);
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void initViews(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, context);
            return;
        }
        super.initViews(context);
        // bottomBarView must be set here, because both margin methods dereference it.
        this.bottomBarView = this.container.findViewById(ResIds.bottomBar);
        this.voteContainer = (WeiboVoteContainer) this.container.findViewById(WeiboViewIds.voteContainer);
    }

    @Override
    public void setItemActionHandler(ListItemHost listItemHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, listItemHost);
            return;
        }
        // Pass-through override, kept so a redirector can take over the call.
        super.setItemActionHandler(listItemHost);
    }

    public final void expandVoteBar(boolean expand) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, expand);
            return;
        }
        ItemClickListener itemClickListener = getItemClickListener();
        TopicItemActions topicItemActions = Services.get(TopicItemActions.class);
        // Returns early when there is no click listener or TopicItemActions service, when the
        // service already treats the item as actionable, or when the item is a non-interaction
        // weibo.
        if (itemClickListener == null || topicItemActions == null || topicItemActions.isItemActionable(this.item) || ListItemUtils.isWeiboNonInteraction(this.item)) {
            return;
        }
        // Forwards the click for the whole row with an empty string argument and the expand flag.
        itemClickListener.onItemClick(this.container, this.item, "", this.position, expand);
    }

    public final void setVoteData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        WeiboVoteContainer weiboVoteContainer = this.voteContainer;
        if (weiboVoteContainer != null) {
            // The comment-count click calls expandVoteBar with false, and the comment-input click
            // calls it with true. Nothing is bound when the layout has no vote block.
            weiboVoteContainer.setVoteData(item, channel, position, true, new WeiboVoteBottomBar.CommentClickListener() {
                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(5703, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, WeiboVideoItem.this);
                    }
                }

                @Override
                public void onCommentNumClick() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5703, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this);
                        return;
                    }
                    WeiboVideoItem.expandVoteBarFor(WeiboVideoItem.this, false);
                }

                @Override
                public void onCommentInputClick() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5703, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    WeiboVideoItem.expandVoteBarFor(WeiboVideoItem.this, true);
                }
            });
        }
    }

    @Override
    public void addBehaviors(List<BehaviorListener> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5705, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, list);
            return;
        }
        // Base behaviors are added first, then a GIF auto-play behavior, which is also kept in
        // listItemBehavior.
        super.addBehaviors(list);
        GifAutoPlayBehavior gifAutoPlayBehavior = new GifAutoPlayBehavior();
        this.listItemBehavior = gifAutoPlayBehavior;
        list.add(gifAutoPlayBehavior);
    }
}
