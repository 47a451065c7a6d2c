/*
 * Supplies placeholder bitmaps for AsyncImageView: either a one-pixel bitmap in a light or dark
 * color picked from the skin's night state, or an image already in the cache under a day or night
 * url. getPlaceholderProvider and getDefaultPlaceholderProvider wrap getBitmapOrPlaceholder and
 * getDefaultPlaceholder in PlaceHolderSource objects, so the choice is made each time getBitmap is
 * called rather than when the provider is built. getBitmapOrPlaceholder reads the cache through
 * getCachedBitmap; on a miss it starts a load and falls back to getThemedPlaceholder. The two
 * placeholder bitmaps are static and shared, created on first use and rebuilt once recycled. Every
 * method first asks PatchRedirectCenter for a redirector and, when one exists, returns its result
 * instead of running the body.
 */
package com.tencent.news.ui.imageplaceholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.common.BitmapScaler;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class ImagePlaceHolderController {
    /**
     * Built lazily by getThemedPlaceholder and shared by all callers; null until the first call
     * for that theme, and replaced when found recycled.
     */
    public static Bitmap darkPlaceholder;
    public static Bitmap lightPlaceholder;
    @ColorInt
    public static final int LIGHT_PLACEHOLDER_COLOR;
    @ColorInt
    public static final int DARK_PLACEHOLDER_COLOR;

    static {
        // Both final colors must be assigned on either branch. When a redirector takes over the
        // initializer they stay 0; otherwise they are an opaque near-white and an opaque
        // near-black gray.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26888, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            LIGHT_PLACEHOLDER_COLOR = 0;
            DARK_PLACEHOLDER_COLOR = 0;
        } else {
            LIGHT_PLACEHOLDER_COLOR = Color.parseColor("#FFF9F9F9");
            DARK_PLACEHOLDER_COLOR = Color.parseColor("#FF191919");
        }
    }

    /**
     * Integer tag values 0 through 11, each used once; the last four are chained from
     * BIG_PLACEHOLDER.
     */
    public @interface ImagePlaceTag {
        public static final int DEFAULT_IMAGE = 0;
        public static final int IMG_DAILY_HOT_DETAIL = 3;
        public static final int KK_ALBUM_HEAD = 1;
        public static final int LIVE_BG = 4;
        public static final int MY_BANNER = 5;
        public static final int ROSE_HEAD_IMG_DEFAULT = 6;
        public static final int ROSE_LOADING = 7;
        public static final int BIG_PLACEHOLDER = 2;
        /**
         * 2 + 6 = 8, so the next three are 9, 10 and 11, continuing after ROSE_LOADING = 7 with no
         * gap or clash.
         */
        public static final int SPECIAL_HEADER_DEFAULT_IMG = BIG_PLACEHOLDER + 6;
        public static final int TT_COVER_DEFAULT = SPECIAL_HEADER_DEFAULT_IMG + 1;
        public static final int USER_CENTER_BACKGROUND = TT_COVER_DEFAULT + 1;
        public static final int SPECIAL_CARD_SHARE_HEADER_IMG = USER_CENTER_BACKGROUND + 1;
    }

    /**
     * Returns the bitmap already held by the image cache under this url, or null when the url is
     * empty or nothing is cached; it never starts a download.
     */
    public static Bitmap getCachedBitmap(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26888, (short) 8);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 8, str);
        }
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        return ImageBitmapUtils.loadCachedBitmap(str);
    }

    /**
     * Each call builds a new provider with no state of its own. Its getBitmap goes to
     * getDefaultPlaceholder, so the light or dark bitmap follows the theme in force when the view
     * asks.
     */
    public static AsyncImageView.PlaceHolderSource getDefaultPlaceholderProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26888, (short) 2);
        if (redirector != null) {
            return (AsyncImageView.PlaceHolderSource) redirector.redirect((short) 2);
        }
        return new AsyncImageView.PlaceHolderSource() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26885, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Bitmap getBitmap() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26885, (short) 2);
                if (redirector != null) {
                    return (Bitmap) redirector.redirect((short) 2, this);
                }
                return ImagePlaceHolderController.getDefaultPlaceholder();
            }
        };
    }

    /**
     * The provider captures both urls and resolves them on every getBitmap call, so after a miss
     * has started a load, a later call can return the cached image instead of the placeholder.
     */
    public static AsyncImageView.PlaceHolderSource getPlaceholderProvider(final String str, final String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26888, (short) 6);
        if (redirector != null) {
            return (AsyncImageView.PlaceHolderSource) redirector.redirect((short) 6, str, str2);
        }
        return new AsyncImageView.PlaceHolderSource() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26886, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, str, str2);
                }
            }

            @Override
            public Bitmap getBitmap() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26886, (short) 2);
                if (redirector1 != null) {
                    return (Bitmap) redirector1.redirect((short) 2, this);
                }
                return ImagePlaceHolderController.getBitmapOrPlaceholder(str, str2);
            }
        };
    }

    public static Bitmap getBitmapOrPlaceholder(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26888, (short) 7);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 7, str, str2);
        }
        // The night image is used only in night theme and when it is given
        if (ThemeSettingsHelper.getInstance().isNightMode() && !StringUtil.isEmpty(str2)) {
            str = str2;
        }
        // Example: in night mode with str2 empty, str is still the one looked up; in day mode str2
        // is ignored even when set.
        Bitmap cachedBitmap = getCachedBitmap(str);
        if (cachedBitmap == null) {
            // On a miss the url is passed to ImageLoader as both of its first two arguments, with
            // LARGE_IMAGE and nulls for the rest. The themed placeholder is returned at once
            // rather than waiting for the load.
            ImageLoader.getInstance().loadImage(str, str, ImageType.LARGE_IMAGE, null, null);
            return getDefaultPlaceholder();
        }
        return cachedBitmap;
    }

    public static Bitmap getDefaultPlaceholder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26888, (short) 4);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 4);
        }
        // Passes the application context, so callers need no Context of their own.
        return getThemedPlaceholder(AppUtil.getAppContext());
    }

    public static Bitmap getThemedPlaceholder(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26888, (short) 5);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 5, context);
        }
        // The theme is taken from the skin state of this context, which is a different
        // source from the theme check in getBitmapOrPlaceholder.
        if (SkinInternalHelper.isNightModeActive(context)) {
            Bitmap bitmap = darkPlaceholder;
            // A 1x1 bitmap of the theme color, rebuilt when null on first use or after it was
            // recycled, so callers cannot count on getting the same instance twice.
            if (bitmap == null || bitmap.isRecycled()) {
                darkPlaceholder = BitmapScaler.createColorBitmap(DARK_PLACEHOLDER_COLOR, 1, 1);
            }
            return darkPlaceholder;
        }
        Bitmap bitmap2 = lightPlaceholder;
        // Same lazy rule for the light bitmap. The two are held separately, so switching theme
        // does not rebuild either one.
        if (bitmap2 == null || bitmap2.isRecycled()) {
            lightPlaceholder = BitmapScaler.createColorBitmap(LIGHT_PLACEHOLDER_COLOR, 1, 1);
        }
        return lightPlaceholder;
    }
}
