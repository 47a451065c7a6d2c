/*
 * Sizes a comment image and loads its URL into an AsyncImageView that sits in a RelativeLayout.
 * Sizes travel as int[2] arrays of {width, height} that the helpers change in place. loadImage and
 * loadImageWithPlaceholder fill in defaults and call loadImageWithConfig. That method fits the
 * size with scaleToBounds or applySizeConstraints, which may show a second view when an image was
 * clamped, and positions that view with applyImageMargins. It then binds the URL through
 * bindImageUrl. calcSize, fitLandscape, fitPortrait and needsResize apply the same size rules
 * without touching any view.
 */
package com.tencent.news.module.comment.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Size;

import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.news.config.AppConstants;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Every member is static. A square image (width equal to height) always takes the landscape branch
 * in each sizing method below.
 */
public class CommentImageUtils {

    /**
     * All size constants except the LARGE pair resolve to 110 dp. A default ImageSizeConfig
     * therefore has identical default, min and max bounds.
     */
    public static final int COMMENT_IMAGE_WIDTH = DimenUtils.dpToPx(110);
    public static final int COMMENT_IMAGE_HEIGHT = DimenUtils.dpToPx(110);

    public static final int COMMENT_IMAGE_MAX_WIDTH = DimenUtils.dpToPx(110);
    public static final int COMMENT_IMAGE_MAX_HEIGHT = DimenUtils.dpToPx(110);

    public static final int COMMENT_IMAGE_MIN_WIDTH = DimenUtils.dpToPx(110);
    public static final int COMMENT_IMAGE_MIN_HEIGHT = DimenUtils.dpToPx(110);

    public static final int COMMENT_IMAGE_LARGE_WIDTH = DimenUtils.dpToPx(173);
    public static final int COMMENT_IMAGE_LARGE_HEIGHT = DimenUtils.dpToPx(230);

    public static String toFileUrl(String url) {
        if (!StringUtil.isBlank(url) && !url.startsWith("http") && !url.startsWith("file://")) {
            url = "file://" + url;
        }
        return url;
    }

    /**
     * Mutable set of sizing thresholds and flags. needsResize, calcSizeWithConfig and
     * loadImageWithConfig swap a null config for a fresh default instance, while scaleToBounds
     * returns false instead.
     */
    public static class ImageSizeConfig {
        public int fixedWidth = COMMENT_IMAGE_WIDTH;
        public int fixedHeight = COMMENT_IMAGE_HEIGHT;
        /**
         * When true, loadImageWithConfig runs clampToMax against fixedWidth and fixedHeight before
         * any other sizing.
         */
        public boolean useFixedSize;

        public int defaultWidth = COMMENT_IMAGE_WIDTH;
        public int defaultHeight = COMMENT_IMAGE_HEIGHT;
        public int minWidth = COMMENT_IMAGE_MAX_WIDTH;
        public int minHeight = COMMENT_IMAGE_MAX_HEIGHT;
        public int maxWidth = COMMENT_IMAGE_MIN_WIDTH;
        public int maxHeight = COMMENT_IMAGE_MIN_HEIGHT;
        /**
         * An image whose long side exceeds aspectRatio times its short side counts as elongated.
         * Such an image is clamped to the min or max bounds, and the second view is shown, instead
         * of being scaled proportionally to the default size.
         */
        public float aspectRatio = 2.6f;
        /**
         * When true, loadImageWithConfig sizes through scaleToBounds and does not use
         * applySizeConstraints.
         */
        public boolean scaleEnabled;

        /**
         * Takes precedence over placeholderBitmap in bindImageUrl.
         */
        public boolean useDefaultPlaceholder;
        public Bitmap placeholderBitmap;

        public ImageSizeConfig() {
        }

        /**
         * Sets only the six bounds; the fixed sizes, aspectRatio and the flags keep their field
         * defaults.
         */
        public ImageSizeConfig(int defaultW, int defaultH, int minW, int minH, int maxW, int maxH) {
            this.defaultWidth = defaultW;
            this.defaultHeight = defaultH;
            this.minWidth = minW;
            this.minHeight = minH;
            this.maxWidth = maxW;
            this.maxHeight = maxH;
        }
    }

    /**
     * Returns true only for a portrait image taller than aspectRatio times its width that is not
     * below both min bounds. For example, with min 330x330 px, 200x600 gives true, while 100x300
     * gives false because 300 does not exceed 260.
     */
    public static boolean needsResize(int width, int height, ImageSizeConfig config) {
        int[] size = new int[]{width, height};
        if (size[0] <= 0 || size[1] <= 0) {
            return false;
        }
        if (config == null) {
            config = new ImageSizeConfig();
        }

        int minWidth = config.minWidth;
        int minHeight = config.minHeight;
        float aspectRatio = config.aspectRatio;

        // Only portrait images stretched beyond the aspect ratio are reported
        if (size[0] >= size[1]) {
            return false;
        }

        if (size[1] <= aspectRatio * size[0]) {
            return false;
        }
        // The three alternatives together are false only when the width is below minWidth and the
        // height is also below minHeight.
        return (size[0] >= minWidth && size[1] >= minHeight)
                || (size[0] >= minWidth && size[1] < minHeight)
                || (size[0] < minWidth && size[1] >= minHeight);
    }

    /**
     * Uses the default ImageSizeConfig.
     */
    public static int[] calcSize(int originW, int originH) {
        return calcSizeWithConfig(originW, originH, null);
    }

    /**
     * Returns a new array; the inputs are never modified. Non-positive dimensions come back as
     * given.
     */
    public static int[] calcSizeWithConfig(int originW, int originH, ImageSizeConfig config) {
        int[] size = new int[]{originW, originH};

        if (size[0] <= 0 || size[1] <= 0) {
            return size;
        }

        if (config == null) {
            config = new ImageSizeConfig();
        }

        int defaultWidth = config.defaultWidth;
        int defaultHeight = config.defaultHeight;
        int minWidth = config.minWidth;
        int minHeight = config.minHeight;
        int maxWidth = config.maxWidth;
        int maxHeight = config.maxHeight;
        float aspectRatio = config.aspectRatio;

        if (size[0] >= size[1]) {
            fitLandscape(size, defaultWidth, defaultHeight, maxWidth, maxHeight, aspectRatio);
        } else {
            fitPortrait(size, defaultWidth, defaultHeight, minWidth, minHeight, aspectRatio);
        }
        return size;
    }

    /**
     * Only grows an image that is smaller than the box in both dimensions, so the side with the
     * larger ratio fills the box. For example, 100x30 in the default 200x120 box gives ratios 0.5
     * and 0.25, so the result is 200x60. If either side already reaches its limit, the array is
     * left unchanged.
     */
    public static void clampToMax(@Size(2) int[] imageSize, @Size(2) int[] maxSize) {
        if (imageSize == null) {
            return;
        }

        float maxWidth = 200f;
        float maxHeight = 120f;
        if (maxSize != null) {
            maxWidth = maxSize[0];
            maxHeight = maxSize[1];
        }

        if (imageSize[0] < maxWidth && imageSize[1] < maxHeight) {
            float widthRatio = imageSize[0] / maxWidth;
            float heightRatio = imageSize[1] / maxHeight;

            if (widthRatio > heightRatio) {
                imageSize[0] = (int) maxWidth;
                imageSize[1] = (int) (imageSize[1] / widthRatio);
            } else {
                imageSize[0] = (int) (imageSize[0] / heightRatio);
                imageSize[1] = (int) maxHeight;
            }
        }
    }

    /**
     * Passes no placeholder bitmap and the default config.
     */
    public static void loadImage(
            String url,
            AsyncImageView imageView,
            int originWidth,
            int originHeight,
            ImageView placeholderView,
            boolean useSameBitmap,
            boolean autoPlayGif) {
        loadImageWithPlaceholder(url, imageView, originWidth, originHeight, placeholderView, useSameBitmap, autoPlayGif, null);
    }

    public static void loadImageWithPlaceholder(
            String url,
            AsyncImageView imageView,
            int originWidth,
            int originHeight,
            ImageView placeholderView,
            boolean useSameBitmap,
            boolean autoPlayGif,
            Bitmap placeholderBitmap) {
        loadImageWithConfig(url, imageView, originWidth, originHeight, placeholderView, useSameBitmap, autoPlayGif, placeholderBitmap, null);
    }

    /**
     * Does nothing, not even binding the URL, if either original dimension is not positive or
     * imageView is null.
     */
    public static void loadImageWithConfig(
            String url,
            AsyncImageView imageView,
            int originWidth,
            int originHeight,
            ImageView placeholderView,
            boolean useSameBitmap,
            boolean autoPlayGif,
            Bitmap placeholderBitmap,
            ImageSizeConfig config) {
        // scaleLittle and scaleMiddle are the thresholds applyImageMargins compares against the
        // fitted height and the fitted width respectively.
        int padding = AppConstants.maxDimen;
        int scaleLittle = AppUtil.getGlobalApplication().getResources()
                .getDimensionPixelOffset(ResourceIds.anchorHeightThreshold) + padding;
        int scaleMiddle = AppUtil.getGlobalApplication().getResources()
                .getDimensionPixelOffset(ResourceIds.anchorWidthThreshold) + padding;
        // When false, bindImageUrl always sets the URL; when true, it reloads only if the URL
        // differs.
        boolean imageChanged = useSameBitmap;
        int[] size = new int[]{originWidth, originHeight};

        if (size[0] > 0 && size[1] > 0 && imageView != null) {
            if (config == null) {
                config = new ImageSizeConfig();
            }

            int defaultWidth = config.defaultWidth;
            int defaultHeight = config.defaultHeight;
            int minWidth = config.minWidth;
            int minHeight = config.minHeight;
            int maxWidth = config.maxWidth;
            int maxHeight = config.maxHeight;
            float aspectRatio = config.aspectRatio;

            if (config.useFixedSize) {
                clampToMax(size, new int[]{config.fixedWidth, config.fixedHeight});
            }

            // The cast requires the view's layout params to be RelativeLayout.LayoutParams. Params
            // created here reach the view only when applyLayoutSize calls setLayoutParams.
            RelativeLayout.LayoutParams lpImage = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            if (lpImage == null) {
                lpImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            RelativeLayout.LayoutParams lpAnchor = placeholderView != null
                    ? (RelativeLayout.LayoutParams) placeholderView.getLayoutParams() : null;
            if (lpAnchor == null) {
                lpAnchor = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Clears alignment rules left from earlier calls, so applyImageMargins ends up setting
            // exactly one horizontal and one vertical alignment.
            lpAnchor.addRule(RelativeLayout.ALIGN_TOP, 0);
            lpAnchor.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            lpAnchor.addRule(RelativeLayout.ALIGN_RIGHT, 0);
            lpAnchor.addRule(RelativeLayout.ALIGN_LEFT, 0);
            // The view starts hidden; the sizing step below shows it only when it clamps an
            // elongated image.
            setViewVisibility(placeholderView, View.GONE);

            // scaleToBounds returns false only for an invalid array or a null config, and neither
            // can occur here. So applySizeConstraints runs exactly when scaling is disabled.
            if (!config.scaleEnabled || !scaleToBounds(size, config, lpImage, imageView, placeholderView)) {
                applySizeConstraints(imageView, placeholderView, size, defaultWidth, defaultHeight, minWidth, minHeight, maxWidth, maxHeight, aspectRatio, lpImage);
            }
            // Must run after sizing, because it returns early unless the second view was made
            // visible.
            applyImageMargins(placeholderView, scaleLittle, scaleMiddle, padding, size, lpAnchor);

            // Enforces a 50 px minimum width by padding the right side. For example, a fitted
            // width of 30 gets 20 px of right padding and a width of 50. lpImage is the params
            // object already passed to setLayoutParams, so it is updated in place.
            if (size[0] < 50) {
                imageView.setPadding(0, 0, 50 - size[0], 0);
                size[0] = 50;
                lpImage.width = size[0];
            } else {
                imageView.setPadding(0, 0, 0, 0);
            }

            imageView.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
            // The original dimensions are passed, not the fitted size, because the tall-image
            // check in bindImageUrl depends on the source height.
            bindImageUrl(url, imageView, originWidth, originHeight, imageChanged, autoPlayGif, placeholderBitmap, config, lpImage);
        }
    }

    /**
     * When the width is at most ratio times the height and either side exceeds its default, the
     * image is scaled proportionally to defaultW. For example, 660x330 against defaults of 330
     * gives 330x165, using truncating integer division. A wider image has each side clamped to its
     * max separately, which changes its proportions.
     */
    public static void fitLandscape(int[] size, int defaultW, int defaultH, int maxW, int maxH, float ratio) {
        if (size[0] <= ratio * size[1]) {
            if (size[0] > defaultW || size[1] > defaultH) {
                size[1] = size[1] * defaultW / size[0];
                size[0] = defaultW;
            }
        } else if (size[0] >= maxW && size[1] >= maxH) {
            size[0] = maxW;
            size[1] = maxH;
        } else if (size[0] >= maxW && size[1] < maxH) {
            size[0] = maxW;
        } else if (size[0] < maxW && size[1] >= maxH) {
            size[1] = maxH;
        }
    }

    /**
     * Mirrors fitLandscape using heights, with the min bounds as the clamp. For example, 300x900
     * with ratio 2.6 and min 330x330 is elongated (900 > 780), and only its height reaches the
     * min, so the result is 300x330.
     */
    public static void fitPortrait(int[] size, int defaultW, int defaultH, int minW, int minH, float ratio) {
        if (size[1] <= ratio * size[0]) {
            if (size[0] > defaultW || size[1] > defaultH) {
                size[0] = size[0] * defaultH / size[1];
                size[1] = defaultH;
            }
        } else if (size[0] >= minW && size[1] >= minH) {
            size[0] = minW;
            size[1] = minH;
        } else if (size[0] >= minW && size[1] < minH) {
            size[0] = minW;
        } else if (size[0] < minW && size[1] >= minH) {
            size[1] = minH;
        }
    }

    /**
     * Always returns true once its inputs are valid. A landscape image is fitted proportionally
     * inside the max box and a portrait image inside the min box, with the other side clamped
     * afterwards. For example, 400x1600 with min 330x330 first becomes 330x1320, then 330x330, and
     * the second view is shown.
     */
    public static boolean scaleToBounds(int[] size, ImageSizeConfig config, RelativeLayout.LayoutParams lpImage, AsyncImageView imageView, ImageView anchorView) {
        if (size == null || size.length != 2 || config == null) {
            return false;
        }

        int minWidth = config.minWidth;
        int minHeight = config.minHeight;
        int maxWidth = config.maxWidth;
        int maxHeight = config.maxHeight;
        float aspectRatio = config.aspectRatio;

        // For example, 1000x200 with max 330x330 is elongated and too wide, so the second view is
        // shown and the size becomes 330x66.
        if (size[0] >= size[1]) {
            if (size[0] > aspectRatio * size[1] && (size[0] > maxWidth || size[1] > maxHeight)) {
                setViewVisibility(anchorView, View.VISIBLE);
            }
            if (size[1] > maxHeight) {
                size[0] = size[0] * maxHeight / size[1];
                size[1] = maxHeight;
                if (size[0] > maxWidth) {
                    size[0] = maxWidth;
                }
            } else if (size[0] > maxWidth) {
                size[1] = size[1] * maxWidth / size[0];
                size[0] = maxWidth;
            }
        } else {
            if (size[1] > aspectRatio * size[0] && (size[0] > minWidth || size[1] > minHeight)) {
                setViewVisibility(anchorView, View.VISIBLE);
            }
            if (size[0] > minWidth) {
                size[1] = size[1] * minWidth / size[0];
                size[0] = minWidth;
                if (size[1] > minHeight) {
                    size[1] = minHeight;
                }
            } else if (size[1] > minHeight) {
                size[0] = size[0] * minHeight / size[1];
                size[1] = minHeight;
            }
        }

        applyLayoutSize(imageView, size, lpImage);
        return true;
    }

    /**
     * Makes the same decisions as fitLandscape and fitPortrait, but also writes the result to the
     * view. The second view is shown only in the three clamping branches of each orientation.
     * Every path calls applyLayoutSize exactly once.
     */
    public static void applySizeConstraints(AsyncImageView imageView, ImageView anchorView, int[] size,
                                            int defaultW, int defaultH, int minW, int minH, int maxW, int maxH,
                                            float ratio, RelativeLayout.LayoutParams lpImage) {
        if (size[0] >= size[1]) {
            if (size[0] <= ratio * size[1]) {
                if (size[0] <= defaultW && size[1] <= defaultH) {
                    applyLayoutSize(imageView, size, lpImage);
                } else {
                    size[1] = size[1] * defaultW / size[0];
                    size[0] = defaultW;
                    applyLayoutSize(imageView, size, lpImage);
                }
            } else if (size[0] >= maxW && size[1] >= maxH) {
                size[0] = maxW;
                size[1] = maxH;
                applyLayoutSize(imageView, size, lpImage);
                setViewVisibility(anchorView, View.VISIBLE);
            } else if (size[0] >= maxW && size[1] < maxH) {
                size[0] = maxW;
                applyLayoutSize(imageView, size, lpImage);
                setViewVisibility(anchorView, View.VISIBLE);
            } else if (size[0] < maxW && size[1] >= maxH) {
                size[1] = maxH;
                applyLayoutSize(imageView, size, lpImage);
                setViewVisibility(anchorView, View.VISIBLE);
            } else {
                applyLayoutSize(imageView, size, lpImage);
            }
        } else {
            if (size[1] <= ratio * size[0]) {
                if (size[0] <= defaultW && size[1] <= defaultH) {
                    applyLayoutSize(imageView, size, lpImage);
                } else {
                    size[0] = size[0] * defaultH / size[1];
                    size[1] = defaultH;
                    applyLayoutSize(imageView, size, lpImage);
                }
            } else if (size[0] >= minW && size[1] >= minH) {
                size[0] = minW;
                size[1] = minH;
                applyLayoutSize(imageView, size, lpImage);
                setViewVisibility(anchorView, View.VISIBLE);
            } else if (size[0] >= minW && size[1] < minH) {
                size[0] = minW;
                applyLayoutSize(imageView, size, lpImage);
                setViewVisibility(anchorView, View.VISIBLE);
            } else if (size[0] < minW && size[1] >= minH) {
                size[1] = minH;
                applyLayoutSize(imageView, size, lpImage);
                setViewVisibility(anchorView, View.VISIBLE);
            } else {
                applyLayoutSize(imageView, size, lpImage);
            }
        }
    }

    /**
     * CENTER_CROP makes a clamped size crop the image rather than stretch it.
     */
    public static void applyLayoutSize(AsyncImageView imageView, int[] size, RelativeLayout.LayoutParams lpImage) {
        lpImage.width = size[0];
        lpImage.height = size[1];
        imageView.setLayoutParams(lpImage);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * A null view is ignored, which lets callers pass an absent second view.
     */
    public static void setViewVisibility(ImageView view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    // scaleLittle and scaleMiddle already include the padding
    public static void applyImageMargins(ImageView anchorView, int scaleLittle, int scaleMiddle, int padding,
                                         int[] size, RelativeLayout.LayoutParams lpAnchor) {
        // Aligns the second view to the right edge of the anchorId sibling when the fitted width
        // reaches scaleMiddle, and to its left edge otherwise. It aligns to the bottom edge when
        // the height reaches scaleLittle, and to the top edge otherwise. Each side gets padding as
        // its margin.
        if (anchorView == null || anchorView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (size[0] >= scaleMiddle) {
            lpAnchor.addRule(RelativeLayout.ALIGN_RIGHT, ResIds.anchorId);
            lpAnchor.setMargins(0, 0, padding, 0);
        } else {
            lpAnchor.addRule(RelativeLayout.ALIGN_LEFT, ResIds.anchorId);
            lpAnchor.setMargins(padding, 0, 0, 0);
        }

        if (size[1] >= scaleLittle) {
            lpAnchor.addRule(RelativeLayout.ALIGN_BOTTOM, ResIds.anchorId);
            // Keeps the horizontal margins set just above and replaces only the vertical ones.
            lpAnchor.setMargins(lpAnchor.leftMargin, 0, lpAnchor.rightMargin, padding);
        } else {
            lpAnchor.addRule(RelativeLayout.ALIGN_TOP, ResIds.anchorId);
            lpAnchor.setMargins(lpAnchor.leftMargin, padding, lpAnchor.rightMargin, 0);
        }
    }

    /**
     * config must be non-null, because its flags are read without a check. An empty URL leaves the
     * already sized view without a new binding.
     */
    public static void bindImageUrl(
            String url,
            AsyncImageView imageView,
            int originWidth,
            int originHeight,
            boolean imageChanged,
            boolean autoPlayGif,
            Bitmap placeholderBitmap,
            ImageSizeConfig config,
            RelativeLayout.LayoutParams lpImage) {
        if (StringUtil.isEmpty(url)) {
            return;
        }

        // The comparison is taken before bindUrl runs, so it reflects the state prior to this
        // binding.
        boolean isUrlChanged = AsyncImageView.isUrlChanged(imageView, url);
        AsyncImageView.bindUrl(imageView, url);

        // Bitmap precedence: the default placeholder when useDefaultPlaceholder is set, then
        // config.placeholderBitmap, then the parameter.
        Bitmap defaultBitmap = placeholderBitmap;
        if (config.useDefaultPlaceholder) {
            defaultBitmap = ListItemUtils.getPlaceholderBitmap(true, lpImage.width, lpImage.height);
        } else if (config.placeholderBitmap != null) {
            defaultBitmap = config.placeholderBitmap;
        }

        // In this branch the URL is always set, with auto-rotate, and setAutoPlay is not called.
        if (!imageChanged) {
            // Very tall images are decoded at a height of 4000 px
            if (originHeight >= 4096 && originWidth > 0) {
                // Keeps the aspect ratio at a decode height of 4000. For example, an 1000x8000
                // source has ratio 0.125 and is requested at 500x4000.
                float ratio = originWidth * 1f / originHeight;
                ResizeOptions outOption = new ResizeOptions((int) (ratio * 4000), 4000);
                imageView.setUrl(new AsyncImageView.LoadParams.LoadParamsBuilder()
                        .setUrl(url)
                        .setResizeOptions(outOption)
                        .setAutoRotate(true)
                        .setDefaultBitmap(defaultBitmap)
                        .setPlaceHolderSource(new AsyncImageView.PlaceHolderSource() {
                            @Override
                            public Drawable getDrawable() {
                                return SkinHelper.getDrawableRes(ResDrawables.imagePlaceholder);
                            }
                        })
                        .build());
            } else {
                imageView.setUrl(new AsyncImageView.LoadParams.LoadParamsBuilder()
                        .setUrl(url)
                        .setAutoRotate(true)
                        .setDefaultBitmap(defaultBitmap)
                        .setPlaceHolderSource(new AsyncImageView.PlaceHolderSource() {
                            @Override
                            public Drawable getDrawable() {
                                return SkinHelper.getDrawableRes(ResDrawables.imagePlaceholder);
                            }
                        })
                        .build());
            }
        } else if (isUrlChanged) {
            // Without any bitmap, the placeholder drawable resource is used instead.
            if (defaultBitmap == null) {
                imageView.setUrl(new AsyncImageView.LoadParams.LoadParamsBuilder()
                        .setUrl(url)
                        .setDefaultResId(ResDrawables.imagePlaceholder, true)
                        .setAutoPlay(autoPlayGif)
                        .build());
            } else {
                imageView.setUrl(new AsyncImageView.LoadParams.LoadParamsBuilder()
                        .setUrl(url)
                        .setDefaultBitmap(defaultBitmap)
                        .setAutoPlay(autoPlayGif)
                        .build());
            }
        }
    }

    /**
     * Null or empty URLs are ignored. Otherwise the image is fetched as the SMALL type at NORMAL
     * priority, with no callback, so the result is not returned to the caller.
     */
    public static void preloadImage(String url) {
        if (url != null && url.length() > 0) {
            ImageLoader.getInstance().fetchImage(url, ImageRequest.ImageType.SMALL, null, null, false, "", JobPriority.NORMAL);
        }
    }
}
