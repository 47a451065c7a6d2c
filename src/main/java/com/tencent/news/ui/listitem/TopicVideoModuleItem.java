/*
 * List item view for a topic video module: it binds a topic item, shows the topic's read count as
 * the action text, opens videos on click and runs a one-time tip animation. For the tip,
 * onListShow or setItemData calls showTipIfNeeded, which posts tipShowTask. TipShowTask builds the
 * view and posts a TipHideTask, and that task reaches hideTipAfterDelay through hideTipFor. On a
 * click, initVideoFragment builds a TopicVideoListPresenter and a controller and stores the
 * controller in ItemHolderCache before navigating. Every method first asks PatchRedirectCenter for
 * a redirector under its own id; if one is returned, the call is handed to it and the local body
 * is skipped.
 */
package com.tencent.news.ui.listitem;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.Response4TopicVideoList;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.ItemRouter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.topic.choice.helper.ItemSpanHelper;
import com.tencent.news.topic.topic.videofragment.TopicVideoListPresenter;
import com.tencent.news.topic.topic.videofragment.controller.TopicVideoController;
import android.animation.AnimatorListenerAdapter;
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior;
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior;
import com.tencent.news.ui.tab.utils.ColdStartConfig;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;
import com.tencent.news.widget.nb.adapter.TopicVideoAdapter;

import java.util.List;

public class TopicVideoModuleItem extends ThemeListItemView {
    // Shared across all instances, so the tip animation is shown at most once per process.
    public static boolean isTipShown;
    /**
     * Posted to and removed from the TaskBridge dispatcher. Each item has its own instance, so
     * removeCallbacks in showTipIfNeeded and hideTipAfterDelay cancels only this item's pending
     * show.
     */
    public Runnable tipShowTask;
    /**
     * Presenter that holds the module's video list. initVideoFragment sets it, and
     * releaseVideoFragment clears it after cancelling its request.
     */
    public TopicVideoListPresenter topicVideoFragment;
    /**
     * Non-null only between initVideoFragment and the next releaseVideoFragment; initVideoFragment
     * checks it to decide whether to release first.
     */
    public TopicVideoController videoController;
    /**
     * Created by TipShowTask through setTipAnimationView and never reset here, so a later
     * TipShowTask run on this item adds no second view.
     */
    public LottieAnimationView tipAnimationView;

    static {
        // Without a redirector the shared flag starts false, so the first TipShowTask run in the
        // process is free to show the tip.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24);
        } else {
            isTipShown = false;
        }
    }

    public TopicVideoModuleItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The task keeps this item as its owner, and TipHideTask later uses that owner to find
        // which tip to hide.
        this.tipShowTask = new TipShowTask(this);
    }

    // Accessors used by TipShowTask, TipHideTask and the anonymous callbacks below.
    public static void incrementTipCountFor(TopicVideoModuleItem owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, owner);
            return;
        }
        owner.incrementTipCount();
    }

    public static LottieAnimationView getTipAnimationView(TopicVideoModuleItem owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 20);
        if (redirector != null) {
            return (LottieAnimationView) redirector.redirect((short) 20, owner);
        }
        return owner.tipAnimationView;
    }

    /**
     * Returns the view it stored so the caller can use it at once; on the redirected path it
     * returns whatever the redirector gives.
     */
    public static LottieAnimationView setTipAnimationView(TopicVideoModuleItem owner, LottieAnimationView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 21);
        if (redirector != null) {
            return (LottieAnimationView) redirector.redirect((short) 21, owner, view);
        }
        owner.tipAnimationView = view;
        return view;
    }

    /**
     * Delegates to hideTipAfterDelay, which cancels any pending show and starts the fade-out at
     * once; the only delay is the one TipHideTask was posted with.
     */
    public static void hideTipFor(TopicVideoModuleItem owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, owner);
            return;
        }
        owner.hideTipAfterDelay();
    }

    /**
     * The delayed fetch Runnable reads this when it runs, so it sees null if releaseVideoFragment
     * ran in the meantime.
     */
    public static TopicVideoListPresenter getTopicVideoFragment(TopicVideoModuleItem owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 23);
        if (redirector != null) {
            return (TopicVideoListPresenter) redirector.redirect((short) 23, owner);
        }
        return owner.topicVideoFragment;
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, recyclerView, channel);
            return;
        }
        // Scheduling after the list shows is safe to repeat: each call restarts the one-second
        // wait instead of queueing a second show.
        super.onListShow(recyclerView, channel);
        showTipIfNeeded();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, event);
            return;
        }
        super.onReceiveWriteBackEvent(event);
        // Only events with code 7 and a positive value count, and the key must equal this item's
        // topic id, so events for other topics leave the text alone. Example: a matching key with
        // value 1200 sets readNum to 1200 and rebuilds the read text.
        if (event.getCode() == 7 && event.getLongValue() > 0) {
            TopicItem topicItem = ListItemUtils.getTopicItem(item);
            if (topicItem != null && topicItem.getTpid().equals(event.getKey())) {
                topicItem.readNum = event.getLongValue();
                setMoreText(actionTextView, item);
            }
        }
    }

    @Override
    public void setItemData(Item item, String channel, int newsAbsPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, item, channel, Integer.valueOf(newsAbsPos)});
            return;
        }
        super.setItemData(item, channel, newsAbsPos);
        // Binding schedules the tip only when the list is already visible; otherwise onListShow
        // does it later.
        if (isListVisible()) {
            showTipIfNeeded();
        }
    }

    @NonNull
    @Override
    public TextBindingBehavior<Item> createBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 4);
        if (redirector != null) {
            return (TextBindingBehavior) redirector.redirect((short) 4, this);
        }
        return new ItemTextBehavior();
    }

    @Override
    public int getMoveDistance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return DimenUtils.getDimenPixels(com.tencent.news.topic.R.dimen.topic_video_module_move_distance);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return com.tencent.news.topic.TopicLayouts.topic_video_module_layout;
    }

    @Override
    public int getItemSpacing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return DimenUtils.getDimenPixelsOrZero(1);
    }

    @NonNull
    @Override
    public ItemRecyclerAdapter createAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 7);
        if (redirector != null) {
            return (ItemRecyclerAdapter) redirector.redirect((short) 7, this);
        }
        return new TopicVideoAdapter(getContext());
    }

    @Override
    public void onItemClick(final Item item, final View view, final Integer position, final Integer columnPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item, view, position, columnPos);
            return;
        }
        // The presenter and controller are built first, so the controller is already in
        // ItemHolderCache under this item when the jump starts.
        initVideoFragment(position, item);
        boolean handled = ItemSpanHelper.jumpToDetail(getContext(), getChannelName(), item, position, "", "", "", "");
        // If ItemSpanHelper reports that it did not handle the jump, the item is routed through
        // its channel instead.
        if (!handled) {
            ItemRouter.requestForItemChannel(getContext(), item, getChannelName())
                    .start();
        }
    }

    @Override
    public void onRootClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onRootClick();
    }


    @Override
    public void setMoreText(TextView actionTextView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, actionTextView, item);
            return;
        }
        // The text comes from the topic's read count, which is why onReceiveWriteBackEvent calls
        // this after changing readNum; the size is then reset from the more_text_size dimen.
        ViewUtils.setText(actionTextView, ListItemUtils.getTopicReadText(item));
        CustomTextView.refreshTextSize(getContext(), actionTextView, com.tencent.news.res.ResDimens.more_text_size);
    }

    /**
     * Builds a fresh presenter and controller for videoIndex from this.item's module list; the
     * item argument is used only as the ItemHolderCache key.
     */
    public final void initVideoFragment(int videoIndex, final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, videoIndex, item);
            return;
        }
        // Any earlier controller is dropped and its presenter's request cancelled, so the null
        // check that follows is always true.
        if (videoController != null) {
            releaseVideoFragment();
        }
        if (videoController == null) {
            TopicItem topicItem = ListItemUtils.getTopicItem(this.item);
            List<Item> topicVideoItemList = ListModuleHelper.getModuleItemList(this.item);
            // With no topic item or an empty module list, nothing is built and videoController
            // stays null.
            if (topicItem != null && !CollectionUtils.isEmpty(topicVideoItemList)) {
                topicVideoFragment = new TopicVideoListPresenter(channelId, this.item, topicItem, true);
                Response4TopicVideoList response = new Response4TopicVideoList();
                // The presenter starts from the module items already loaded, not from an empty
                // list.
                response.setNewslist(topicVideoItemList);
                topicVideoFragment.setResponse(response);
                videoController = new TopicVideoController(topicVideoFragment);
                videoController.setIndex(videoIndex);
                ItemHolderCache.getInstance().putHolder(item, videoController);
                // When the remote switch is on, the first page is requested 500 ms later. The
                // fragment is read again at that point, so a release in between skips the request.
                if (RemoteValues.isTopicVideoFetchAllEnabled()) {
                    TaskBridge.getDispatcher().postDelayed(new Runnable() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9145, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, TopicVideoModuleItem.this);
                            }
                        }

                        @Override
                        public void run() {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9145, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this);
                                return;
                            }
                            if (TopicVideoModuleItem.getTopicVideoFragment(TopicVideoModuleItem.this) != null) {
                                TopicVideoModuleItem.getTopicVideoFragment(TopicVideoModuleItem.this).requestFirstPage();
                            }
                        }
                    }, 500L);
                }
            }
        }
    }

    public final int getTipCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        // The count is stored in ColdStartConfig as a string; a missing key reads as "0", and 0 is
        // the fallback passed for parsing. Example: a stored "2" gives 2.
        return StringUtil.parseIntSafe(ColdStartConfig.getString("topic_video_module_tips", "0"), 0);
    }

    public final void incrementTipCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Reads, adds one and writes back as a string: a stored "2" becomes "3".
        ColdStartConfig.setConfig("topic_video_module_tips", String.valueOf(getTipCount() + 1));
    }

    /**
     * Cancels a pending show first. Then, if a tip view exists, it fades the view from its current
     * alpha to 0 over 300 ms and sets it GONE when the fade ends; the view stays attached to the
     * item.
     */
    public final void hideTipAfterDelay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        TaskBridge.getDispatcher().removeCallbacks(tipShowTask);
        if (tipAnimationView == null) {
            return;
        }
        tipAnimationView.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9144, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicVideoModuleItem.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9144, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                ViewUtils.setVisibility(TopicVideoModuleItem.getTipAnimationView(TopicVideoModuleItem.this), View.GONE);
            }
        }).start();
    }

    public final void showTipIfNeeded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Every other channel returns here without touching any pending show.
        if (!"news_news_worldcup".equals(getChannelName())) {
            return;
        }
        // Example: with a remote limit of 3, a stored count of 2 posts the show and a count of 3
        // does not. Removing first leaves a single pending show and restarts the 1000 ms wait.
        if (getTipCount() < RemoteValues.getChallengeGuideTimes()) {
            TaskBridge.getDispatcher().removeCallbacks(tipShowTask);
            TaskBridge.getDispatcher().postDelayed(tipShowTask, 1000);
        }
    }

    public final void releaseVideoFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9146, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // Clearing the controller makes the next initVideoFragment check rebuild. The presenter's
        // in-flight request is cancelled before the presenter is dropped.
        videoController = null;
        if (topicVideoFragment != null) {
            topicVideoFragment.cancelRequest();
            topicVideoFragment = null;
        }
    }
}
