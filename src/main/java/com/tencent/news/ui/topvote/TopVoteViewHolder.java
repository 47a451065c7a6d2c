/*
 * Binds a list card that shows one vote from a feed item: the topic name, the vote title, the
 * options in a lazily created VoteView, a heat count with avatars, a vote count and a bottom area.
 * bindTopVote takes the item from the list holder, and bindContent then reads the vote project and
 * topic, refreshes the header and puts the vote view into its expired, voted or not-voted state.
 * While attached to the window, the holder listens for VoteUpdateEvent; a matching event marks the
 * option, submits or counts the vote and plays the result and bottom animations. The refresh
 * action asks TopVoteRequest for another vote item, spins the refresh icon while it waits and has
 * the list host swap this card's item for the new one. feedItem, voteProject and topicItem are set
 * during binding and read by every handler afterwards.
 */
package com.tencent.news.ui.topvote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.framework.list.ItemMatchFilter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.news.list.R;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.topic.topic.view.TLTopicUserGroupView;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.speciallist.view.topvote.TopVoteExpandView;
import com.tencent.news.ui.speciallist.view.topvote.TopVoteRequest;
import com.tencent.news.ui.speciallist.view.topvote.VoteView;
import com.tencent.news.ui.speciallist.view.topvote.WeiboDividerItem;
import com.tencent.news.ui.speciallist.view.topvote.WeiboTopVoteView;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.ui.vote.VoteUpdateEvent;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 投票卡片
 */
public class TopVoteViewHolder extends BaseViewHolder implements TopVoteExpandView.OnExpandListener {

    public TextView topicNameView;
    public VoteView voteView;
    /**
     * Replaced on each playBottomAnim and cancelled by cancelBottomAnim, so at most one bottom
     * animation is tracked at a time.
     */
    public AnimatorSet bottomAnimator;

    public TopVoteExpandView expandView;
    public View topicClickArea;
    public FrameLayout voteContainer;
    public ViewGroup expandContainer;

    //热度数
    public TextView hotCountView;

    public ViewGroup avatarContainer;
    public TLTopicUserGroupView userGroupView;
    public ViewGroup bottomContainer;
    public TextView voteNumView;
    public ViewGroup topicActionContainer;
    public ViewGroup topicEntryView;

    public TextView refreshIconView;
    public TextView refreshTextView;
    /**
     * Built on the first startRefreshAnim and reused after that; it repeats until stopRefreshAnim
     * cancels it.
     */
    public ObjectAnimator rotateAnimator;

    public TextView voteTitleView;

    /**
     * Set only in bindTopVote; voteProject and topicItem are derived from it in bindTopic.
     */
    public Item feedItem;
    public VoteProject voteProject;
    @Nullable
    public TopicItem topicItem;

    /**
     * Created on the first refresh click and kept for the holder's lifetime, so its callback
     * always reads the holder's current feedItem.
     */
    public TopVoteRequest optionDialog;
    /**
     * Assigned on each attach and released on detach.
     */
    public Subscription eventSubscription;

    public TopVoteViewHolder(View itemView) {
        super(itemView);

        expandView = (TopVoteExpandView) itemView.findViewById(R.id.expand_view);
        topicClickArea = itemView.findViewById(R.id.topic_click_area);
        topicNameView = (TextView) itemView.findViewById(com.tencent.news.res.R.id.topic_name);

        voteTitleView = (TextView) itemView.findViewById(R.id.vote_title);
        voteContainer = (FrameLayout) itemView.findViewById(R.id.vote_container);
        expandContainer = (ViewGroup) itemView.findViewById(R.id.expand_container_lyt);

        hotCountView = (TextView) itemView.findViewById(R.id.read_count);
        voteNumView = (TextView) itemView.findViewById(R.id.vote_count);
        avatarContainer = (ViewGroup) itemView.findViewById(com.tencent.news.res.R.id.avatar_container);
        userGroupView = (TLTopicUserGroupView) itemView.findViewById(R.id.user_group);
        bottomContainer = (ViewGroup) itemView.findViewById(R.id.weibo_top_vote_bottom_container);
        topicActionContainer = (ViewGroup) itemView.findViewById(R.id.topic_action_container);
        topicEntryView = (ViewGroup) itemView.findViewById(R.id.topic_action_view);
        refreshIconView = (TextView) itemView.findViewById(com.tencent.news.res.R.id.refresh_icon_tv);
        refreshTextView = (TextView) itemView.findViewById(R.id.refresh_text_tv);

        // The avatar group shows at most three heads.
        userGroupView.maxShowHead = 3;
        // The expand view reports expand and collapse back to this holder's onVoteOptionsExpanded
        // and onVoteOptionsCollapse.
        expandView.setOnExpandListener(this);
        expandView.setBgType("bg_card");
        SkinHelper.applyViewSkin(itemView);
    }

    public final void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        };
        topicClickArea.setOnClickListener(listener);
        topicEntryView.setOnClickListener(listener);
        // Unlike the two topic views, the action container is registered through
        // ViewUtils.setClickListenerWithArg with the value 500 rather than a plain click listener.
        ViewUtils.setClickListenerWithArg(topicActionContainer, 500, listener);
    }

    //判断是否展开折叠
    @Override
    public boolean needCollapse(int count) {
        // Collapse only when there are three or more options and the project has not been
        // expanded; for example, count 3 with isExpand false gives true, count 2 gives false, and
        // a null project gives false.
        return count >= 3 && voteProject != null && !voteProject.isExpand;
    }

    //数据更新  投票事件
    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onAttachedToWindow(viewHolder);
        // A new subscription is made on each attach and released in onDetachedFromWindow, so a
        // detached holder no longer reacts to vote events.
        eventSubscription = VoteUpdateEvent.subscribe(new Action1<VoteUpdateEvent>() {
            @Override
            public void call(VoteUpdateEvent event) {
                onVoteEvent(event);
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onDetachedFromWindow(viewHolder);
        //取消订阅投票事件
        VoteUpdateEvent.unsubscribe(eventSubscription);
        // The rotation repeats without end, so it must be stopped when the card leaves the window.
        stopRefreshAnim();
    }

    @Override
    public void onListHide(RecyclerView view, String pageTab) {
        super.onListHide(view, pageTab);
    }

    @Override
    public void onListShow(RecyclerView view, String pageTab) {
        super.onListShow(view, pageTab);
    }

    //事件回写
    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        super.onReceiveWriteBackEvent(event);
        // The header is refreshed only when the write-back event was applied to this card's item.
        if (ListItemUtils.applyCommentEvent(event, feedItem)) {
            updateHeader();
        }
    }

    @Override
    public void onVoteOptionsExpanded() {
        if (voteProject == null) {
            return;
        }
        // Setting the flag makes needCollapse return false for this project from now on, so the
        // options stay expanded on later binds.
        voteProject.isExpand = true;
        if (voteView != null) {
            voteView.showAllOptionItemView();
        }

        ViewUtils.setVisibilityValue(expandContainer, View.VISIBLE);
        updateHeader();
    }

    @Override
    public void onVoteOptionsCollapse() {
        // The expand container is set INVISIBLE rather than GONE, so it keeps its space while the
        // mask covers the options.
        expandView.showMaskView();
        ViewUtils.setVisibilityValue(bottomContainer, View.GONE);
        ViewUtils.setVisibilityValue(expandContainer, View.INVISIBLE);
    }

    @Override
    public void onBindContent(ListItemHolder itemHolder) {
        // The cast assumes the list always passes a WeiboDividerItem here; any other holder type
        // throws ClassCastException.
        bindTopVote((WeiboDividerItem) itemHolder);
    }


    /**
     * 更新卡片身
     */
    public final void bindContent() {
        if (feedItem == null) {
            return;
        }

        // A recycled holder may still be in the collapsed state, so the mask is hidden and the
        // container is shown again before binding.
        expandView.hideMaskView();
        ViewUtils.setVisibilityValue(expandContainer, View.VISIBLE);
        // Must run before updateHeader and bindVoteView, which read the voteProject and topicItem
        // it sets.
        bindTopic();
        updateHeader();
        bindVoteView();
        initListener();
    }

    public final void bindTopic() {
        voteProject = feedItem.getVoteProject();
        topicItem = feedItem.getTopic();
        if (topicItem != null) {
            String voteDes = topicItem.getTpname();
            // A name such as "abc" becomes "#abc#" before prefixDot is applied; an empty name is
            // passed to prefixDot unwrapped.
            if (!StringUtil.isEmpty(voteDes)) {
                voteDes = "#" + voteDes + "#";
            }
            topicNameView.setText(StringUtil.prefixDot(voteDes));
            topicNameView.setVisibility(View.VISIBLE);
        } else {
            topicNameView.setVisibility(View.GONE);
        }
    }

    //载入热议人数和头像
    public final void updateHeader() {

        boolean isRecorded = VoteSubmitHelper.isVoteRecorded(voteProject);

        // The bottom area is visible only for a vote that has not expired and has been recorded;
        // an expired vote hides it even if it was recorded.
        if (VoteSubmitHelper.isVoteExpired(voteProject)) {
            ViewUtils.setVisibilityValue(bottomContainer, View.GONE);
        } else if (isRecorded) {
            ViewUtils.setVisibilityValue(bottomContainer, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(bottomContainer, View.GONE);
        }

        // Stops any bottom animation left over from a previous bind of this holder.
        cancelBottomAnim();

        // With a topic, the entry view shows and the action container gets a fixed width; without
        // one, the entry is hidden and the container fills the width.
        if (topicItem != null) {
            ViewUtils.setVisibilityValue(topicEntryView, View.VISIBLE);
            ViewUtils.setWidthFromDimen(topicActionContainer, com.tencent.news.res.R.dimen.vote_action_area_width);
        } else {
            ViewUtils.setVisibilityValue(topicEntryView, View.GONE);
            ViewUtils.setWidthValue(topicActionContainer, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        updateVoteNum();

        List<String> avatarList;
        if (topicItem == null) {
            avatarList = new ArrayList<String>();
        } else {
            avatarList = topicItem.getAvatarList();
        }
        long readNum = ListItemUtils.getTopicReadNum(feedItem);

        // With readNum 0 the invitation text is shown instead of a count, and the avatars are
        // hidden below even if the list has entries.
        if (readNum > 0L) {
            hotCountView.setText(StringUtil.formatLongCount(readNum) + "人正在话题热议");
        } else {
            hotCountView.setText("参与话题互动，抢首赞~");
        }

        // Avatars need both a positive read count and a non-empty list; without a topic the list
        // is empty, so they are always hidden.
        if (readNum > 0L && !CollectionUtils.isEmpty(avatarList)) {
            userGroupView.refresh(avatarList);
            ViewUtils.setVisibilityValue(avatarContainer, View.VISIBLE);
            ViewUtils.setVisibilityValue(userGroupView, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(avatarContainer, View.GONE);
            ViewUtils.setVisibilityValue(userGroupView, View.GONE);
        }
    }

    //载入投票选项
    public final void bindVoteView() {

        if (voteProject == null) {
            return;
        }

        List<VoteOptionItem> dataList = VoteOptionItem.buildOptionItems(voteProject);

        voteTitleView.setText(voteProject.getVoteTitle());

        // The VoteView is created and added to the container only once per holder; later binds
        // reuse it, so the container never gets a second one.
        if (voteView == null) {
            voteView = new VoteView(getContext());
            voteView.setOnExpandListener(this);
            voteContainer.addView(voteView);
        }

        // Expiry is checked first, so a vote that was recorded but has expired still shows the
        // expired state.
        if (VoteSubmitHelper.isVoteExpired(voteProject)) {//投票过期
            voteView.setVoteExpireData(dataList, feedItem);
        } else if (VoteSubmitHelper.isVoteRecorded(voteProject)) {//投票后
            voteView.setVoteAfterData(dataList, feedItem);
        } else {//投票前
            voteView.setVoteBeforeData(dataList, feedItem);
        }

    }


    //取消底部动画
    public final void cancelBottomAnim() {
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
        }
        WeiboTopVoteView.cancelBottomAnim(bottomContainer);
    }

    //点击和分发
    public final void onViewClick(View v) {
        int viewId = v.getId();
        // Both topic views open the topic list after copying the item's vote project onto
        // topicItem, and both do nothing when there is no topic.
        if (viewId == R.id.topic_action_view) {
            if (topicItem == null) {
                return;
            }
            topicItem.setVoteProjectFromItem(feedItem.getVoteProject());
            TopicRouter.openTopicList(topicItem, getContext());
        } else if (viewId == R.id.topic_click_area) {
            if (topicItem == null) {
                return;
            }
            topicItem.setVoteProjectFromItem(feedItem.getVoteProject());
            TopicRouter.openTopicList(topicItem, getContext());
        } else if (viewId == R.id.topic_action_container) {
            showOptionDialog();
        }
    }

    //底部动画准备
    public final void prepareBottomAnim() {
        WeiboTopVoteView.preVoteBottomAnim(bottomContainer);
    }

    //投票后，展示
    public final void showVoteResult() {
        if (voteView == null) {
            return;
        }

        // The animation runs only once per display and only after the vote is recorded, so
        // repeated events don't replay it.
        if (!voteView.isShowResult()) {
            if (VoteSubmitHelper.isVoteRecorded(voteProject)) {

                List<VoteOptionItem> dataList = VoteOptionItem.buildOptionItems(voteProject);
                //展示选票结果
                voteView.showResultAnim(dataList);

                //开始底部展示动画
                playBottomAnim(voteView.isShowPkStyle());
                //更新投票人数
                updateVoteNum();
            }
        }
    }

    //投票的数目
    public final void updateVoteNum() {
        // Called from updateHeader on every bind and again after a vote, so the count follows the
        // project's current totals.
        WeiboTopVoteView.setVoteNumTv(voteNumView, voteProject);
    }

    public final void startRefreshAnim() {
        if (refreshIconView != null) {
            if (rotateAnimator == null) {
                // One full turn every 500 ms, repeated until cancelled.
                rotateAnimator = ObjectAnimator.ofFloat(refreshIconView, "rotation", 0F, 360F);
                rotateAnimator.setDuration(500);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            }
            rotateAnimator.start();
        }
        // The label changes even when the icon view is absent.
        ViewUtils.setTextResource(refreshTextView, com.tencent.news.R.string.top_vote_refreshing);
    }

    public final void stopRefreshAnim() {
        if (rotateAnimator != null) {
            // Cancel alone leaves the icon at its current angle, so the rotation is reset to 0
            // below.
            rotateAnimator.cancel();
        }
        if (refreshIconView != null) {
            refreshIconView.setRotation(0F);
        }
        ViewUtils.setTextResource(refreshTextView, R.string.top_vote_refresh);
    }

    public final void showOptionDialog() {
        // Offline, only a toast is shown: no request is made and the spinner is not started.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault(getContext().getResources().getString(com.tencent.news.res.R.string.string_net_tips_no_network));
            return;
        }

        if (optionDialog == null) {
            optionDialog = new TopVoteRequest();
            optionDialog.setCallback(new TopVoteRequest.TopVoteCallback() {
                @Override
                public void onVoteItemReady(Item feedItem) {
                    // Nothing is replaced if the holder has no item bound when the response
                    // arrives; the list host removes the entry matching the current item and
                    // receives the new item, with -1 passed as given.
                    if (TopVoteViewHolder.this.feedItem != null) {
                        stopRefreshAnim();
                        CanInterceptListener itemLogic = getItemLogic();
                        if (itemLogic instanceof ListItemHost) {
                            ListItemHost itemHost = (ListItemHost) itemLogic;
                            itemHost.removeItemIf(new ItemMatchFilter(TopVoteViewHolder.this.feedItem), feedItem, -1);
                        }
                    }
                }

                @Override
                public void onNoVote() {
                    stopRefreshAnim();
                }
            });
        }

        // The spinner started here is stopped by either callback, by detach or by the next bind.
        startRefreshAnim();
        optionDialog.requestVoteData();
    }

    @Override
    public boolean allowClick() {
        return true;
    }

    //底部展示动画
    public final void playBottomAnim(boolean isB) {
        if (bottomContainer != null) {
            // Any running bottom animation is cancelled before a fresh AnimatorSet is built, so
            // two never run on the container together.
            if (bottomAnimator != null) {
                bottomAnimator.cancel();
                bottomAnimator = null;
            }
            bottomAnimator = new AnimatorSet();

            prepareBottomAnim();
            WeiboTopVoteView.voteBottomAnim(bottomContainer, bottomAnimator, isB);
        }
    }

    /**
     * 投票后,投票数据更新事件
     */
    private void onVoteEvent(VoteUpdateEvent optionEvent) {
        // Events without an option, or for another vote, are ignored.
        if (optionEvent == null) {
            return;
        }

        VoteOptionItem voteItem = optionEvent.getOption();
        if (voteItem == null) {
            return;
        }

        if (!optionEvent.isSameVote(voteProject)) {
            return;
        }

        //这条新闻内投票都记作已投票
        voteProject.markOptionSelect(voteItem.itemId);

        boolean isVoteModify = false;

        // Position 1 submits the vote, and the result shows only if submitVote reports a change;
        // position 2 just adds one to this option's count and to the total and always shows the
        // result; any other value only marks the option.
        if (optionEvent.position == 1) {//投票
            isVoteModify = VoteSubmitHelper.submitVote(voteProject);
        } else if (optionEvent.position == 2) {//记录
            voteProject.increaseThisVoteCnt(voteItem.itemId);
            voteProject.increaseTotalVoteCnt();
            isVoteModify = true;
        }

        //显示投票结果
        if (isVoteModify) {
            showVoteResult();
        }
    }

    //更新投票内容等数据
    public void bindTopVote(WeiboDividerItem data) {
        // The spinner is stopped before binding so an animation from the item previously bound to
        // this recycled holder does not keep running.
        this.feedItem = data.getItem();
        data.consume();
        stopRefreshAnim();
        bindContent();
    }


}
