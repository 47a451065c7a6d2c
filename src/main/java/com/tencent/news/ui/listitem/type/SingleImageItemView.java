/*
 * Binds a single-image news list row: the image, a play icon for video rows, a small info text
 * (image count, video duration or audio listen count), corner labels, and a "playing" look with a
 * looping Lottie animation, a mask and a highlighted title. setItemData runs the binding steps in
 * a fixed order, and later steps override what earlier ones showed. The playing state lives on the
 * item as the "key_is_playing" extra and only counts when the item carries the
 * "update_playing_status" sig value. List write-back event 45 moves the playing mark between rows,
 * and event 8 calls the onRecycle hook. Most methods first ask PatchRedirectCenter for a
 * redirector, which replaces the body when present.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.newslist.adapter.ListItemViewUtils;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.FontSizePreviewListener;
import com.tencent.news.ui.cornerlabel.CornerLabel;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SingleImageOptimize;
import com.tencent.news.utilshelper.SingleImageOptimizeHelper;
import com.tencent.news.utilshelper.TagSpanBehavior;

/**
 * 单图模式列表条目
 */
public class SingleImageItemView extends ImageItemHolder implements FontSizePreviewListener {
    /**
     * Play icon over the image, shown only for video rows in icon layouts while they are not
     * playing.
     */
    public View iconView;
    /**
     * One text view shared by the image-count, duration and audio binders; each one writes over
     * what the previous one set.
     */
    public TextView infoTextView;
    public CornerLabel cornerLabel;
    public CornerLabel playCornerLabel;
    public LottieAnimationView playAnimationView;
    public View playMaskView;
    /**
     * Ensures the Lottie animation is loaded at most once per holder; it also gates play and
     * cancel, so a view that was never loaded is not animated.
     */
    public boolean animationLoaded = false;
    public View iconBgView;

    public SingleImageItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
    }

    /**
     * Null-safe: a null item is never in single-image mode.
     */
    public static boolean isSingleImageMode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, item);
        }
        return item != null && item.isShowSingleImageMode();
    }

    @Override
    public void setItemData(Item item, String channelKey, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, channelKey, index);
            return;
        }
        // The super call comes first; updateIconLayout and isItemPlaying read the holder's item
        // field rather than the parameter.
        super.setItemData(item, channelKey, index);
        updateIconLayout();
        bindTextInfo(item);
        // The image bottom margin is adjusted only in single-image mode; in other modes the margin
        // is left as the layout or an earlier bind set it.
        if (isSingleImageMode(item)) {
            updateIconStyle(item);
        }
        // This runs after bindTextInfo, so a playing row hides the corner labels that bindTextInfo
        // has just shown.
        updatePlayingState(isItemPlaying());
        updateExtraViews();
        bindIcon(item);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.layout_single_image;
    }

    @Override
    public TextBindingBehavior<Item> createOperatorBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 5);
        if (redirector != null) {
            return (TextBindingBehavior<Item>) redirector.redirect((short) 5, this);
        }
        // Both the BETTER_TITLE and BETTER_TITLE_AND_ICON variants switch the title to tag-span
        // rendering; any other variant keeps the parent behavior.
        boolean operatorType = SingleImageOptimizeHelper.getItemOptimize(item) == SingleImageOptimize.BETTER_TITLE
                || SingleImageOptimizeHelper.getItemOptimize(item) == SingleImageOptimize.BETTER_TITLE_AND_ICON;
        if (operatorType) {
            OffsetImageSpan localImageSpan = new OffsetImageSpan(context,
                    NewsListLayouts.local_tag_icon, (int) DimenUtils.getDimensionPx(ResourceIds.tag_span_offset));
            OffsetImageSpan timeImageSpan = new OffsetImageSpan(context,
                    NewsListLayouts.time_tag_icon, (int) DimenUtils.getDimensionPx(ResourceIds.tag_span_offset));
            // The local and time tag images are each shifted by the tag_span_offset dimension in
            // pixels, so they line up with the title text.
            return new TagSpanBehavior((localImageSpan), timeImageSpan, this::getOperatorHandler);
        }
        return super.createOperatorBehavior();
    }

    @Override
    public void updateTitleColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // A playing row gets the playing color and a bold title. Otherwise bold is cleared before
        // the parent color is applied, so a recycled holder does not keep the bold of a row that
        // was playing.
        if (isItemPlaying()) {
            SkinHelper.setTextColorRes(titleText, ResColors.playing_title_color);
            ViewUtils.setBoldFont(titleText);
        } else {
            ViewUtils.setFontBold(titleText, false);
            super.updateTitleColor();
        }
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The parent sets up the views first, and the lookups below then run against container.
        super.initViews();
        liveStatusView = container.findViewById(ResIds.live_status_view);
        iconView = container.findViewById(ResIds.play_icon);
        infoTextView = container.findViewById(ResIds.info_text);
        cornerLabel = container.findViewById(ResIds.corner_label);
        playCornerLabel = container.findViewById(ResIds.play_corner_label);
        playAnimationView = container.findViewById(ResIds.play_animation);
        playMaskView = container.findViewById(ResIds.play_mask);
        iconBgView = container.findViewById(ResIds.play_icon_bg);
    }

    public void bindIcon(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // Spacing between the image and the play icon is delegated, using the item to decide it.
        ListItemViewUtils.applyImageModeSpacing(imageView, iconView, item);
    }

    private boolean isItemPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // True only when the extra is a Boolean true and the item has opted in. For example, an
        // extra of true on an item without the "update_playing_status" sig value gives false, and
        // so does a String "true".
        Object isPlayingObj = item.getExtraData("key_is_playing");
        return (isPlayingObj instanceof Boolean && item.hasSigValue("update_playing_status"))
                && (boolean) isPlayingObj;
    }

    public void updateIconStyle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        // Two cases pick the small bottom margin: a SingleImageTitleItem-mode item, or a
        // special-page item while the isTodayLocalHotNoToolBar experiment is off. Every other
        // single-image item gets the regular margin.
        if (isSingleImageMode(item)) {
            if (SingleImageTitleItem.isSingleImageMode(item)) {
                ViewUtils.setBottomMarginFromDimen(imageView, ResourceIds.image_bottom_margin_small);
            } else if (ListItemUtils.isSpecialPageItem(item) && !ClientExpHelper.isTodayLocalHotNoToolBar()) {
                ViewUtils.setBottomMarginFromDimen(imageView, ResourceIds.image_bottom_margin_small);
            } else {
                ViewUtils.setBottomMarginFromDimen(imageView, ResourceIds.image_bottom_margin);
            }
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, event);
            return;
        }
        super.onReceiveWriteBackEvent(event);
        // Event code 8 only triggers the onRecycle hook.
        if (event.getCode() == 8) {
            onRecycle();
        }
        if (event.getCode() == 45) {
            // Items without the sig value ignore playing broadcasts entirely.
            if (item != null && item.hasSigValue("update_playing_status")) {
                // Event 45 carries the id of the item now playing; ids are compared by content,
                // so only the row with an equal id counts as playing, and every other opted-in row
                // switches to not playing.
                final boolean isPlaying = Objects.equals(event.getKey(), item.getId());
                // Rows that stop playing rebind their info text, which brings back the corner
                // labels that the playing state had hidden.
                if (!isPlaying) {
                    bindTextInfo(item);
                }
                // updatePlayingState runs before the extra is stored, so updateTitleColor inside
                // it still reads the extra from before this event.
                updatePlayingState(isPlaying);
                // The result is stored on the item so a later setItemData, through isItemPlaying,
                // restores the same state after view reuse.
                item.putExtraData("key_is_playing", isPlaying);
                // This runs after the extra is stored, so the play icon hides on the row that is
                // now playing and reappears on the rows that stopped.
                updateIconLayout();
            }
        }
    }

    // 空实现，供子类扩展
    public void onRecycle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
        }
    }

    /**
     * Returns true when the caller should fall back to the info text, and false when a corner
     * label was bound. A special layout with BETTER_TIME_AND_PLAY uses the play corner label; in
     * every other case the play label is reset and hidden, and the regular corner label is shown
     * if it exists.
     */
    public final boolean bindCornerLabel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, item);
        }
        if (isSpecialLayout()
                && SingleImageOptimizeHelper.getItemOptimize(item) == SingleImageOptimize.BETTER_TIME_AND_PLAY) {
            if (playCornerLabel == null) {
                // The missing play label is looked up for later binds but is not filled in this
                // time; returning true sends the row down the info-text path instead.
                playCornerLabel = container.findViewById(ResIds.play_corner_label);
                return true;
            } else {
                playCornerLabel.setData(item);
                ViewUtils.setVisibilityValue(playCornerLabel, View.VISIBLE);
            }
        } else {
            if (playCornerLabel != null) {
                // The label's data is cleared before it is hidden, so a reused holder does not
                // show an earlier item's label.
                playCornerLabel.getCornerView().resetData();
                ViewUtils.setVisibilityValue(playCornerLabel, View.GONE);
            }
            if (cornerLabel == null) {
                return true;
            }
            cornerLabel.setData(item);
            ViewUtils.setVisibilityValue(cornerLabel, View.VISIBLE);
        }
        return false;
    }

    public final void initAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // The animation loads only once, and only when the animation view exists in this layout.
        // It loops forever from the start, using the URL from LottieUrls.
        if (!animationLoaded && playAnimationView != null) {
            animationLoaded = true;
            playAnimationView.setAnimationFromUrl(LottieUrls.getCarePlayingLottie());
            playAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            playAnimationView.setRepeatMode(LottieDrawable.RESTART);
        }
    }

    public void bindAudioText(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        // Applies only to audio-function items while audio is enabled; otherwise the info text
        // keeps whatever the earlier binders set.
        if (ItemHelper.Helper.isAudioFunctionItem(item) && AudioPlayable.AudioSettings.isEnabled()) {
            if (this.infoTextView == null) {
                return;
            }
            String audioText = ListItemUtils.getListenNumText(item);
            // An icon-font view gets the listen glyph prepended. For example, "1.2万" becomes the
            // glyph + ' ' + "1.2万", and an empty count becomes the glyph alone, so in this case
            // the text is never empty and always shown.
            if (infoTextView instanceof IconFontView) {
                if (StringUtil.isEmpty(audioText)) {
                    audioText = IconFontManager.resolveText(AppUtil.getResString(ResStrings.icon_font_code_listen_audio));
                } else {
                    audioText = IconFontManager.resolveText(AppUtil.getResString(ResStrings.icon_font_code_listen_audio))
                            + ' ' + audioText;
                }
            }
            if (!StringUtil.isEmpty(audioText)) {
                SkinHelper.setViewBackgroundRes(infoTextView, NewsListLayouts.info_text_bg);
                ThemeViewSet.setDrawablesSimple(infoTextView, 0, 4096, 0);
                infoTextView.setText(audioText);
                infoTextView.setVisibility(View.VISIBLE);
            } else {
                infoTextView.setVisibility(View.GONE);
            }
        }
    }

    public void bindTextInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // When a corner label was bound, the info text is hidden. Otherwise the three binders run
        // in order, image count, then duration, then audio, and a later one overrides an earlier
        // one, so audio text wins when it applies.
        boolean isNeedCornerLabel = bindCornerLabel(item);
        if (!isNeedCornerLabel) {
            ViewUtils.setVisibilityValue(infoTextView, View.GONE);
        } else {
            bindImageCountText(item);
            bindTextLabel(item);
            bindAudioText(item);
        }
    }

    public void bindImageCountText(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, item);
            return;
        }
        if (infoTextView == null) {
            return;
        }
        if (item != null) {
            // A count that is missing or not a number parses to 0 and hides the view. For example,
            // "12" shows "12图" with the image-count icon.
            final int imgCount = StringUtil.parseIntOrDefault(item.getImageCount(), 0);
            if (imgCount > 0) {
                infoTextView.setText(imgCount + "图");
                ThemeViewSet.setDrawablesSimple(
                        infoTextView, NewsListLayouts.image_count_icon, 4096, 2);
                SkinHelper.setViewBackgroundRes(infoTextView, NewsListLayouts.info_text_bg);
                infoTextView.setVisibility(View.VISIBLE);
                return;
            }
        }
        infoTextView.setVisibility(View.GONE);
    }

    public void updatePlayingState(boolean isPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, isPlay);
            return;
        }
        // Playing shows the animation and the mask and hides both corner labels; the animation
        // starts only if initAnimation actually loaded it.
        if (isPlay) {
            initAnimation();
            ViewUtils.setVisibilityValue(playAnimationView, View.VISIBLE);
            ViewUtils.setVisibilityValue(playMaskView, View.VISIBLE);
            ViewUtils.setVisibilityValue(cornerLabel, View.GONE);
            ViewUtils.setVisibilityValue(playCornerLabel, View.GONE);
            if (playAnimationView != null && animationLoaded) {
                playAnimationView.playAnimation();
            }
        } else {
            ViewUtils.setVisibilityValue(playAnimationView, View.GONE);
            ViewUtils.setVisibilityValue(playMaskView, View.GONE);
            if (playAnimationView != null && animationLoaded) {
                playAnimationView.cancelAnimation();
            }
        }
        // The title is recolored in both branches, but updateTitleColor decides from the item's
        // stored extra, not from isPlay.
        updateTitleColor();
    }

    @Override
    public void refreshFontSizePreview(float oldPercent, float newPercent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, oldPercent, newPercent);
            return;
        }
        // The title size is recomputed from the old and new font percentages, and the label list
        // is given the same preview.
        ViewUtils.setTextSizePx(titleText, ListItemUtils.calcWidthPx(oldPercent, newPercent));
        labelListView.refreshFontSizePreview(oldPercent, newPercent);
    }

    public void bindTextLabel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, item);
            return;
        }
        // The duration binding is delegated to ListItemUtils, which is given the shared info text
        // view.
        ListItemUtils.bindVideoDurationView(infoTextView, item);
    }

    public void updateIconLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // BETTER_TIME_AND_PLAY shows time and play through the play corner label, so the plain
        // play icon is suppressed for that variant.
        boolean isBetterIcon = SingleImageOptimizeHelper
                .getItemOptimize(item) == SingleImageOptimize.BETTER_TIME_AND_PLAY;
        boolean showIcon = SingleImageOptimizeHelper.getItemOptimize(item) == SingleImageOptimize.BETTER_ICON
                || SingleImageOptimizeHelper.getItemOptimize(item) == SingleImageOptimize.BETTER_TITLE_AND_ICON;
        // The play icon needs all four conditions: a video item, an icon layout, not playing, and
        // not the corner-label variant; any failing condition hides both the icon and its
        // background.
        if (ListItemUtils.isVideoTypeItem(item) && isIconLayoutType() && !isItemPlaying() && !isBetterIcon) {
            // 视频条目显示播放图标
            ViewUtils.setVisibilityValue(iconView, View.VISIBLE);
            // The BETTER_ICON and BETTER_TITLE_AND_ICON variants use the large icon on a sized
            // background disc; the others use the regular icon with no background.
            if (showIcon) {
                ViewUtils.setVisibilityValue(iconBgView, View.VISIBLE);
                ViewScaleKt.setSizeFromDimen(iconBgView, ResourceIds.icon_bg_size, ResourceIds.icon_bg_size);
                if (iconView instanceof IconFontView) {
                    // For an icon-font view, width, height and glyph size are set to the same
                    // dimension, so the glyph fills a square box.
                    ViewUtils.setWidthValue(iconView, (int) DimenUtils.getDimensionPx(ResourceIds.icon_size_large));
                    ViewUtils.setHeightValueLp(iconView, (int) DimenUtils.getDimensionPx(ResourceIds.icon_size_large));
                    ViewUtils.setTextSizePx((IconFontView) iconView, (int) DimenUtils.getDimensionPx(ResourceIds.icon_size_large));
                }
            } else {
                ViewUtils.setVisibilityValue(iconBgView, View.GONE);
                if (iconView instanceof IconFontView) {
                    ViewUtils.setWidthValue(iconView,
                            (int) DimenUtils.getDimensionPx(ResourceIds.icon_size));
                    ViewUtils.setHeightValueLp(iconView,
                            (int) DimenUtils.getDimensionPx(ResourceIds.icon_size));
                    ViewUtils.setTextSizePx((IconFontView) iconView,
                            (int) DimenUtils.getDimensionPx(ResourceIds.icon_size));
                }
            }
        } else {
            ViewUtils.setVisibilityValue(iconView, View.GONE);
            ViewUtils.setVisibilityValue(iconBgView, View.GONE);
        }
    }

    public boolean isSpecialLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        final int layout = getLayoutId();
        // Decided by getLayoutId, so a subclass returning a different layout drops out of the
        // special corner-label path. This class's own layout_single_image returns true.
        return NewsListResourceIds.layout_single_image == layout
                || NewsListResourceIds.layout_single_image_special == layout;
    }

    /**
     * Hook for subclasses that show more views than the single-image row; the row has none of its own.
     */
    public void updateExtraViews() {
    }

    public boolean isIconLayoutType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27383, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        final int layout = getLayoutId();
        // Only these four layouts may show the play icon; any other layout id from a subclass
        // hides it.
        return NewsListResourceIds.layout_single_image == layout
                || NewsListResourceIds.layout_play_icon == layout
                || NewsListResourceIds.layout_play_icon_alt == layout
                || NewsListResourceIds.layout_single_image_special == layout;
    }
}
