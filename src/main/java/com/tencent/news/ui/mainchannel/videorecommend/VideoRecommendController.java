/*
 * Asks the server for a recommended video partway through playback. The player's progress arrives
 * in onProgress. The current item then goes through an Rx chain: checkTrigger decides whether the
 * played share has reached the item's threshold, requestMore sends the GET request, and the
 * success handler passes the first returned item to RecommendCallback. requestedIds blocks a
 * second request for an item while one is in flight. hasVideoRecommend on the item's video channel
 * blocks any further request once a response has arrived. Every subscription is kept until
 * unsubscribeAll cancels them.
 */
package com.tencent.news.ui.mainchannel.videorecommend;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ReuseExposureCache;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.ConfigBucketStore;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class VideoRecommendController implements PlayProgressListener {
    /**
     * Read when a request is built and again when a response arrives, so setChlid between the two
     * affects only the exposure-cache call.
     */
    public String chlid;
    public RecommendCallback callback;
    public PlayLogicHost player;
    /**
     * Ids with a request in flight: added in requestMore, removed in both result handlers.
     */
    public List<String> requestedIds;
    /**
     * Grows by one entry on every onProgress call, even when checkTrigger rejects the item; only
     * unsubscribeAll empties it.
     */
    public List<Subscription> subscriptions;

    /**
     * Called only when the recommended item has a non-empty module list; both arguments are then
     * non-null.
     */
    public interface RecommendCallback {
        void onRecommendResult(@NonNull Item currentItem, @NonNull Item recommendItem);
    }

    @Override
    public void onPlayTime(long playTime) {
        // Both onPlayTime overloads hand the value to VideoProgressNotifier instead of acting on
        // it here.
        VideoProgressNotifier.notifyPlayTime(this, playTime);
    }

    public VideoRecommendController(PlayLogicHost playLogicHost, RecommendCallback recommendCallback, String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15590, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, playLogicHost, recommendCallback, chlid);
            return;
        }
        this.subscriptions = new ArrayList<>();
        this.requestedIds = new ArrayList<>();
        this.player = playLogicHost;
        this.callback = recommendCallback;
        this.chlid = chlid;
    }

    @Override
    public void onProgress(final long playedTime, final long totalTime, int percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15590, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Long.valueOf(playedTime), Long.valueOf(totalTime), Integer.valueOf(percent)});
            return;
        }
        // With no player there is no current item, so progress ticks are ignored.
        PlayLogicHost playLogicHost = this.player;
        if (playLogicHost == null) {
            return;
        }
        // Captured per tick; the response handlers use this item even if playback has moved to
        // another video by the time the response arrives.
        final Item currentItem = playLogicHost.getCurrentItem();
        Subscription subscribe = Observable.just(currentItem).filter(new Func1<Item, Boolean>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15587, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, new Object[]{this, VideoRecommendController.this, Long.valueOf(playedTime), Long.valueOf(totalTime)});
                }
            }

            @Override
            public Boolean call(Item item) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(15587, (short) 2);
                if (callRedirector != null) {
                    return (Boolean) callRedirector.redirect((short) 2, this, item);
                }
                // playedTime and totalTime come from the enclosing onProgress call, so the filter
                // judges this tick's progress only.
                return Boolean.valueOf(VideoRecommendController.this.checkTrigger(item, playedTime, totalTime));
            }
        }).flatMap(new Func1<Item, Observable<TLVideoRecommendResult>>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15586, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, VideoRecommendController.this);
                }
            }

            @Override
            public Observable<TLVideoRecommendResult> call(Item item) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(15586, (short) 2);
                if (callRedirector != null) {
                    return (Observable) callRedirector.redirect((short) 2, this, item);
                }
                return VideoRecommendController.this.requestMore(item);
            }
        }).subscribe(new Action1<TLVideoRecommendResult>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15584, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, VideoRecommendController.this, currentItem);
                }
            }

            @Override
            public void call(TLVideoRecommendResult result) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(15584, (short) 2);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 2, this, result);
                    return;
                }
                // Set before the emptiness check, so even an empty response stops further requests
                // for this item.
                currentItem.getVideo_channel().hasVideoRecommend = true;
                Item recommendItem = result.getItem();
                if (recommendItem != null && !CollectionUtils.isEmpty(recommendItem.getModuleItemList())) {
                    // Records which video the recommendation came from by stamping the current
                    // item's id as its source id.
                    recommendItem.setSourceId(currentItem.getId());
                    // Exposure data is registered for the module items before the callback sees
                    // them.
                    ReuseExposureCache.onReceiveNetworkData(false, VideoRecommendController.this.chlid, recommendItem.getModuleItemList());
                    VideoRecommendController.this.callback.onRecommendResult(currentItem, recommendItem);
                    LogFacade.warnMessage("TLVideoRecommendController", "get video rec success, the recommend id is " + currentItem.getId());
                } else {
                    LogFacade.error("TLVideoRecommendController", "get video rec empty, the recommend id is " + currentItem.getId());
                }
                // Clearing the id here matters less after success, because hasVideoRecommend
                // already blocks retries.
                VideoRecommendController.this.requestedIds.remove(currentItem.getId());
            }
        }, new Action1<Throwable>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15585, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, VideoRecommendController.this, currentItem);
                }
            }

            @Override
            public void call(Throwable throwable) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(15585, (short) 2);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 2, this, throwable);
                    return;
                }
                // On failure, hasVideoRecommend stays false. Once the id is removed, the next
                // progress tick past the threshold can request again.
                VideoRecommendController.this.requestedIds.remove(currentItem.getId());
                LogFacade.error("TLVideoRecommendController", "get video rec error, the recommend id is " + currentItem.getId() + ", errorMsg is " + throwable.getMessage());
            }
        });
        this.subscriptions.add(subscribe);
    }

    /**
     * The trigger threshold is totalTime × getRelateDuration / 100, multiplied before dividing to
     * keep integer precision. With totalTime 200000 and getRelateDuration 30 the threshold is
     * 60000, so 59999 fails and 60000 passes. A getRelateDuration of 0 or less disables the
     * trigger, as does a non-empty parent article type.
     */
    public final boolean checkTrigger(Item item, long playedTime, long totalTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15590, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, new Object[]{this, item, Long.valueOf(playedTime), Long.valueOf(totalTime)});
        }
        // In debug builds with this preference on, every tick triggers, bypassing all the checks
        // below, including the in-flight guard.
        if (AppUtil.isDebugMode() && PrefsHelper.getBooleanByKey("sp_key_video_open_tl_recommend", false)) {
            return true;
        }
        // Trigger once the played part reaches the configured percentage of the video
        return item != null && StringUtil.isEmpty(item.getContextInfo().getParentArticleType())
                && item.getVideo_channel() != null && !item.getVideo_channel().hasVideoRecommend
                && item.getVideo_channel().getRelateDuration > 0
                && playedTime >= totalTime * item.getVideo_channel().getRelateDuration / 100L && !this.requestedIds.contains(item.getId());
    }

    public final Observable<TLVideoRecommendResult> requestMore(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15590, (short) 6);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 6, this, item);
        }
        // The id is marked before the request is built, so progress ticks arriving before the
        // response fail checkTrigger.
        this.requestedIds.add(item.getId());
        // Sends the item id, the current chlid, the item's article page and two bucket values from
        // ConfigBucketStore. The response is asked to arrive on the main thread.
        return new TNRequest.GetRequest(UrlConstants.readHostUrl + "getVideoRecommendMore").addUrlParams("news_id", item.getId()).addUrlParams("chlid", this.chlid).addUrlParams("page", "" + item.getContextInfo().getArticlePage()).addUrlParams("bucket", ConfigBucketStore.getNewsBucket()).addUrlParams("sec_bucket", ConfigBucketStore.getRecommendChannelSrc(this.chlid)).responseOnMain(true).jsonParser(new StringParser<TLVideoRecommendResult>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15588, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, VideoRecommendController.this);
                }
            }

            @Override
            public TLVideoRecommendResult parse(String json) throws Exception {
                IPatchRedirector parseRedirector = PatchRedirectCenter.getRedirector(15588, (short) 2);
                if (parseRedirector != null) {
                    return (TLVideoRecommendResult) parseRedirector.redirect((short) 2, this, json);
                }
                // The raw body is mapped straight onto TLVideoRecommendResult with the shared Gson
                // instance.
                return GsonProvider.getGsonInstance().fromJson(json, TLVideoRecommendResult.class);
            }
        }).asObservable();
    }

    public void setChlid(String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15590, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, chlid);
            return;
        }
        // Only requests built after this call carry the new id.
        this.chlid = chlid;
    }

    public void unsubscribeAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15590, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Cancels every stored subscription, including ones that have already completed, then
        // empties the list. The controller can keep receiving progress afterwards.
        for (Subscription subscription : this.subscriptions) {
            subscription.unsubscribe();
        }
        this.subscriptions.clear();
    }

    @Override
    public void onPlayTime(long playTime, long duration) {
        VideoProgressNotifier.notifyProgress(this, playTime, duration);
    }
}
