/*
 * Plays floating heart animations for a live room from per-heart counts that the heart service
 * pushes. onHeartCountsReceived merges incoming counts into heartCounts, and tickTask re-posts
 * itself every 100 ms, taking one unit from a randomly chosen heart id, loading that heart's image
 * and playing one animation when the bitmap arrives. onCreate builds the heart component and gets
 * the image loader, onShow picks the service and starts ticking, and onDestroy stops it. Nearly
 * every method first asks PatchRedirectCenter for a redirector and, when one is returned, hands
 * the call to it instead of running its own body. Subclasses extend it through the onInitialize,
 * isFloatHeartEnabled, onTotalRoomLikeChanged and onPlayStateChanged hooks.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.tencent.falco.base.libapi.imageloader.ImageLoadListener;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.live_base.LiveBaseDrawables;
import com.tencent.ilive.pages.room.RoomStatusUtils;
import com.tencent.ilive.uicomponent.floatheartcomponent_interface.BaseFloatHeartComponent;
import com.tencent.ilive.uicomponent.floatheartcomponent_interface.FloatHeartComponent;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartService;
import com.tencent.ilivesdk.floatheartservice_interface.model.HeartCountItem;
import com.tencent.ilivesdk.newsfloatheartserviceinterface.FloatHeartServiceKt;
import com.tencent.ilivesdk.newsfloatheartserviceinterface.NewsFloatHeartHandler;
import com.tencent.livesdk.minisdkdepend.MiniSdkViewIds;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.ViewScaleKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with the heart service as its listener from startTicking to stopTicking, so
 * counts and totals reach it only while ticking.
 */
public class BaseFloatHeartModule extends BaseAccessoryModule implements FloatHeartService.FloatHeartListener {
    /**
     * Filled asynchronously by the callback passed in requestHeartIds; null until that callback
     * fires.
     */
    public List<Integer> heartIds;
    public BaseFloatHeartComponent heartComponent;
    public FloatHeartService floatHeartService;
    public ImageLoaderOptions imageOptions;
    public ImageLoader imageLoader;

    /**
     * Read by tickTask before it re-posts itself; set true by stopTicking so a tick already
     * running does not schedule another.
     */
    public boolean stopped;

    /**
     * Width and height, in pixels, of every heart played; starts at 28 and is replaced in
     * onCreate.
     */
    public int heartSizePx;

    /**
     * Heart id to number of hearts still to play; grows in onHeartCountsReceived and shrinks by
     * one per tick.
     */
    public SyncSparseArray<Integer> heartCounts;

    /**
     * Keeps a second startTicking call from registering the listener and posting the tick twice.
     */
    public boolean ticking;

    public Runnable tickTask;

    public BaseFloatHeartModule() {
        // A redirector returned here replaces the whole constructor, so none of the fields below
        // get their start values.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        stopped = false;
        heartSizePx = 28;
        heartCounts = new SyncSparseArray<>();
        ticking = false;
        // Reschedules itself every 100 ms and plays one queued heart per tick.
        tickTask = new Runnable() {
            {
                // This guard has no return, so the anonymous instance is always built even when a
                // redirector is found.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14057, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseFloatHeartModule.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14057, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                BaseFloatHeartModule module = BaseFloatHeartModule.this;
                // Re-posting comes before the empty check, so the loop keeps running while the
                // queue is empty and picks up counts as they arrive.
                if (!module.stopped) {
                    HandlerUtils.postDelayed(this, 100L, BaseFloatHeartModule.threadNameOf(module));
                }
                if (heartCounts.size() == 0) {
                    return;
                }

                // The bound of 1 plays at most one heart per tick, about ten per second at the 100
                // ms interval.
                for (int m = 0; m < 1L && heartCounts.size() > 0; m++) {
                    // Picks an index in 0..size-1; with three ids, random*2+0.5 falls in [0.5,
                    // 2.5) and truncates to 0, 1 or 2, the end indexes each half as likely as the
                    // middle one.
                    int r = (int) (Math.random() * (heartCounts.size() - 1) + 0.5);
                    int heartId = heartCounts.keyAt(r);
                    // A missing value counts as 0, which the decrement below turns to -1 and
                    // removes.
                    int cnt = heartCounts.get(heartId) == null ? 0 : heartCounts.get(heartId);

                    BaseFloatHeartModule.loadHeartImageOf(BaseFloatHeartModule.this, heartId);
                    // A count of 3 is stored back as 2; a count of 1 drops to 0 and its id leaves
                    // the map.
                    cnt--;
                    if (cnt <= 0) {
                        heartCounts.remove(heartId);
                    } else {
                        heartCounts.put(heartId, cnt);
                    }
                }
            }
        };
    }

    /**
     * Static accessors such as this one let the anonymous classes reach module members through a
     * redirectable call.
     */
    public static String threadNameOf(BaseFloatHeartModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, module);
        }
        return module.getThreadName();
    }

    public static void loadHeartImageOf(BaseFloatHeartModule module, int heartId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, module, heartId);
            return;
        }
        module.loadHeartImage(heartId);
    }

    public static int heartSizeOf(BaseFloatHeartModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, module);
        }
        return module.heartSizePx;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        getLog().d("FloatHeartModule", "===onCreate===");
        initComponent();
        if (heartComponent != null) {
            // Passes a method reference, so the component re-asks isFloatHeartEnabled each time
            // rather than keeping one answer.
            heartComponent.init(this::isFloatHeartEnabled);
        }
        // Replaces the constructor's 28 with DisplayUtils.dip2px of 28 for this context.
        heartSizePx = DisplayUtils.dip2px(context, 28.0F);
        DisplayUtils.dip2px(context, 32.0F);
        imageLoader = getRoomEngine().getService(ImageLoader.class);
        // Runs last, after the component and image loader are in place.
        onInitialize();
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.onDestroy();
        // Removes the listener and any pending tick after the superclass has torn down.
        stopTicking();
    }

    @Override
    public void onShow(boolean isLandscape) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, isLandscape);
            return;
        }
        super.onShow(isLandscape);

        // Subscribed rooms take the NewsFloatHeartHandler service; others take the plain
        // FloatHeartService.
        if (RoomStatusUtils.isRoomSubscribed(getRoomBizContext())) {
            floatHeartService = getRoomEngine().getService(NewsFloatHeartHandler.class);
        } else {
            floatHeartService = getRoomEngine().getService(FloatHeartService.class);
        }
        // startTicking calls addListener on floatHeartService with no null check, so it depends on
        // the assignment just above.
        startTicking();
        Log.d("FloatHeartModule", "===onEnterRoot===");
    }

    public final void requestHeartIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The heart ids come back later through onHeartIdsReady, not as a return value.
        FloatHeartServiceKt.dispatchFloatAnimation(floatHeartService, getRoomBizContext().getEnterRoomInfo(), new FloatHeartService.AnimationCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14059, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseFloatHeartModule.this);
                }
            }

            @Override
            public void onHeartIdsReady(List<Integer> ids) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14059, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, ids);
                    return;
                }
                heartIds = ids;
            }
        });
    }

    public void initComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Sizes the heart layout from the dimension resources before the component is built on it.
        View view = getRootView().findViewById(MiniSdkViewIds.floatHeartLayout);
        ViewScaleKt.setSizeFromDimen(view, ResourceIds.floatHeartWidth, ResourceIds.floatHeartHeight, false);
        heartComponent = (BaseFloatHeartComponent) getComponentFactory().getComponent(FloatHeartComponent.class)
                .setRootView(view)
                .build();
    }

    public final void startTicking() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (ticking) {
            return;
        }
        ticking = true;
        stopped = false;
        // From here the service can deliver onHeartCountsReceived and onTotalCount to this module.
        floatHeartService.addListener(this);
        requestHeartIds();

        // The first tick runs 100 ms later on the thread named by getThreadName.
        HandlerUtils.postDelayed(tickTask, 100L, getThreadName());
    }

    public final void loadHeartImage(int heartId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, heartId);
            return;
        }
        // Any exception from fetching the URL or starting the load is caught and dropped, so that
        // heart is simply not shown.
        try {
            String heartName = floatHeartService.getHeartUrl(heartId);
            Log.d("FloatHeartModule", "fetch heart url=" + heartName);
            imageLoader.loadImage(heartName, getDisplayOptions(), new ImageLoadListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14058, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, BaseFloatHeartModule.this);
                    }
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14058, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, imageUri, view);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, String msg) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14058, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, imageUri, view, msg);
                        return;
                    }
                    Log.d("FloatHeartModule", "loading fail, reason=" + msg);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14058, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this, imageUri, view, loadedBitmap);
                        return;
                    }
                    Log.d("FloatHeartModule", "animal one heart");
                    BaseFloatHeartModule module = BaseFloatHeartModule.this;
                    // The heart is drawn square, heartSizePx wide and high.
                    module.heartComponent.playAnimatorOnce(loadedBitmap, BaseFloatHeartModule.heartSizeOf(module),
                            BaseFloatHeartModule.heartSizeOf(BaseFloatHeartModule.this));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14058, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this, imageUri, view);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private ImageLoaderOptions getDisplayOptions() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 7);
        if (redirector != null) {
            return (ImageLoaderOptions) redirector.redirect((short) 7, this);
        }
        // Built once and reused; images are cached in memory and on disk, decoded as RGB_565 with
        // no alpha channel, and the default drawable shows while loading and on failure.
        if (imageOptions == null) {
            imageOptions = new ImageLoaderOptions.Builder().cacheInMemory(true)
                    .showImageOnFail(LiveBaseDrawables.defaultImage)
                    .showImageOnLoading(LiveBaseDrawables.defaultImage)
                    .cacheOnDisk(true)
                    .considerExifParams(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return imageOptions;
    }

    public final void stopTicking() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        ticking = false;
        // A tick already running sees this flag and does not re-post itself.
        stopped = true;

        // floatHeartService is null when onDestroy comes before any onShow, so the listener
        // removal is skipped then.
        if (floatHeartService != null) {
            floatHeartService.removeListener(this);
        }

        // Drops a tick still waiting in the queue; together with stopped this ends the loop.
        HandlerUtils.remove(tickTask, getThreadName());
    }

    private String getThreadName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        // Adding hashCode gives each module instance its own thread name, used for both the tick
        // and the count merge.
        return "thread-float-heart" + hashCode();
    }

    public void sendHearts(long liveId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, liveId);
            return;
        }
        // Hands the live id to the service's updateHeartTime; no heart is queued here.
        FloatHeartServiceKt.updateHeartTime(floatHeartService, liveId);
    }

    @Override
    public void onHeartCountsReceived(final ArrayList<HeartCountItem> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, items);
            return;
        }
        // The merge is posted under the same thread name as the tick rather than done on the
        // caller's thread.
        HandlerUtils.post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14060, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseFloatHeartModule.this, items);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14060, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                for (int m = 0; m < items.size(); m++) {
                    int heartId = items.get(m).heartId;
                    int cnt = items.get(m).count;
                    // Adds to any count still queued; with heartCounts {5: 2} and items (5, 3) and
                    // (7, 1) the map becomes {5: 5, 7: 1}, and repeated ids in one list add up.
                    heartCounts.put(heartId, cnt + (heartCounts.get(heartId, 0) == null ? 0 : heartCounts.get(heartId, 0)));
                }
            }
        }, getThreadName());
    }

    @Override
    public void onTimeTick(long duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 11);
        if (redirector != null) {
            // No body runs after this guard, so without a redirector the call does nothing.
            redirector.redirect((short) 11, this, duration);
        }
    }

    @Override
    public void onUserAction(String userId, int actionType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14061, (short) 12);
        if (redirector != null) {
            // As with onTimeTick, only a redirector gives this call any effect.
            redirector.redirect((short) 12, this, userId, actionType);
        }
    }

    /** Called at the end of onCreate, once the component and the image loader are set. */
    public void onInitialize() {
    }

    /** Whether hearts are drawn; the room's like switch turns them off. */
    public boolean isFloatHeartEnabled() {
        return HeartClickPrefs.isScreenHeartEnabled();
    }

    /** The room's like total, as the service reports it. */
    public void onTotalRoomLikeChanged(long totalRoomLike) {
    }

    @Override
    public void onTotalCount(long total) {
        // Forwards the service's total to the hook that subclasses override.
        onTotalRoomLikeChanged(total);
    }

    /** The player started (true) or paused (false). */
    public void onPlayStateChanged(boolean isPlaying) {
    }

    @Override
    public void onPlaying() {
        super.onPlaying();
        // The superclass handles the event first, then subclasses learn through the hook that
        // playback started.
        onPlayStateChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same order as onPlaying, reporting false to the hook.
        onPlayStateChanged(false);
    }
}
