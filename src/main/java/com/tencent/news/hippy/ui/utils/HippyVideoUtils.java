/*
 * Static helpers for videos inside list views driven by Hippy. getFirstPropMap pulls the first map
 * from a props array, and isAutoPlay, getModuleItem, getPlayItem and getRoundCorner read their
 * keys from it. During list scrolling, stopInvisibleVideos stops containers that have mostly left
 * the screen. reportVideoLocations sends the on-screen top and bottom of each auto-play container
 * to JS as an onListViewIdle event. Both list methods do nothing unless enableHippyVideoV2 is set,
 * and every method first gives a registered redirector the chance to take the call.
 */
package com.tencent.news.hippy.ui.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.uimanager.HippyViewEvent;
import com.tencent.mtt.supportui.views.recyclerview.RecyclerViewBase;
import com.tencent.mtt.supportui.views.recyclerview.RecyclerViewItem;
import com.tencent.news.hippy.list.HippyMapModelKt;
import com.tencent.news.hippy.ui.view.QNListItemView;
import com.tencent.news.hippy.ui.view.QNVideoContainer;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.video.api.VideoPlaybackManager;

public class HippyVideoUtils {
    /**
     * Computed once, when the class loads. It is true when the remote int "enable_hippy_video_v2"
     * equals 1, and 1 is also the fallback passed in. If the static initializer is redirected, the
     * flag is false.
     */
    public static final boolean enableHippyVideoV2;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11);
            enableHippyVideoV2 = false;
        } else {
            enableHippyVideoV2 = RemoteValueConfig.getRemoteInt("enable_hippy_video_v2", 1) == 1;
        }
    }

    /**
     * Stops the video in each item whose visible height has fallen to the container's stop
     * fraction or below. Items are checked only while the player kernel of the list's context
     * reports status 4.
     */
    public static void stopInvisibleVideos(RecyclerViewBase recyclerViewBase) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) recyclerViewBase);
            return;
        }
        if (!enableHippyVideoV2) {
            return;
        }
        // The player kernel of the list's page.
        VideoPlaybackManager playbackManager = Services.get(VideoPlaybackManager.class);
        VideoPlayer player = playbackManager != null ? playbackManager.getPlayerKernel(recyclerViewBase.getContext()) : null;
        // If there is no playback service, no player, or any status other than 4, no container is
        // touched.
        if (player != null && player.getPlayerStatus() == 4) {
            int childCountInItem = recyclerViewBase.getChildCountInItem();
            for (int i = 0; i < childCountInItem; i++) {
                // Each child of an item is cast to ViewGroup, so a child that is not a ViewGroup
                // would throw ClassCastException here.
                QNVideoContainer container = VideoContainerFinder.findVideoContainer((ViewGroup) recyclerViewBase.getChildAtInItem(i));
                if (container != null) {
                    Rect rect = new Rect();
                    container.getGlobalVisibleRect(rect);
                    int top = rect.top;
                    int bottom = rect.bottom;
                    // Example: with a height of 400 px and a stop percent of 0.5, the video stops
                    // once 200 px or less remain visible, for instance 150.
                    int height = container.getHeight();
                    // stop the video once its visible part is no more than the stop percentage of its height
                    if (bottom - top <= container.getStopPercent() * height) {
                        container.stop();
                    }
                }
            }
        }
    }

    /**
     * Reads props[0].config.auto. The result is false when the array is null or empty, the first
     * map is empty, or there is no config map.
     */
    public static boolean isAutoPlay(HippyArray hippyArray) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) hippyArray)).booleanValue();
        }
        // getModuleItem, getPlayItem and getRoundCorner below start the same way, so all four
        // share the rule that an empty first map counts as absent.
        HippyMap propMap = getFirstPropMap(hippyArray);
        if (propMap == null) {
            return false;
        }
        HippyMap config = propMap.getMap("config");
        if (config == null) {
            return false;
        }
        return config.getBoolean("auto");
    }

    @Nullable
    public static Item getModuleItem(HippyArray hippyArray) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 6);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 6, (Object) hippyArray);
        }
        HippyMap propMap = getFirstPropMap(hippyArray);
        if (propMap == null) {
            return null;
        }
        // Converts the nested "moduleItem" map into an Item. getPlayItem does the same with
        // "playItem".
        return HippyMapModelKt.convertTo(propMap.getMap("moduleItem"), Item.class);
    }

    @Nullable
    public static Item getPlayItem(HippyArray hippyArray) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 5);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 5, (Object) hippyArray);
        }
        HippyMap propMap = getFirstPropMap(hippyArray);
        if (propMap == null) {
            return null;
        }
        return HippyMapModelKt.convertTo(propMap.getMap("playItem"), Item.class);
    }

    /**
     * Reads props[0].config.roundCorner as a float. It returns 0 when there are no props or no
     * config map.
     */
    public static float getRoundCorner(HippyArray hippyArray) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 8);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 8, (Object) hippyArray)).floatValue();
        }
        HippyMap propMap = getFirstPropMap(hippyArray);
        if (propMap == null) {
            return 0.0f;
        }
        HippyMap map = propMap.getMap("config");
        if (map == null) {
            return 0.0f;
        }
        return HippyMapModelKt.getFloat(map, "roundCorner");
    }

    @Nullable
    public static HippyMap getFirstPropMap(HippyArray hippyArray) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 9);
        if (iPatchRedirector != null) {
            return (HippyMap) iPatchRedirector.redirect((short) 9, (Object) hippyArray);
        }
        // Only index 0 is examined. An array with several maps still yields only its first one.
        if (hippyArray != null && hippyArray.size() != 0) {
            HippyMap map = hippyArray.getMap(0);
            // An empty first map is treated as missing, so callers get null rather than a map with
            // no keys.
            if (map != null && map.size() != 0) {
                return map;
            }
            return null;
        }
        return null;
    }

    /**
     * Sends an onPlayStatusChange event to the JS side of the view, carrying a single "status"
     * string.
     */
    public static void sendPlayStatusChange(@NonNull View view, @NonNull String status) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) view, (Object) status);
            return;
        }
        HippyMap hippyMap = new HippyMap();
        hippyMap.pushString("status", status);
        new HippyViewEvent("onPlayStatusChange").send(view, hippyMap);
    }

    /**
     * True only for a RecyclerViewItem whose first child is a QNListItemView that asks for auto
     * play. Any other view gives false.
     */
    public static boolean isAutoPlayItem(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) view)).booleanValue();
        }
        if (!(view instanceof RecyclerViewItem)) {
            return false;
        }
        View childAt = ((RecyclerViewItem) view).getChildAt(0);
        if (!(childAt instanceof QNListItemView)) {
            return false;
        }
        return ((QNListItemView) childAt).getNeedAutoPlay();
    }

    /**
     * Collects the view id and the visible top and bottom, converted from px to dp, of each
     * auto-play item's video container. It dispatches them as "videoLocation" in an onListViewIdle
     * event.
     */
    public static void reportVideoLocations(RecyclerViewBase recyclerViewBase) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3834, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) recyclerViewBase);
            return;
        }
        if (!enableHippyVideoV2) {
            return;
        }
        if (recyclerViewBase == null) {
            return;
        }
        int childCountInItem = recyclerViewBase.getChildCountInItem();
        HippyMap hippyMap = new HippyMap();
        HippyArray hippyArray = new HippyArray();
        // Items that are not auto-play, and auto-play items without a container, add nothing to
        // the array.
        for (int i = 0; i < childCountInItem; i++) {
            View childAtInItem = recyclerViewBase.getChildAtInItem(i);
            if (isAutoPlayItem(childAtInItem)) {
                FrameLayout container = VideoContainerFinder.findVideoContainer((ViewGroup) childAtInItem);
                if (container != null) {
                    Rect rect = new Rect();
                    container.getGlobalVisibleRect(rect);
                    HippyMap hippyMap2 = new HippyMap();
                    hippyMap2.pushInt("tagId", container.getId());
                    hippyMap2.pushInt("top", com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils.pxToDp(rect.top));
                    hippyMap2.pushInt("bottom", com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils.pxToDp(rect.bottom));
                    hippyArray.pushMap(hippyMap2);
                    // The "videoLocation" key is set only after a container has been found. That
                    // makes the size check below mean "at least one video was found".
                    hippyMap.pushArray("videoLocation", hippyArray);
                }
            }
        }
        // When no auto-play video is on screen, no event is sent at all.
        if (hippyMap.size() > 0) {
            com.tencent.news.hippy.framework.utils.HippyUtils.dispatchEvent("onListViewIdle", hippyMap);
        }
    }
}
