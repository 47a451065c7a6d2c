/*
 * Computes player layout values: the top and bottom insets that confine the list player, measured
 * heights of video list items and their titles, top spacing on tablets, and the player's scroll
 * offset in a feed. adjustListPlayerArea derives the top inset from the host's seek-position mode
 * and the status bar, then passes both insets to setVideoSize; resetPlayerArea clears them. Text
 * measuring builds a throwaway TextView and records the usable text width in the shared static
 * textWidth. The status bar height counts only in immersive mode.
 */
package com.tencent.news.kkvideo.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.StringResIds;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.biz.weibo.api.WeiboItemChecker;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.PlayLogic;
import com.tencent.news.kkvideo.playlogic.PlayLogicManager;
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic;
import com.tencent.news.kkvideo.playlogic.helper.PlayerOffsetHelper;
import com.tencent.news.kkvideo.view.VideoPageTopSpaceAdaptKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.submenu.navigation.BottomTabConfig;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.VideoPlayLogic;

public class PlayerLayoutHelper {
    /**
     * Last text width computed by measureTextHeightForWidth; overwritten on every measure call.
     */
    public static int textWidth = 0;

    public static void adjustListPlayerArea(PlayLogicHost playLogicHost) {
        if (playLogicHost == null) {
            return;
        }
        // The seek position acts as a mode code that selects how the top inset is derived.
        int mode = playLogicHost.getSeekPosition();
        int statusBarHeight = getStatusBarHeight(playLogicHost.getContext());
        int i = 0;
        // During playback the offset is status bar plus header, unless the host reports
        // isLogicViewInitialised, in which case it is 0.
        if (PlayLogicManager.isPlaying(playLogicHost)) {
            i = statusBarHeight + playLogicHost.getTopHeaderHeight();
            if (playLogicHost.isLogicViewInitialised()) {
                i = 0;
            }
        } else if (mode != 3) {
            if (mode != 6 && mode != 16 && mode != 110) {
                if (mode != 7 && mode != 14 && mode != 19) {
                    if (mode != 12 && mode != 13) {
                        if (mode == 11) {
                            i = statusBarHeight + 0 + playLogicHost.getTopHeaderHeight();
                        } else if (mode == 9) {
                            i = statusBarHeight + 0 + playLogicHost.getTopHeaderHeight();
                        } else if (mode == 17) {
                            i = statusBarHeight + 0 + playLogicHost.getTopHeaderHeight();
                        } else if (mode == 10) {
                            i = statusBarHeight + 0 + playLogicHost.getTopHeaderHeight();
                        } else if (mode != 8 && mode != 15) {
                            // Modes 100, 101, 103 and 111 return without touching the video size.
                            // Any other mode throws in debug builds and is only logged otherwise,
                            // and it also leaves the size unchanged.
                            if (mode != 100 && mode != 101 && mode != 103 && mode != 111) {
                                if (AppUtil.isDebug()) {
                                    throw new NullPointerException("adjustListPlayerArea mode has no value !!!");
                                }
                                LogFacade.log("PlayerAnimUtils", "adjustListPlayerArea mode has no value !!!   mode: " + mode);
                                return;
                            }
                            return;
                        } else {
                            i = statusBarHeight + 0 + playLogicHost.getTopHeaderHeight();
                        }
                    } else {
                        i = statusBarHeight + 0 + playLogicHost.getTopHeaderHeight();
                    }
                } else {
                    i = statusBarHeight + 0 + playLogicHost.getTopHeaderHeight();
                }
            }
        } else {
            i = statusBarHeight + 0 + AnimConstants.TOP_BAR_HEIGHT;
        }
        // The bottom inset is the bottom bar height only when the page's context is a
        // MainActivityHost, otherwise 0.
        playLogicHost.setVideoSize(i, playLogicHost.getVideoPageLogic().getContext() instanceof MainActivityHost ? AnimConstants.BOTTOM_BAR_HEIGHT : 0);
    }

    public static void resetPlayerArea(AbstractVideoPlayLogic abstractVideoPlayLogic) {
        // Clears both insets so the player may use the full area.
        abstractVideoPlayLogic.setVideoSize(0, 0);
    }

    public static int measureItemHeight(Context context, Item item, String str, boolean z) {
        int height;
        // Media-content items use a fixed dimension. Other items add up the title block height (at
        // most two lines, within the horizontal title padding), one sample line at the large item
        // text size, the abstract bottom spacing and the header view height.
        if (ItemStaticMethod.needShowMediaContent(item)) {
            height = DimenUtils.getDimen(ResourceIdBlockB.media_content_height);
        } else {
            // A non-empty zj title replaces the given title, and a null title is measured as
            // empty; when z is true the album marker is prefixed.
            if (!TextUtils.isEmpty(item.getZjTitle())) {
                str = item.getZjTitle();
            }
            if (str == null) {
                str = "";
            }
            height = measureTextHeight(context, (z ? "专辑・" : "") + str, ResourceIds.video_headview_title_text_size, 0, context.getResources().getDimensionPixelSize(ResourceIdBlockB.video_title_padding_horizontal)) + measureTextHeight(context, context.getResources().getString(StringResIds.measure_sample_text), ResourceIds.list_item_text_size_l, 0, 0) + context.getResources().getDimensionPixelSize(ResourceIdBlockB.item_abstract_bottom) + context.getResources().getDimensionPixelSize(ResourceIdBlockB.item_video_header_view_height);
        }
        return height;
    }

    public static int measureTextHeight(Context context, String str, int i, int i2, int i3) {
        // Measures against the full usable screen width.
        return measureTextHeightForWidth(context, str, i, i2, i3, ScreenUtils.getUsableWidth());
    }

    public static int measureTextHeightForWidth(Context context, String str, int i, int i2, int i3, int i4) {
        TextView textView = new TextView(context);
        // Newlines are stripped, so line breaks come only from wrapping and the two-line limit.
        String replace = str.replace("\n", "");
        // i3 is the horizontal padding on each side, so i4 = 1080 and i3 = 48 give a text width of
        // 984 px. i2 is the vertical padding in dp, applied top and bottom, and i is a text-size
        // dimension resource.
        textWidth = i4 - (i3 * 2);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        int verticalPadding = DimenUtils.dp2px(i2);
        textView.setPadding(0, verticalPadding, 0, verticalPadding);
        // Text is pre-truncated to two lines at this width and size to match setMaxLines(2), so
        // the measured height covers at most two lines plus padding.
        textView.setText(ListItemHelper.getInstance().truncateText(textWidth, dimensionPixelSize, 2, replace), TextView.BufferType.NORMAL);
        textView.setMaxLines(2);
        textView.setTextSize(0, dimensionPixelSize);
        textView.setIncludeFontPadding(false);
        // 2 dp of extra line spacing and no font padding are applied. The width is limited to
        // AT_MOST textWidth with an UNSPECIFIED height, which yields the natural wrapped height.
        textView.setLineSpacing(TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics()), 1.0f);
        textView.measure(View.MeasureSpec.makeMeasureSpec(textWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
        return textView.getMeasuredHeight();
    }

    public static int getVideoPageTopSpace(Context context) {
        return VideoPageTopSpaceAdaptKt.getImmersiveTopSpace(context, ImmersiveHelper.getTopInset(context));
    }

    public static int getTopSpaceIfNeeded(Context context) {
        // Only tablets get the immersive top space; other devices get 0.
        if (DarkModeUtils.isTablet(context)) {
            return getVideoPageTopSpace(context);
        }
        return 0;
    }

    public static int getPlayerOffset(@NonNull PlayLogic feedVideoPlayLogic2, boolean z) {
        // An empty channel gives offset 0. Otherwise the base value is the play progress when z is
        // true, else the active index.
        if (isChannelEmpty(feedVideoPlayLogic2)) {
            return 0;
        }
        int playProgress = z ? feedVideoPlayLogic2.getPlayProgress() : feedVideoPlayLogic2.getActiveIndex();
        Item currentItem = feedVideoPlayLogic2.getCurrentItem();
        // Falls back to the saved item; with neither item, the base value is returned.
        if (currentItem == null) {
            currentItem = feedVideoPlayLogic2.getSavedItem();
        }
        if (currentItem == null) {
            return playProgress;
        }
        WeiboItemChecker weiboItemChecker = Services.get(WeiboItemChecker.class);
        // Top items recognised by the optional WeiboItemChecker use the computed offset instead.
        if (weiboItemChecker != null && weiboItemChecker.isTopItem(currentItem)) {
            return PlayerOffsetHelper.computeVideoOffset(feedVideoPlayLogic2, z);
        }
        return playProgress;
    }

    public static int getStatusBarHeight(Context context) {
        // The status bar takes space in the layout only in immersive mode, so non-immersive pages
        // get 0.
        if (isImmersiveMode(context)) {
            return ScreenUtils.getStatusBarHeight(AppUtil.getAppContext());
        }
        return 0;
    }

    public static boolean isImmersiveMode(Context context) {
        return ImmersiveHelper.isImmersive(context);
    }

    public static boolean isSpecialPlayMode(VideoPlayLogic videoPlayLogic) {
        AbstractVideoPlayLogic playState;
        boolean z = false;
        if (videoPlayLogic != null) {
            // A detail play logic is judged by its play state and a PlayLogic by itself. Seek
            // positions 1 and 3 count as special; any other type, or null, gives false.
            if (videoPlayLogic instanceof VideoDetailPlayLogic) {
                playState = ((VideoDetailPlayLogic) videoPlayLogic).getPlayState();
            } else {
                playState = videoPlayLogic instanceof PlayLogic ? (PlayLogic) videoPlayLogic : null;
            }
            if (playState != null && (playState.getSeekPosition() == 1 || playState.getSeekPosition() == 3)) {
                z = true;
            }
        }
        return z;
    }

    public static boolean isChannelEmpty(PlayLogic feedVideoPlayLogic2) {
        // Null counts as empty. Otherwise the channel is empty only when it is not the follow tab
        // and both play progress and active index are 0, so a non-follow channel at progress 0 and
        // index 2 is not empty.
        return feedVideoPlayLogic2 == null || !(BottomTabConfig.isFollowTab(feedVideoPlayLogic2.getChannel()) || feedVideoPlayLogic2.getPlayProgress() != 0 || feedVideoPlayLogic2.getActiveIndex() != 0);
    }
}
