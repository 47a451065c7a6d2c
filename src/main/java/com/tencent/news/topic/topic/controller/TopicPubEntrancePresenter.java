/*
 * Decides whether a topic page shows its text-and-picture or video publish entrance, and opens the
 * post editor when one is used. initFromHost copies views, context and the item from the host and
 * then calls onFocusChanged, which hides both entrances and shows one again only if the topic,
 * channel and permission state allow it. Publishing goes through startPublish: a permission gate,
 * then an activity-sign check for the topic, then the router-opened editor. The WeChat share
 * entrance is shown at most once per key across all instances through a static map. stop releases
 * the bottom bar and any pending event subscription.
 */
package com.tencent.news.topic.topic.controller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.event.StringPairEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.PublishForbidGuard;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.biz.weibo.api.WeiboPermissionChecker;
import com.tencent.news.publish.creation.CreationService;
import com.tencent.news.publish.creation.SignCheckCallback;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.topic.pubweibo.tips.BasePubEntranceView;
import com.tencent.news.topic.recommend.ui.view.ProgressBottomBarFragment;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Subscription;

public class TopicPubEntrancePresenter extends FocusEventSubscriber {
    /**
     * Static, so a key marked shown by one presenter suppresses the entrance for every later
     * presenter in the process.
     */
    private static HashMap<String, Boolean> wxShareShownMap = new HashMap<>();

    private Context context;
    private PubEntranceHost host;
    private BasePubEntranceView pubEntrance;
    private ImageView videoPubButton;
    private Item item;
    private String operationChannelId;
    private ProgressBottomBarFragment bottomBarFragment;
    private Subscription subscription;

    public TopicPubEntrancePresenter(@NonNull PubEntranceHost host) {
        this.host = host;
        // Context, item and views are still null here; they are filled only by initFromHost, which
        // must run before publishing or focus handling.
        start();
    }

    @Nullable
    @Override
    public Item getItem() {
        return item;
    }

    @NotNull
    @Override
    public String getScene() {
        return "topic";
    }

    @Override
    public void onPublishSuccess() {
        // Opens the editor without preselecting video.
        if (PublishForbidGuard.checkPublishAllowed()) {
            startPublish(false);
        }
    }

    @Override
    public void onPublishFailure() {
        if (PublishForbidGuard.checkPublishAllowed()) {
            // When permission is granted later, the callback runs this method again, so the
            // publish guard and permission check are repeated before publishing.
            PermissionRequest2.PermissionCallback callback = new PermissionRequest2.PermissionCallback() {
                @Override
                public void onPermissionGrant(Context context, int privilegedCode) {
                    onPublishFailure();
                }
            };
            // A false result means permission is not yet held and a request is pending; publishing
            // then waits for the callback.
            if (!PermissionHelper.requestPermissionsWithListener(context, PermissionConfig.commentPublishTakePhotoGallery,
                    callback)) {
                /* 申请权限 */
                return;
            }

            startPublish(true);
        }
    }


    public void startPublish(boolean showSelectVideo) {
        // Built before the checks so the async callbacks below can reuse and change the same
        // object.
        TextPicWeibo weibo = buildWeibo();

        WeiboPermissionChecker checker = Services.get(WeiboPermissionChecker.class);
        if (checker == null || !checker.isEnabled()) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("(@debug)how did you do this? !!!");
            }
            return;
        }

        // Without a topic there is no activity to check, so the editor opens at once.
        if (item == null || item.getTopic() == null) {
            openWeiboEditor(weibo, showSelectVideo);
            return;
        }

        CreationService creationService = Services.get(CreationService.class);
        if (creationService == null) {
            return;
        }
        final String sourceTId = item.getTopic().getSourceTId();
        creationService.checkActivitySigned(sourceTId, new SignCheckCallback() {

            @Override
            public void onNotSigned() {
                creationService.openActivityRule(context, sourceTId);
                // Drops any earlier listener so only one subscription waits for the rule page's
                // result.
                unsubscribeEvent();
                // Only the first StringPairEvent is handled, because handleEvent unsubscribes
                // after opening the editor.
                subscription = RxBus.getDefault().toObservable(StringPairEvent.class)
                        .subscribe(stringPairEvent -> handleEvent(weibo, showSelectVideo, stringPairEvent));
            }

            @Override
            public void onFailure() {
                // A failed sign check still lets the user post, keeping the topic attached.
                openWeiboEditor(weibo, showSelectVideo);
            }

            private void handleEvent(TextPicWeibo weibo, boolean showSelectVideo, StringPairEvent stringPairEvent) {
                // An empty first value removes the topic from the post, so the editor opens
                // without it.
                if (StringUtil.isEmpty(stringPairEvent.getFirst())) {
                    weibo.topicItem = null;
                }
                openWeiboEditor(weibo, showSelectVideo);
                unsubscribeEvent();
            }

            private void unsubscribeEvent() {
                if (subscription != null) {
                    subscription.unsubscribe();
                    subscription = null;
                }
            }
        });
    }

    private boolean isOnlyTopicNewsChannel(List<ChannelInfo> currentChannels) {
        // True only for exactly one channel whose ID is "topic_news"; two channels, or none, give
        // false.
        boolean currentChannelOnlyTopicNews = CollectionUtils.countOf(currentChannels) == 1 &&
                "topic_news".equals(currentChannels.get(0).getChannelID());
        return currentChannelOnlyTopicNews;
    }

    public String getTopicType2() {
        String topicType2 = "";
        if (item != null && item.getTopic() != null) {
            topicType2 = item.getTopic().getTopicType();
        }
        return topicType2;
    }

    public void showWxShareEntrance(String from, View.OnClickListener wechatListener) {
        if (!ShareDialogController.canAddWeChatBtn()) {
            return;
        }

        // Each from key shows the entrance once; the key is marked shown even when pubEntrance is
        // null.
        if (!isWxShareShown(from)) {
            if (pubEntrance != null) {
                pubEntrance.tryShowWxShareEntrance(wechatListener);
            }
            if (wxShareShownMap != null) {
                wxShareShownMap.put(from, true);
            }
        }
    }


    @Override
    public void onFocusChanged(boolean enable, boolean isCache) {
        // Both entrances start hidden and the host is told, so any early return below leaves them
        // hidden.
        ViewUtils.setVisibilityValue(pubEntrance, View.GONE);
        ViewUtils.setVisibilityValue(videoPubButton, View.GONE);

        host.onPubVisibilityChanged();
        if (shouldHideEntrance()) {
            return;
        }

        // Example: enable true, isCache false, no video topic sets shouldInsertBottomBar, so the
        // text entrance shows and the video button stays hidden. With enable false, isCache true
        // and no video topic, shouldShowPubEntrance passes the check but both visibility calls get
        // false, so only setPubAbility runs.
        boolean hasVideoTopic = hasVideoTopic();
        /* 缓存时，如果当前Channel有视频话题，不显示图文投稿入口 */
        boolean shouldShowPubEntrance = isCache && !hasVideoTopic;
        /* 网络时，如果当前Channel没有视频话题，显示图文视频入口 */
        boolean shouldInsertBottomBar = enable && !isCache && !hasVideoTopic;

        boolean shouldShowVideoEntrance = enable && hasVideoTopic;

        if (!(shouldShowPubEntrance || shouldInsertBottomBar || shouldShowVideoEntrance)) {
            return;
        }

        // Visibility depends only on enable and the video flag; the cache flags only decide
        // whether to get this far.
        ViewUtils.setVisibleOrGone(pubEntrance, !hasVideoTopic && enable);
        ViewUtils.setVisibleOrGone(videoPubButton, hasVideoTopic && enable);
        host.onPubVisibilityChanged();

        // pubEntrance must be non-null here; initFromHost returns early when the host gives none.
        pubEntrance.setPubAbility(this, hasVideoTopic, enable, isCache, getTopicType2());

        ViewUtils.setClickListenerSafe(videoPubButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is wrapped in before/after collector calls for reporting, and goes
                // through the permission path with video selection shown.
                EventCollector.getInstance().onViewClickedBefore(v);
                onPublishFailure();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public TextPicWeibo buildWeibo() {
        TopicItem topicItem = item != null ? item.getTopic() : null;
        // topicItem may be null; the post then carries no topic.
        TextPicWeibo weibo = new TextPicWeibo(topicItem, getPageName(), getSceneName());
        return weibo;
    }

    @Override
    public void stop() {
        super.stop();
        if (bottomBarFragment != null) {
            bottomBarFragment.dismiss();
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public String getSceneName() {
        return "topic";
    }

    public String getPageName() {
        return "topic_page";
    }

    private boolean hasWriteEntry(TopicItem topicItem) {
        return topicItem.showWriteEntry == 1;
    }

    /**
     * Hides all entrances when the item, its topic or the channel list is missing, when the only
     * channel is topic_news, when showWriteEntry is not 1, or when the topic is V8.
     */
    public boolean shouldHideEntrance() {
        if (item == null) {
            /* 如果这里传了null进来的话，需要隐藏所有入口 */
            return true;
        }
        //在执行操作之前，先获取到topicItem和channel数据
        TopicItem topicItem = item.getTopic();
        List<ChannelInfo> currentChannels = host.getCurrentChannel();

        if (CollectionUtils.isEmpty(currentChannels) || topicItem == null) {
            /* 如果这里传了null进来的话，需要隐藏所有入口  */
            return true;
        }

        return isOnlyTopicNewsChannel(currentChannels)
                || !hasWriteEntry(topicItem)
                || topicItem.isV8();
    }



    private boolean isWxShareShown(String tabId) {
        if (wxShareShownMap == null) {
            return false;
        }
        // True only when the key maps to Boolean true; a missing key or a null value counts as not
        // shown.
        return wxShareShownMap.containsKey(tabId) && wxShareShownMap.get(tabId) != null && wxShareShownMap.get(tabId);
    }

    private void openWeiboEditor(TextPicWeibo weibo, boolean showSelectVideo) {
        // Checked again because this is also reached from async sign-check callbacks and events,
        // after the earlier check may have gone stale.
        if (!PublishForbidGuard.checkPublishAllowed()) {
            return;
        }

        // The editor gets the post, the operation channel ID, the item and whether to preselect
        // video; publish type and source are fixed at 0.
        RouterFacade.requestFromString(context, "/topic/pubweibo/text")
                .withSerializable("key_item", weibo)
                .withInt("PUBLISH_TYPE", 0)
                .withString("com.tencent.news.write.channel", operationChannelId)
                .withParcelable("com.tencent.news.write", item)
                .withInt("KEY_WEIBO_SOURCE", 0)
                .withBoolean("KEY_DEFAULT_SHOW_SELECT_VIDEO", showSelectVideo)
                .navigate();
    }


    public boolean hasVideoTopic() {
        return item != null && item.getTopic() != null && item.getTopic().isVideoTopic();
    }

    public void initFromHost() {
        pubEntrance = host.getPubBtn();
        videoPubButton = host.getVideoPubBtn();
        context = host.getContext();
        operationChannelId = host.getOperationChannelId();
        item = host.getItem();
        // Keyword topics and hosts without a text entrance skip focus handling, so both entrances
        // keep their current visibility.
        if (pubEntrance == null || item == null
                || (item.getTopic() != null && item.getTopic().isKeyword())) {
            return;
        }

        WeiboPermissionChecker checker = Services.get(WeiboPermissionChecker.class);
        if (checker != null) {
            // The checker's available flag is passed as the cache flag, so availability, not
            // enablement, picks the cache branch in onFocusChanged.
            onFocusChanged(checker.isEnabled(), checker.isAvailable());
        }
    }

    /**
     * Supplies the views and data this presenter reads in initFromHost and shouldHideEntrance;
     * onPubVisibilityChanged is called after each change to the entrances' visibility.
     */
    public interface PubEntranceHost {
        Context getContext();

        ImageView getVideoPubBtn();

        BasePubEntranceView getPubBtn();

        List<ChannelInfo> getCurrentChannel();

        Item getItem();

        String getOperationChannelId();

        void onPubVisibilityChanged();
    }
}
