/*
 * One cell of an image grid, made of a rounded static image, an overlaid GIF view, a corner label
 * that shows a tip such as a GIF or long-picture hint, and an optional '+N' mask. setImage drives
 * the cell. It picks the tip, applies corner rounding from a corner-name string, and shows or
 * hides the mask from the count passed as index. It then loads either a local file, a GIF, or a
 * resized static image. onPlayGif and onStopGif toggle the tip and mask around GIF playback, and
 * stopGif stops the running animation. The layout is inflated by the constructors through init and
 * initView.
 */
package com.tencent.news.questions.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.tencent.fresco.drawee.interfaces.DraweeController;
import com.tencent.fresco.imagepipeline.animated.base.AnimatedDrawable;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.PlayLogic;
import com.tencent.news.StringResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.module.comment.utils.CommentImageUtils;
import com.tencent.news.questions.view.cornerlabel.ImageCornerLabel;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class NineGridItemView extends FrameLayout {
    private static final String TAG = "NineGridItemView";
    private RoundedAsyncImageView imageView;
    private RoundedAsyncImageView gifView;
    private ImageCornerLabel cornerLabel;
    /**
     * Set by hideGif and never cleared in this class. While it is true, setImage keeps the GIF
     * view hidden for every later image.
     */
    private boolean mShowHideGif;
    /**
     * Corner names from the last setImage call, reused by showMoreMask so the mask rounds the same
     * corners as the image.
     */
    private String mCornerWhich;
    /**
     * Holds the index argument of setImage. A value of 2 or more shows the '+N' mask.
     */
    private int mMoreCount;
    /**
     * Null until showMoreMask first needs it, then found inside the inflated layout together with
     * its image and text.
     */
    private View mMoreMask;
    private TextView mMoreMaskText;
    private RoundedAsyncImageView mMoreMaskImage;

    /**
     * inflate with attachToRoot true returns the root, which is this view itself. It is kept for
     * the lazy mask lookup.
     */
    private View thisView = null;

    public int getCornerRadiusResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        // One radius resource shared by the image, the GIF view, the corner label and the mask
        // wherever a corner is rounded.
        return ResourceIds.corner_r8;
    }

    public RoundedAsyncImageView getGifView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 24);
        if (redirector != null) {
            return (RoundedAsyncImageView) redirector.redirect((short) 24, this);
        }
        return gifView;
    }

    public RoundedAsyncImageView getImageView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 23);
        if (redirector != null) {
            return (RoundedAsyncImageView) redirector.redirect((short) 23, this);
        }
        return imageView;
    }

    public void hideGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        mShowHideGif = true;
        ViewUtils.setVisibilityValue(gifView, View.GONE);
    }

    public void hideImgTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        cornerLabel.hideImgTips();
    }

    public void onPlayGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // While a GIF plays, the tip and the '+N' mask are hidden so they do not cover the
        // animation.
        hideImgTips();
        hideMoreMask();
    }

    public void onStopGif(boolean stepGif) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, stepGif);
            return;
        }
        // The tip comes back only when stepGif is true. The mask is restored in both cases, and
        // showMoreMask hides it again if the count is below 2.
        if (stepGif) {
            showImgTips();
        }
        showMoreMask();
    }

    public void setForceSingleFitX(boolean forceSingleFitX) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, forceSingleFitX);
            return;
        }
        cornerLabel.setForceSingleFitX(forceSingleFitX);
    }

    private ResizeOptions getResizeOption(int columnCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 21);
        if (redirector != null) {
            return (ResizeOptions) redirector.redirect((short) 21, this, columnCount);
        }
        // A column count of 0 or less is treated as 1 to avoid dividing by zero. The decode size
        // is a square one column wide, for example usable width 1080 and 3 columns give 360 x 360.
        int column = columnCount > 0 ? columnCount : 1;
        int itemWidth = ScreenUtils.getUsableWidth() / column;
        return new ResizeOptions(itemWidth, itemWidth);
    }

    public void setImage(Image image, int color, boolean isStartGif, int index, int column, String cornerWhich) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, image, Integer.valueOf(color), Boolean.valueOf(isStartGif),
                    Integer.valueOf(index), Integer.valueOf(column), cornerWhich);
            return;
        }
        // A null image returns before any state changes, so the cell keeps its previous content,
        // tip and mask.
        if (image == null) {
            return;
        }
        hideLoading();

        int height = image.getIntHeight();
        int width = image.getIntWidth();

        // The GIF tip takes precedence. Only non-GIF images are checked with needsResize for the
        // long-picture tip, and any other image clears the tip.
        if ("image/gif".equalsIgnoreCase(image.type)) {
            showImgTips(StringResIds.announcement_is_gif);
        } else if (CommentImageUtils.needsResize(width, height, null)) {
            showImgTips(StringResIds.need_scan_long_pic);
        } else {
            hideImgTips();
        }

        // 注意区分是第几张图元素的圆角
        mCornerWhich = cornerWhich;
        // An empty corner string turns rounding off on both image views. A non-empty one rounds
        // only the named corners.
        if (!StringUtil.isEmpty(cornerWhich)) {
            // 有圆角边方向的情况
            imageView.setCornerRadius(getCornerRadiusResId());
            imageView.setRadiusCornerWhich(cornerWhich);
            gifView.setCornerRadius(getCornerRadiusResId());
            gifView.setRadiusCornerWhich(cornerWhich);
        } else {
            // 没有圆角方向
            imageView.setCornerRadius(ResourceIds.corner_none);
            gifView.setCornerRadius(ResourceIds.corner_none);
        }

        // The label's radius follows only the bottomRight corner: corner_none when that name is
        // absent, and the cell radius when it is present.
        if (!StringUtil.contains(cornerWhich, "bottomRight")) {
            // 如果没有右下角的圆角边
            cornerLabel.setCornerRadius(DimenUtils.getDimenPixels(ResourceIds.corner_none));
        } else {
            // 有右下角圆角边
            cornerLabel.setCornerRadius(DimenUtils.getDimenPixels(getCornerRadiusResId()));
        }

        // The index argument is kept as an extra-image count, not a position. For example, index 5
        // makes showMoreMask display '+5'.
        mMoreCount = index;
        showMoreMask();

        setOverlayColor(false, color);
        // toFileUrl's result is written back into the Image, so every later read of image.url or
        // getUrl in this method, and by other holders of this object, sees the converted value.
        image.url = CommentImageUtils.toFileUrl(image.getUrl());
        if (image.getUrl() != null && image.getUrl().toLowerCase().startsWith("file://")) {
            // For a local file, the GIF view plays over the static frame only when hideGif has not
            // been called and NetStatusHelper.isRoaming() is true. Any other local file is decoded
            // at the one-column square size.
            if (StringUtil.isSameOrBothEmpty("image/gif", image.type) && !mShowHideGif && NetStatusHelper.isRoaming()) {
                gifView.setVisibility(View.VISIBLE);
                gifView.setAlpha(1);
                gifView.setTag(image.url);
                gifView.setUrl(image.url, false, ImageType.SMALL_IMAGE, NineGridLayout.getDefaultBitmap(), null, null);
                imageView.setTag(image.getCheckedStaticUrl());
                imageView.setUrl(image.getCheckedStaticUrl(), ImageType.SMALL_IMAGE, NineGridLayout.getDefaultBitmap());
            } else {
                gifView.setVisibility(View.INVISIBLE);
                loadLocalImage(imageView, image.getUrl(), getResizeOption(column));
            }
        } else {
            String url = image.getUrl();
            // For a remote GIF, the static frame from getCheckedStaticUrl always loads in
            // imageView. The animated view on top appears only under the same two conditions as
            // for local files, and is otherwise removed from layout.
            if ("image/gif".equalsIgnoreCase(image.type)) {
                if (!mShowHideGif && NetStatusHelper.isRoaming()) {
                    gifView.setVisibility(View.VISIBLE);
                    gifView.setAlpha(1);
                    gifView.setTag(image.url);
                    gifView.setUrl(image.url, false, ImageType.SMALL_IMAGE,
                            NineGridLayout.getDefaultBitmap(), null, null);
                } else {
                    ViewUtils.setVisibilityValue(gifView, View.GONE);
                }

                imageView.setTag(image.getCheckedStaticUrl());
                imageView.setUrl(image.getCheckedStaticUrl(), ImageType.SMALL_IMAGE, NineGridLayout.getDefaultBitmap());
            } else {
                gifView.setVisibility(View.INVISIBLE);
                gifView.clearAnimation();
                // Worked example: width 1000, height 5000, usable width 1080 and 3 columns give
                // itemWidth 360. Height is at least 4096, so the first step gives 800 x 4000.
                // Since 800 > 360, the second step gives 360 x (5000 / 1000 x 360) = 360 x 1800.
                int longestSide = 4000;

                int itemWidth = ScreenUtils.getUsableWidth() / (column > 0 ? column : 1);
                int resizeWidth = width;
                int resizeHeight = height;
                // Very tall images first have their long side capped at 4000 while keeping the
                // aspect ratio. width > 0 keeps the ratio from being zero.
                if (height >= 2 * 2048 && width > 0) {
                    resizeWidth = (int) ((width * 1.0f / height) * longestSide);
                    resizeHeight = longestSide;
                }
                // Any width wider than one column is then scaled down to the column width. The new
                // height is recomputed from the original width and height, so the ratio holds.
                if (resizeWidth > itemWidth) {
                    resizeHeight = (int) ((height * 1.0f / width) * itemWidth);
                    resizeWidth = itemWidth;
                }

                ResizeOptions resizeOptions = new ResizeOptions(resizeWidth, resizeHeight);
                imageView.setUrl(url, ImageType.SMALL_IMAGE, NineGridLayout.getDefaultBitmap(),
                        SkinHelper.getDrawableRes(AttrRes2.imagePlaceholder), resizeOptions, true);
            }
        }

        // Every path that reaches this line tags the image view with the Image under imageTagKey,
        // so code holding only the view can read back the Image it shows.
        imageView.setTag(CommonResIds.imageTagKey, image);
    }

    private void hideMoreMask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        ViewUtils.setVisibilityValue(mMoreMask, INVISIBLE);
    }

    private void showMoreMask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Counts below 2 hide the mask, so '+0' and '+1' are never shown.
        if (mMoreCount < 2) {
            hideMoreMask();
            return;
        }

        if (mMoreMask == null) {
            // Relies on thisView, which initView sets during construction.
            mMoreMask = thisView.findViewById(CommonResIds.moreMaskId);
            mMoreMaskImage = mMoreMask.findViewById(CommonResIds.moreMaskImageId);
            mMoreMaskText = mMoreMask.findViewById(CommonResIds.moreMaskTextId);
        }

        ViewUtils.setVisibilityValue(mMoreMask, View.VISIBLE);
        // The mask image takes the same corner rounding as the cell, from the corner string stored
        // by the last setImage call.
        if (StringUtil.isEmpty(mCornerWhich)) {
            mMoreMaskImage.setCornerRadius(ResourceIds.corner_none);
        } else {

            mMoreMaskImage.setCornerRadius(getCornerRadiusResId());
            mMoreMaskImage.setRadiusCornerWhich(mCornerWhich);
        }

        String countTips = "+" + mMoreCount;
        ViewUtils.setTextValue(mMoreMaskText, countTips);
    }

    public void setOverlayColor(boolean flag, int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Boolean.valueOf(flag), Integer.valueOf(color)});
            return;
        }
        if (imageView != null) {
            imageView.setOverlayColor(flag, color);
        }
    }

    public void showImgTips(@StringRes int tipText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, tipText);
            return;
        }
        cornerLabel.setTips(tipText);
    }

    public void stopGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // Returns quietly when there is nothing to stop: no GIF view, no controller, or no
        // animation yet. The animatable is cast to AnimatedDrawable, so a different Animatable
        // type would throw ClassCastException.
        if (gifView == null) {
            return;
        }
        DraweeController controller = gifView.getController();
        if (controller == null) {
            return;
        }

        AnimatedDrawable drawable = (AnimatedDrawable) controller.getAnimatable();
        if (drawable == null) {
            return;
        }
        drawable.stop();
    }

    public void showImgTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        cornerLabel.showImaTips();
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        initView(context);
    }

    /**
     * All three constructors call super first and then init, which inflates the layout and looks
     * up the child views that every other method uses.
     */
    public NineGridItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public NineGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public NineGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        init(context);
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        // Inflates into this FrameLayout. The label starts with the full cell radius, and setImage
        // reduces it when bottomRight is not rounded.
        thisView = LayoutInflater.from(context).inflate(PlayLogic.nineGridItemLayout, this, true);
        imageView = findViewById(ResourceIds.gridImage);
        gifView = findViewById(CommonResIds.gifViewId);
        cornerLabel = findViewById(ResIds.cornerLabelId);
        cornerLabel.setCornerRadius(DimenUtils.getDimenPixels(getCornerRadiusResId()));
    }

    public void hideLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }

    public void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        }
    }

    /**
     * Static, so any AsyncImageView can load a path with the given resize options. It passes no
     * default bitmap and no placeholder, unlike the remote branch of setImage.
     */
    public static void loadLocalImage(AsyncImageView imageView, String path, ResizeOptions options) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14901, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, imageView, path, options);
            return;
        }
        imageView.setUrl(path, ImageType.SMALL_IMAGE, null, null, options, true);
    }
}
