/*
 * Drives the list of a video-tab channel on top of MainChannelListController. It builds a
 * VideoTabAdapter that reports back to this controller, creates the play logic over the video
 * fragment, and attaches a progress host whose progress view is fed by the player. The item-read
 * and comment-count receivers are registered in subscribeAll and released in unregisterReceivers,
 * while the recommend receiver follows bindPlayer and unBindPlayer. The shared fields videoPlayer
 * and playerCell are null-checked before use. Each method first asks PatchRedirectCenter for a
 * redirector; when one is returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.kkvideo.videotab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.kkvideo.view.VideoPageHost;
import com.tencent.news.list.framework.behavior.DividerColorProvider;
import com.tencent.news.list.framework.logic.DividerDecoration;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.mainchannel.AbsChannelContentView;
import com.tencent.news.ui.mainchannel.MainChannelListController;
import com.tencent.news.ui.mainchannel.ChannelVideoListener;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.video.api.VideoReceiverFactory;
import com.tencent.news.video.api.VideoAdapterReceiverFactory;
import com.tencent.news.video.api.VideoBroadcastFactory;
import com.tencent.news.video.api.VideoTabPlayer;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.list.cell.VideoListCellFactory;
import com.tencent.news.video.playlogic.PlayLogicExtension;
import com.tencent.news.video.playlogic.PlayLogicFactory;

import java.util.List;

/**
 * Instances are handed to the adapter in createAdapter and to the play logic in initVideoPlayer as
 * their callback target, so the overrides below can be reached from both.
 */
public class VideoTabChannelController extends MainChannelListController implements ChannelAware, VideoTabHost {
    /**
     * On the redirected path pageConfig is not assigned here and keeps its default of null.
     */
    public VideoTabChannelController(AbsChannelContentView absChannelContentView, RecommendCallback pageConfig) {
        super(absChannelContentView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, absChannelContentView, pageConfig);
            return;
        }
        this.pageConfig = pageConfig;
    }

    /**
     * Receiver for "action_video_item_read", built around the adapter. A null value lets
     * subscribeAll create and register it again, and unregisterReceivers sets it back to null
     * after unregistering.
     */
    public BroadcastReceiver itemReadReceiver;
    /**
     * Receiver for "action_short_video_refresh_comment_count", with the same
     * null-means-register-again rule as itemReadReceiver.
     */
    public BroadcastReceiver commentCountReceiver;
    /**
     * Receiver for "action_recommend_video". It is registered in bindPlayer, through
     * registerRecommendReceiver, and unregistered and nulled in unBindPlayer.
     */
    public BroadcastReceiver recommendReceiver;
    /**
     * Passed to the VideoTabAdapter constructor in createAdapter.
     */
    public RecommendCallback pageConfig;
    /**
     * Progress host built in onViewCreated from VideoProgressHostFactory. Every use below checks
     * it for null first.
     */
    @Nullable
    public VideoProgressHost playerCell;

    /**
     * The adapter must exist before anything else here, because the cell listener, handler,
     * channel, decoration and the three callbacks are all set on it. The casts to VideoTabPlayer
     * rely on VideoTabAdapter implementing that type.
     */
    @Override
    public void createAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        adapter = new VideoTabAdapter(getChannel(), pageConfig);
        // Services.getMayNull hands the factory to createVideoCell. The resulting cell becomes the
        // adapter's cell listener as returned, with no null check.
        VideoListCell videoListCell = Services.getMayNull(VideoListCellFactory.class,
                factory -> createVideoCell(factory)
        );
        ((VideoTabPlayer) adapter).setCellListener(videoListCell);
        adapter.setHandler(contentView.getOperatorHandler());
        adapter.setChannel(contentView.getChannel());

        addListDecoration();

        ((VideoTabPlayer) adapter).setVideoTabCallback(this);
        ((VideoTabPlayer) adapter).setPlayerCallback(this);
        ((VideoTabPlayer) adapter).setVideoTabListener(this);
        ((VideoTabPlayer) adapter).setVisible(true);

    }

    /**
     * Gives the list's divider decoration a color provider. The provider calls SkinUtil for
     * list_divider on every getDividerColor call, with the context it is given, rather than
     * storing one color.
     */
    public final void addListDecoration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Returns with nothing done when the list has no decorations, or, further down, when the
        // first decoration is not a DividerDecoration.
        if (listView.getItemDecorationCount() <= 0) {
            return;
        }
        // Only the list's first decoration gets the skin color provider
        RecyclerView.ItemDecoration decoration = listView.getItemDecorationAt(0);
        if (!(decoration instanceof DividerDecoration)) {
            return;
        }
        ((DividerDecoration) decoration).setDividerColorProvider(new DividerColorProvider() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10352, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, VideoTabChannelController.this);
                }
            }

            @Override
            public int getDividerColor(@NonNull Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10352, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this, context);
                }
                return SkinUtil.getColor(context, R.color.list_divider);
            }
        });
    }

    /**
     * Creates the ChannelVideoListener at most once. It captures the current videoPlayer value, so
     * if initVideoPlayer has not set one yet, the listener is built with null.
     */
    @Override
    public void initStateControllerAndBind(AbsChannelContentView absChannelContentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, absChannelContentView);
            return;
        }
        if (stateController == null) {
            stateController = new ChannelVideoListener(absChannelContentView, videoPlayer);
        }
    }

    /**
     * Play logic is only created when createVideoFragment leaves videoFragment set; otherwise the
     * method returns and videoPlayer keeps its earlier value. The created logic is cast to
     * PlayLogicExtension and wired back: this controller becomes its host and video listener, and
     * its own page logic is pointed at it.
     */
    @Override
    public void initVideoPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        createVideoFragment();
        if (videoFragment == null) {
            return;
        }

        videoPlayer = (PlayLogicExtension) Services.call(PlayLogicFactory.class).createPlayLogic(1, this, videoFragment);
        if (videoPlayer != null) {
            videoPlayer.setPlayerHost(this);
            videoPlayer.setVideoListener(this);
            videoPlayer.getVideoPageLogic().setPlayLogic(videoPlayer);
        }
    }

    /**
     * playerCell is built after super.onViewCreated and receives getVideoPlayer() at that moment.
     * A player that initVideoPlayer creates later is not passed to the host here.
     */
    @Override
    public void onViewCreated(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        super.onViewCreated(view);
        playerCell = Services.getMayNull(VideoProgressHostFactory.class, source ->
                createPlayerCell((source))
        );
        if (playerCell != null && videoPlayer != null) {
            // The progress listener is set only when initVideoPlayer produced a player.
            videoPlayer.setProgressListener(playerCell.getProgressView());
        }
    }

    @Override
    public boolean onScrollNotify(int offset, int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13,
                    new Object[]{this, Integer.valueOf(offset), Integer.valueOf(state)});
        }
        return super.onScrollNotify(offset, state);
    }

    @Override
    public void onShowList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onShowList();
        if (!isVideoTabVisible()) {
            ReportPageState.reset();
        }
        if (listView != null) {
            listView.setIsChannelSupportFlower(false);
        }
    }

    @Override
    public void onHideList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onHideList();

        if (videoPlayer != null && videoPlayer.getVideoPageLogic() != null) {
            videoPlayer.getVideoPageLogic().onPause();
        }
    }

    @Override
    public void onItemClicked(View view, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, view, index);
            return;
        }
        Item item = adapter.getItemFromAdapter(index);
        if (item instanceof IStreamItem) {
            contentView.onItemClick(view, item, index);
        } else {
            super.onItemClicked(view, index);
        }
    }

    @Override
    public void onListRefreshed(int dispatch, List<Item> list, int listCount, int addCount, List<Item> ads,
                                   CacheKeyHolder cacheKey, int offset, boolean showRefreshTips, boolean success,
                                   boolean refreshTip, long jumpIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, Integer.valueOf(dispatch), list, Integer.valueOf(listCount),
                    Integer.valueOf(addCount), ads, cacheKey, Integer.valueOf(offset), Boolean.valueOf(showRefreshTips),
                    Boolean.valueOf(success), Boolean.valueOf(refreshTip), Long.valueOf(jumpIndex));
            return;
        }
        AppUtil.isDebugMode();
        RecyclerViewAdapterEx adapterEx = this.adapter;
        if (adapterEx != null) {
            adapterEx.getDataCount();
        }
        super.onListRefreshed(dispatch, list, listCount, addCount, ads, cacheKey, offset, showRefreshTips, success,
                refreshTip, jumpIndex);

        if (list != null && list.size() > 0) {
            if (videoPlayer != null && videoPlayer.getVideoPageLogic() != null) {
                videoPlayer.setTabId(null, "");
            }
        }
    }

    @Override
    public void subscribeAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.subscribeAll();

        if (itemReadReceiver == null) {
            IntentFilter filter = new IntentFilter("action_video_item_read");
            // createItemReadReceiver passes the adapter, so this relies on createAdapter having
            // run; otherwise the receiver is built around a null adapter.
            itemReadReceiver = Services.getMayNull(VideoAdapterReceiverFactory.class, receiverFactory  ->
                    createItemReadReceiver(receiverFactory)
            );
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(contentView.getContext(), itemReadReceiver, filter);
        }
        if (commentCountReceiver == null) {
            IntentFilter filter = new IntentFilter("action_short_video_refresh_comment_count");
            commentCountReceiver = Services.getMayNull(VideoReceiverFactory.class, module ->
                    createCommentCountReceiver(module)
            );
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(contentView.getContext(), commentCountReceiver, filter);
        }
    }

    @Override
    public void unregisterReceivers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.unregisterReceivers();
        Context context = contentView.getContext();
        if (itemReadReceiver != null) {
            BroadcastUtil.unregisterReceiver(context, itemReadReceiver);
            itemReadReceiver = null;
        }
        if (commentCountReceiver != null) {
            BroadcastUtil.unregisterReceiver(context, commentCountReceiver);
            commentCountReceiver = null;
        }
    }

    /**
     * True only when all three hold: the content view's context is a MainActivityHost, it contains
     * video_detail_page, and that page's parent container reports its fragment as showing. If any
     * of these is missing, the result is false.
     */
    public final boolean isVideoTabVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        boolean isVideoTabVisible = false;
        if (contentView.getContext() != null && contentView.getContext() instanceof MainActivityHost) {
            VideoPageHost videoPageHost = (VideoPageHost) ((MainActivityHost) contentView.getContext())
                    .findViewById(R.id.video_detail_page);
            if (videoPageHost != null) {
                isVideoTabVisible = videoPageHost.getParentContainer().isFragmentShowing();
            }
        }
        return isVideoTabVisible;
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        onDetailPageExitStart();
    }

    @Override
    public void onExitDarkDetailPageAnimStop(boolean success) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, success);
            return;
        }
        super.onExitDarkDetailPageAnimStop(success);
        onDetailPageExitStop();
    }

    /**
     * Re-adds playerCell's progress view as a progress listener on the page logic. This needs the
     * player, its page logic and playerCell all to be non-null; otherwise nothing is attached.
     */
    public void onDetailPageExitStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        if (videoPlayer != null && videoPlayer.getVideoPageLogic() != null && playerCell != null) {
            videoPlayer.getVideoPageLogic().setProgressListener(playerCell.getProgressView());
        }
    }

    /**
     * Counterpart of onDetailPageExitStop, with the same three null checks. It removes the same
     * progress view that the stop step adds back.
     */
    public void onDetailPageExitStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        if (videoPlayer != null && videoPlayer.getVideoPageLogic() != null && playerCell != null) {
            videoPlayer.getVideoPageLogic().removeProgressListener(playerCell.getProgressView());

        }
    }

    @Override
    public void bindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        registerRecommendReceiver();
    }

    public final void registerRecommendReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        // Like the receivers in subscribeAll, creation is guarded by the null field, so repeated
        // bindPlayer calls register only once until unregisterRecommendReceiver clears it.
        if (recommendReceiver == null) {
            IntentFilter filter = new IntentFilter("action_recommend_video");
            recommendReceiver = Services.getMayNull(VideoBroadcastFactory.class, factory ->
                    createRecommendReceiver(factory)
            );
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(contentView.getContext(), recommendReceiver, filter);
        }
    }

    @Override
    public void unBindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        unregisterRecommendReceiver();
    }

    public final void unregisterRecommendReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        // Unregisters with the content view's context, the same one used when registering. A null
        // field is skipped.
        Context context = contentView.getContext();
        if (recommendReceiver != null) {
            BroadcastUtil.unregisterReceiver(context, recommendReceiver);
            recommendReceiver = null;
        }
    }

    @Override
    public void videoInnerScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The factory receives this controller as the receiver's target.
     */
    private BroadcastReceiver createRecommendReceiver(VideoBroadcastFactory factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 31);
        if (redirector != null) {
            return (BroadcastReceiver) redirector.redirect((short) 31, this, factory);
        }
        return factory.createBroadcastReceiver(this);
    }

    /**
     * The factory receives the adapter as it is now, so the receiver holds the adapter instance
     * from createAdapter.
     */
    private BroadcastReceiver createItemReadReceiver(VideoAdapterReceiverFactory factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 33);
        if (redirector != null) {
            return (BroadcastReceiver) redirector.redirect((short) 33, this, factory);
        }
        return factory.createReceiver(adapter);
    }

    /**
     * Unlike the other two receiver factories, this one is static and takes no controller state;
     * the module alone builds the receiver.
     */
    public static BroadcastReceiver createCommentCountReceiver(VideoReceiverFactory module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 32);
        if (redirector != null) {
            return (BroadcastReceiver) redirector.redirect((short) 32, module);
        }
        return module.create();
    }

    @Override
    public void updateItemAt(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item, position);
            return;
        }
        if (getVideoPlayer() != null) {
            getVideoPlayer().selectItem(item, position);
        }
    }

    @Override
    public void scrollToPosition(int position, int offset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(position), Integer.valueOf(offset)});
        }
    }

    @Override
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return contentView.getChannel();
    }

    /**
     * The cell gets a supplier rather than the page logic itself. findVideoPageLogic therefore
     * runs whenever the cell asks, and a video fragment created after the adapter is still found.
     */
    private VideoListCell createVideoCell(VideoListCellFactory factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 34);
        if (redirector != null) {
            return (VideoListCell) redirector.redirect((short) 34, this, factory);
        }
        return factory.createVideoListCell(
                contentView.getContext(),
                contentView.getChannel(),
                () -> findVideoPageLogic()
        );
    }

    /**
     * Null while no video fragment exists. It reads the page logic from the fragment, whereas
     * getVideoLogic goes through the play logic.
     */
    private VideoPlayer findVideoPageLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 35);
        if (redirector != null) {
            return (VideoPlayer) redirector.redirect((short) 35, this);
        }
        return videoFragment == null ? null : videoFragment.getVideoPageLogic();
    }

    /**
     * Adapter, current play logic and channel are read once at creation. The play logic may be
     * null, and later reassignment of videoPlayer does not reach the host through this call.
     */
    private VideoProgressHost createPlayerCell(VideoProgressHostFactory source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 36);
        if (redirector != null) {
            return (VideoProgressHost) redirector.redirect((short) 36, this, source);
        }
        return source.create(adapter, getVideoPlayer(), getChannel());
    }

    @Nullable
    @Override
    public PlayLogicExtension getVideoPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 20);
        if (redirector != null) {
            return (PlayLogicExtension) redirector.redirect((short) 20, this);
        }
        return videoPlayer;
    }

    @Override
    public VideoPlayer getVideoLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 29);
        if (redirector != null) {
            return (VideoPlayer) redirector.redirect((short) 29, this);
        }
        // This returns null when the play logic was never created, as getVideoPlayer does.
        PlayLogicExtension player = getVideoPlayer();
        return player == null ? null : player.getVideoPageLogic();
    }

    @Override
    public void onPageState(int status, boolean finalStat) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{this, Integer.valueOf(status), Boolean.valueOf(finalStat)});
            return;
        }
        if (playerCell != null) {
            playerCell.setProgressState(status, finalStat);
        }
    }

    @Override
    public void onItemRecommended(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10353, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, item, position);
            return;
        }
        if (getVideoPlayer() != null) {
            getVideoPlayer().selectItem(item, position);
        }
    }
}
