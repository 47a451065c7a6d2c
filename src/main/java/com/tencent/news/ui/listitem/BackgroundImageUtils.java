/*
 * Loads images into AsyncImageView instances from a pair of URLs via
 * SkinHelper.loadImageWithOptions, resizes the view to match the decoded image, returns resource
 * bitmaps for placeholder, loading and failure states, and saves a remote image to the device. The
 * loading path runs from setDefaultImage or setImageWithPlaceholder into setThemedImage, then
 * loadThemedImage, which sizes the view from the default bitmap and calls
 * applySkinImageWithBitmap. When the final image arrives, that method's listener scales the image
 * size and passes it through setBackgroundSize to updateEmptyViewSize. Saving goes from saveImage
 * through a permission step to ImageLoader and SaveImageCallback. Every method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands it the arguments and skips
 * its own body.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Build;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.fresco.imagepipeline.image.ImageInfo;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.cache.ImageBitmaps;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class BackgroundImageUtils {
    /**
     * Called by the final-image listener in applySkinImageWithBitmap. Without a redirector it
     * simply forwards to updateEmptyViewSize, so the same rules apply and non-positive sizes are
     * ignored.
     */
    public static void setBackgroundSize(AsyncImageView asyncImageView, int additionalViewWidth, int additionalViewHeight, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{asyncImageView, Integer.valueOf(additionalViewWidth), Integer.valueOf(additionalViewHeight), url});
        } else {
            updateEmptyViewSize(asyncImageView, additionalViewWidth, additionalViewHeight, url);
        }
    }

    /**
     * Returns the same resource as getPlaceholderBitmap, because both resolve
     * ResIdsPrimary.placeholderDay through loadBitmapResource.
     */
    public static Bitmap getDefaultBitmap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 10);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 10);
        }
        return loadBitmapResource(ResIdsPrimary.placeholderDay);
    }

    public static Bitmap getLoadingBitmap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 3);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 3);
        }
        return loadBitmapResource(ResIdsPrimary.loadingImage);
    }

    /**
     * Shared lookup for the resource-bitmap getters. It calls ImageBitmaps.getResourceBitmap
     * directly, while loadThemedImage can also use getOrCreateResourceBitmap with a Context.
     */
    public static Bitmap loadBitmapResource(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 12);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 12, new Object[]{Integer.valueOf(resId)});
        }
        return ImageBitmaps.getResourceBitmap(resId);
    }

    public static Bitmap getFailBitmap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 2);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 2);
        }
        return loadBitmapResource(ResIdsPrimary.failImage);
    }

    public static Bitmap getPlaceholderBitmap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 7);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 7);
        }
        return loadBitmapResource(ResIdsPrimary.placeholderDay);
    }

    /**
     * Fetches url at high priority and hands the result to SaveImageCallback, which writes it to
     * storage. Below API 29 the PermissionConfig.downloadPic permission is requested first. If
     * both request calls return false, the method returns without fetching, and onPermissionGrant
     * later calls saveImage again with the same url, which repeats the checks.
     */
    public static void saveImage(final Context context, final String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, context, url);
            return;
        }
        // From API 29 (Android 10) on, no permission request is made and the fetch starts at once.
        if (Build.VERSION.SDK_INT < 29) {
            PermissionRequest2 permissionRequest2 = PermissionConfig.downloadPic;
            // Because && short-circuits, requestPermissionsWithListener runs only when
            // requestPermissions returned false. A true from either call lets execution fall
            // through to the fetch.
            if (!PermissionHelper.requestPermissions(context, permissionRequest2)
                    && !PermissionHelper.requestPermissionsWithListener(context, permissionRequest2, new PermissionRequest2.PermissionCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26956, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, url);
                    }
                }

                @Override
                public void onPermissionGrant(Context context, int requestCode) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26956, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, context, requestCode);
                        return;
                    }
                    BackgroundImageUtils.saveImage(context, url);
                }
            })) {
                return;
            }
        }
        // The callback gets url and context so it can name the saved file and run the media scan.
        ImageLoader.getInstance().fetchImage(url, ImageRequest.ImageType.DEFAULT, null, new SaveImageCallback(url, context), false, "", JobPriority.HIGH);
    }

    /**
     * Passes null for both URLs and for the ThemeSettingsHelper, so drawableRes is the only image
     * source supplied.
     */
    public static void setDefaultImage(Context context, AsyncImageView asyncImageView, @DrawableRes int drawableRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, context, asyncImageView, drawableRes);
        } else {
            setThemedImage(context, asyncImageView, drawableRes, null, null, null);
        }
    }

    /**
     * Same as setDefaultImage, but str and str2 become the two URLs handed to SkinHelper, and
     * drawableRes becomes the default bitmap.
     */
    public static void setImageWithPlaceholder(Context context, AsyncImageView asyncImageView, @DrawableRes int drawableRes, @Nullable String str, @Nullable String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, context, asyncImageView, Integer.valueOf(drawableRes), str, str2);
        } else {
            setThemedImage(context, asyncImageView, drawableRes, str, str2, null);
        }
    }

    /**
     * Always loads the default resource with overrideSyncLoadResource false, which selects
     * ImageBitmaps.getOrCreateResourceBitmap.
     */
    public static void setThemedImage(Context context, AsyncImageView asyncImageView, @DrawableRes int defaultResId, @Nullable String imageUrl, @Nullable String nightImageUrl, @Nullable ThemeSettingsHelper themeSettingsHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, context, asyncImageView, Integer.valueOf(defaultResId), imageUrl, nightImageUrl, themeSettingsHelper);
        } else {
            loadThemedImage(context, asyncImageView, defaultResId, imageUrl, nightImageUrl, themeSettingsHelper, false);
        }
    }

    /**
     * Does nothing when asyncImageView or context is null. A defaultResId of 0 means no default
     * bitmap. Otherwise the bitmap comes from getResourceBitmap when overrideSyncLoadResource is
     * true, and from getOrCreateResourceBitmap with the context when it is false.
     * themeSettingsHelper is only passed to the redirector; the local body never reads it.
     */
    public static void loadThemedImage(Context context, AsyncImageView asyncImageView, @DrawableRes int defaultResId, @Nullable String imageUrl, @Nullable String nightUrl, @Nullable ThemeSettingsHelper themeSettingsHelper, boolean overrideSyncLoadResource) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, context, asyncImageView, Integer.valueOf(defaultResId), imageUrl, nightUrl, themeSettingsHelper, Boolean.valueOf(overrideSyncLoadResource));
        } else if (asyncImageView != null && context != null) {
            Bitmap defaultBitmap = null;
            if (defaultResId != 0) {
                defaultBitmap = overrideSyncLoadResource ? ImageBitmaps.getResourceBitmap(defaultResId) : ImageBitmaps.getOrCreateResourceBitmap(context, true, defaultResId);
            }
            // Sizing from the default bitmap gives the view a width and aspect ratio before any
            // remote image arrives. For example, a 120x60 bitmap sets width 120 and ratio 2.0. The
            // final-image listener can resize it again later.
            if (defaultBitmap != null) {
                updateEmptyViewSize(asyncImageView, defaultBitmap.getWidth(), defaultBitmap.getHeight(), "default_bitmap");
            }
            // The resource id is passed as 0 here, so setDefaultResId is skipped in the builder
            // and only the bitmap serves as fallback.
            applySkinImageWithBitmap(asyncImageView, imageUrl, nightUrl, defaultBitmap, 0);
        }
    }

    /**
     * Returns false, without touching visibility, when the view is null. Otherwise it returns true
     * only when both url and nightUrl are non-empty and the load has been started. With
     * isChangeVisibility set, the view becomes GONE (8) when a URL is missing and VISIBLE (0)
     * before loading. No progress callback is installed, so unlike applySkinImageWithBitmap the
     * view is not resized to the image.
     */
    public static boolean applySkinImageIfValid(AsyncImageView asyncImageView, String url, String nightUrl, @ColorRes int defaultResId, boolean isChangeVisibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, asyncImageView, url, nightUrl, Integer.valueOf(defaultResId), Boolean.valueOf(isChangeVisibility));
        } else if (asyncImageView == null) {
            return false;
        } else {
            if (StringUtil.isEmpty(url) || StringUtil.isEmpty(nightUrl)) {
                if (isChangeVisibility) {
                    asyncImageView.setVisibility(8);
                }
                return false;
            }
            if (isChangeVisibility) {
                asyncImageView.setVisibility(0);
            }
            SkinHelper.loadImageWithOptions(asyncImageView, url, nightUrl, new AsyncImageView.LoadParams.LoadParamsBuilder().setDefaultResId(defaultResId, true).build());
            return true;
        }
    }

    /**
     * Passes a null bitmap, so only a non-zero defaultResId acts as fallback.
     */
    public static void applySkinImageDefault(AsyncImageView asyncImageView, @Nullable String lightUrl, @Nullable String darkUrl, @ColorRes int defaultResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{asyncImageView, lightUrl, darkUrl, Integer.valueOf(defaultResId)});
        } else {
            applySkinImageWithBitmap(asyncImageView, lightUrl, darkUrl, null, defaultResId);
        }
    }

    public static void applySkinImageWithBitmap(AsyncImageView asyncImageView, @Nullable String lightUrl, @Nullable String darkUrl, @Nullable Bitmap defaultBitmap, @ColorRes int defaultResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, asyncImageView, lightUrl, darkUrl, defaultBitmap, Integer.valueOf(defaultResId));
            return;
        }
        // The anonymous callback captures asyncImageView so the view can be resized once the final
        // image is decoded.
        AsyncImageView.LoadParams.LoadParamsBuilder builder = new AsyncImageView.LoadParams.LoadParamsBuilder().setProgressCallback(new AsyncImageView.ProgressCallback() {

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26955, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, asyncImageView);
                }
            }

            @Override
            public void onProgressUpdate(String key, float progress, int downlaod, int download) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26955, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, key, Float.valueOf(progress), Integer.valueOf(downlaod), Integer.valueOf(download));
                }
            }

            @Override
            public void onFinalImageSet(String str, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26955, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, str, imageInfo, animatable);
                    return;
                }
                // With null imageInfo the view keeps its current size.
                if (imageInfo != null) {
                    float width = (float) imageInfo.getWidth();
                    float height = (float) imageInfo.getHeight();
                    float densityScale = ScreenUtils.getDensityScale();
                    // Divides the pixel size by 3 and multiplies by the density scale. For
                    // example, a 300x150 image at scale 2.0 becomes 200x100. If the scale is 0 or
                    // less, the raw pixel size is used unchanged.
                    if (densityScale > 0.0f) {
                        width = (width / 3.0f) * densityScale;
                        height = (height / 3.0f) * densityScale;
                    }
                    LogUtils.logDebug("specificBackgroud", "density=" + densityScale + " width=" + width + " height=" + height);
                    // The int casts truncate, so 133.33 becomes 133. str is the image key and is
                    // only logged downstream.
                    BackgroundImageUtils.setBackgroundSize(asyncImageView, (int) width, (int) height, str);
                }
            }
        }).setDefaultBitmap(defaultBitmap);
        // Zero means no default resource. A non-zero id is added alongside any default bitmap
        // already set on the builder.
        if (defaultResId != 0) {
            builder.setDefaultResId(defaultResId, true);
        }
        SkinHelper.loadImageWithOptions(asyncImageView, lightUrl, darkUrl, builder.build());
    }

    /**
     * Sets only the layout width and the aspect ratio; the height in the layout params is left
     * untouched. sss is only written to the debug log.
     */
    public static void updateEmptyViewSize(AsyncImageView asyncImageView, int iAdditionalViewWidth, int additionalViewHeight, @Nullable String sss) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26961, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{asyncImageView, Integer.valueOf(iAdditionalViewWidth), Integer.valueOf(additionalViewHeight), sss});
            return;
        }
        LogUtils.logDebug("specificBackgroud", "updateEmptyViewSize, width=" + iAdditionalViewWidth + " height=" + additionalViewHeight + " url=" + sss);
        // A zero or negative dimension, or a null view, changes nothing, which also rules out
        // dividing by a zero height. For example, 200x100 sets width 200 and aspect ratio 2.0.
        if (iAdditionalViewWidth > 0 && additionalViewHeight > 0 && asyncImageView != null) {
            asyncImageView.getLayoutParams().width = iAdditionalViewWidth;
            asyncImageView.setAspectRatio(((float) iAdditionalViewWidth) / ((float) additionalViewHeight));
        }
    }
}
