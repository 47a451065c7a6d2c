/*
 * Registers an image-picking service under "image_select" and opens the gallery's photo selector
 * or selected-photo preview on the caller's Activity. Results come back over the RxBus as a
 * PubWeiboMediaEvent, observed on the main thread. Each subscription turns the event's media list
 * into file paths and hands them to the caller's ISelectResponse. The two operations keep separate
 * pending-subscription fields but listen for the same event type, so one event reaches every
 * pending subscription.
 */
package com.tencent.news.replugin.image;

import android.app.Activity;
import android.content.Context;

import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.image.IImageSelectService;
import com.tencent.news.gallery.GalleryUtils;
import com.tencent.news.pubweibo.pojo.LocalMedia;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.pubweibo.event.PubWeiboMediaEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 给replugin 提供图片选图的服务
 */
public class PluginImageSelectService implements IImageSelectService {

    /**
     * Builds a provider around a fresh instance and registers it under "image_select" with fit
     * code " 0.1", leading space included.
     */
    public static void init() {
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.setService(new PluginImageSelectService());
        provider.addFitCode(" 0.1");
        provider.register("image_select");
    }

    @Override
    public void pickPhoto(Context context, ArrayList<String> selectedPaths, int maxLength, final ISelectResponse response) {
        // The cast throws ClassCastException if context is not an Activity.
        GalleryUtils.openPhotoSelector((Activity) context, selectedPaths, maxLength);
        // While a subscription is pending, a later call replaces it, so results go to the
        // latest callback.
        if (mPickPhotoSubscription != null) { //防止重复订阅
            mPickPhotoSubscription.unsubscribe();
        }
        mPickPhotoSubscription = RxBus.getDefault().toObservable(PubWeiboMediaEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PubWeiboMediaEvent>() {
            @Override
            public void call(PubWeiboMediaEvent event) {
                // A null event produces no callback, yet the subscription below is still dropped,
                // so the caller gets no result for this pick.
                if (event != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    List<LocalMedia> list = event.getMediaList();
                    // A null media list yields an empty path list, so onSelected still fires.
                    if (list != null) {
                        for (LocalMedia m : list) {
                            paths.add(m.getPath());
                        }
                    }
                    response.onSelected(paths);
                }
                // Unsubscribing after the first event makes each pickPhoto call deliver at most
                // one result.
                if (mPickPhotoSubscription != null && !mPickPhotoSubscription.isUnsubscribed()) {
                    mPickPhotoSubscription.unsubscribe();
                    mPickPhotoSubscription = null;
                }
            }
        });
    }

    /**
     * Pending RxBus subscriptions, one per operation; null when none is waiting.
     */
    private Subscription mPickPhotoSubscription;
    private Subscription mPreviewPicSubscription;

    @Override
    public void previewPic(Context context, ArrayList<String> allPaths, int maxLength, int currentPos, final ISelectResponse response) {
        GalleryUtils.openSelectedPhotoPreview((Activity) context, maxLength, allPaths, currentPos);
        // Unlike pickPhoto, a pending preview subscription is kept and this call returns early, so
        // results still go to the earlier response and the new one is never called.
        if (mPreviewPicSubscription != null) { //防止重复订阅
            return;
        }
        mPreviewPicSubscription = RxBus.getDefault().toObservable(PubWeiboMediaEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PubWeiboMediaEvent>() {
            @Override
            public void call(PubWeiboMediaEvent event) {
                if (event != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    List<LocalMedia> list = event.getMediaList();
                    if (list != null) {
                        for (LocalMedia m : list) {
                            paths.add(m.getPath());
                        }
                    }
                    response.onSelected(paths);
                    // Cleared only inside the non-null branch: a null event leaves the
                    // subscription active for the next event.
                    if (mPreviewPicSubscription != null && !mPreviewPicSubscription.isUnsubscribed()) {
                        mPreviewPicSubscription.unsubscribe();
                        mPreviewPicSubscription = null;
                    }
                }
            }
        });
    }

    @Override
    public boolean stringOnly() {
        return false;
    }

    /**
     * Every command yields null; this service handles no string commands.
     */
    @Override
    public String invoke(String cmd, HashMap<String, String> params, IRuntimeService.IRuntimeResponse response) {
        return null;
    }
}
