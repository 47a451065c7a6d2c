/*
 * Loads bar skin pictures from files on disk and turns them into Drawables for views, falling back
 * to theme colors or default images when a picture is missing. The main path runs from applySkin
 * or getSkinDrawable through getDrawableOrColor and getDrawableWithFallback to getCachedDrawable.
 * That last step builds a file path from a ui key and a day/night suffix and reuses a Drawable
 * stored in the view's tags. Otherwise it calls createDrawable to decode the file, with a default
 * path from getBarSkinKey, scale it for screen density and apply grey mode. createScaledDrawable
 * separately fits an already decoded bitmap to a bar size by the config's scale type. Each method
 * first asks PatchRedirectCenter for a redirector under its own index and, when one is returned,
 * hands the call over and skips its own body.
 */
package com.tencent.news.barskin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.model.BarSkinConfig;
import com.tencent.news.barskin.model.BarSkinKeys$STATUS;
import com.tencent.news.barskin.model.BarSkinResPath;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.gallery.common.BitmapScaler;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemDimens;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utils.view.DimenUtils;

public class BarSkinPicHelper {
    // -1 means the screen scale has not been computed yet
    public static float scale;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
        } else {
            // The -1 marker is only set on this branch, and scaleBitmapForScreen tests for it.
            scale = -1.0f;
        }
    }

    public static Drawable getSkinDrawable(View view, String uiKey, boolean isDayMode, int defaultColorResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 18);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 18,
                    new Object[]{view, uiKey, Boolean.valueOf(isDayMode), Integer.valueOf(defaultColorResId)});
        }
        return getDrawableOrColor(view, uiKey, isDayMode, defaultColorResId);
    }

    @Nullable
    public static Bitmap loadBitmap(String filePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 17);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 17, filePath);
        } else if (StringUtil.isEmpty(filePath)) {
            return null;
        } else {
            // The remote switch defaults to true, so pictures decode as ARGB_8888 unless the
            // switch turns them to the smaller RGB_565.
            return ImageUtil.decodeFileWithConfig(filePath, RDConfig.getSwitch("is_skin_pic_use_argb", true) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
    }

    @NonNull
    public static Drawable createDrawableFromBitmap(Context context, Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 14);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 14, context, bitmap);
        }
        byte[] ninePatchChunk = bitmap.getNinePatchChunk();
        // A bitmap carries a chunk only when it was decoded as a nine-patch; without a valid one
        // it is still shown, just unstretched as a plain BitmapDrawable.
        if (ninePatchChunk == null || !NinePatch.isNinePatchChunk(ninePatchChunk)) {
            AppEnv.getLogger().e("BarSkinPicHelper", "invalid nine patch bitmap...");
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        // An empty Rect gives the drawable no padding.
        return new NinePatchDrawable(context.getResources(), bitmap, ninePatchChunk, new Rect(), null);
    }

    public static Drawable getCachedDrawable(View view, String uiKey, String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 8);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 8, view, uiKey, suffix);
        } else if (!BarSkinManager.isSkinEnabled()) {
            return null;
        } else {
            // Empty keys throw only in debug mode, so the error is surfaced during development but
            // release builds just get null.
            if (!TextUtils.isEmpty(uiKey)) {
                String skinPath = BarSkinResPath.getDefaultPngPath(uiKey + suffix);
                // The path's hash is the tag key, so each distinct ui key plus suffix gets its own
                // slot on the view.
                int key = skinPath.hashCode();
                Drawable drawable = ViewUtils.getTagDrawable(view, key);
                // A null result is not a hit, so if a picture was missing last time the file is
                // looked up and decoded again on the next call.
                if (drawable != null) {
                    return drawable;
                }
                // getBarSkinKey supplies a default picture path for a few channels' loading and
                // refresh states; for other keys it is null and only the skin path is tried.
                Drawable drawable2 = createDrawable(skinPath, getBarSkinKey(uiKey, suffix));
                ViewUtils.setTagDrawable(view, key, drawable2);
                return drawable2;
            } else if (AppUtil.isDebugMode()) {
                throw new RuntimeException("uiKey can not be null: uiKey=" + uiKey);
            } else {
                return null;
            }
        }
    }

    public static Drawable getDrawableOrColor(View view, String uiKey, boolean isDayMode, int defaultColorResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 16);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 16,
                    new Object[]{view, uiKey, Boolean.valueOf(isDayMode), Integer.valueOf(defaultColorResId)});
        }
        return getDrawableWithFallback(view, uiKey, BarSkinManager.getNightSuffix(isDayMode), isDayMode, defaultColorResId);
    }

    public static Drawable getDrawableWithFallback(View view, String uiKey, String suffix, boolean isDayMode, int defaultColorResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 5);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 5, view, uiKey, suffix, Boolean.valueOf(isDayMode), Integer.valueOf(defaultColorResId));
        }
        Drawable drawable = getCachedDrawable(view, uiKey, suffix);
        boolean hasDrawable = drawable != null;
        if (!hasDrawable) {
            if (isDayMode) {
                // Day mode resolves the color through the theme, night mode straight from the
                // resource id, so the returned value is never null.
                drawable = new ColorDrawable(SkinHelper.getThemeColorInt(defaultColorResId));
            } else {
                drawable = new ColorDrawable(SkinHelper.getColorFromId(defaultColorResId));
            }
        }
        return drawable;
    }

    public static boolean hasSkin(String uiKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, uiKey);
        }
        // Both the day and night suffixes are tried, so a skin that supplies only one of the two
        // variants still counts.
        boolean hasDayDrawable = hasSkinDrawable(uiKey, BarSkinManager.getNightSuffix(true));
        boolean hasNightDrawable = hasSkinDrawable(uiKey, BarSkinManager.getNightSuffix(false));
        if (hasDayDrawable || hasNightDrawable) {
            return true;
        }
        return false;
    }

    public static boolean hasSkinDrawable(String uiKey, String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, uiKey, suffix);
        }
        // Passing a null view means no view tag is used, so this check loads the picture itself.
        return getCachedDrawable(null, uiKey, suffix) != null;
    }

    public static Drawable getDrawableOrDefault(String uiKey, String suffix, int defaultColorResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 4);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 4, uiKey, suffix, defaultColorResId);
        }
        Drawable drawable = getCachedDrawable(null, uiKey, suffix);
        if (drawable == null) {
            // The fallback is fetched as a drawable resource, so the id passed here must name a
            // drawable, not just a color.
            drawable = SkinHelper.getDrawableRes(defaultColorResId);
        }
        return drawable;
    }

    public static String getBarSkinKey(String channelId, @BarSkinKeys$STATUS String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, channelId, suffix);
        } else if (TextUtils.isEmpty(channelId)) {
            return null;
        } else {
            if ("news_news".equals(channelId) || "news_live".equals(channelId) || "news_recommend_main".equals(channelId) || "user_center".equals(channelId)) {
                // Only these four suffixes map to a default; e.g. "_loading_night" loses its
                // leading underscore and becomes the default path for "loading_night".
                if ("_loading".equals(suffix) || "_loading_night".equals(suffix) || "_refresh".equals(suffix) || "_refresh_night".equals(suffix)) {
                    if (suffix.startsWith("_")) {
                        suffix = suffix.substring(1);
                    }
                    return BarSkinResPath.getDefaultPngPath(suffix);
                }
                return null;
            }
            return null;
        }
    }

    public static Bitmap loadBitmapWithDefault(String filePath, String defaultPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 11);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 11, filePath, defaultPath);
        }
        Bitmap bmp = null;
        // The skin file is tried first; the default path is consulted only when the skin file is
        // absent or fails to decode.
        if (FileUtil2.pathExists(filePath)) {
            bmp = ImageBitmapUtils.decodeBitmapByType(ImageType.SMALL_IMAGE, filePath);
        }
        if (bmp == null && FileUtil2.pathExists(defaultPath)) {
            bmp = ImageBitmapUtils.decodeBitmapByType(ImageType.SMALL_IMAGE, defaultPath);
            // Logs only when the default file exists but decoding it failed.
            if (bmp == null) {
                LogUtils.logInfo("BarSkinPicHelper", "default pic not found, defaultPath:" + defaultPath + " filePath:" + filePath);
            }
        }
        return bmp;
    }

    public static Drawable getDrawable(String filePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 12);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 12, filePath);
        }
        return createDrawable(filePath, null);
    }

    public static Drawable createDrawable(String filePath, String defaultPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 10);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 10, filePath, defaultPath);
        }
        Bitmap bitmap = loadBitmapWithDefault(filePath, defaultPath);
        if (bitmap != null) {
            // Bitmaps are scaled before grey mode is applied, and the application context's
            // resources are used, so no view or activity is needed.
            return GreyModeHelper.applyGreyToDrawable(new BitmapDrawable(AppUtil.getGlobalApplication().getResources(), scaleBitmapForScreen(bitmap)));
        }
        return null;
    }

    public static Bitmap scaleBitmapForScreen(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 13);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 13, bitmap);
        } else if (bitmap == null || bitmap.isRecycled()) {
            return null;
        } else {
            // Exact comparison against -1 detects the first call; afterwards the stored ratio is
            // reused.
            if (Math.abs(scale + 1.0f) <= 0.0f) {
                // Pictures are treated as sized for a density ratio of 3: at ratio 3 the scale is
                // 1 and the bitmap is returned as is, at ratio 2 it is about 0.67.
                scale = ScreenUtils.getDensityRatio() / 3.0f;
            }
            if (Math.abs(scale - 1.0f) <= 0.0f) {
                return bitmap;
            }
            return BitmapScaler.scaleBitmap(bitmap, scale, true);
        }
    }

    public static Bitmap scaleBitmapToSize(int width, int height, Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 3);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 3,
                    new Object[]{Integer.valueOf(width), Integer.valueOf(height), bitmap});
        }
        // The bitmap must be non-null, since its size is read before any check.
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // A zero or negative target or source size leaves the bitmap untouched.
        if (width <= 0 || height <= 0 || bmpWidth <= 0 || bmpHeight <= 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Both axes use the width ratio, so the picture keeps its aspect while matching the target
        // width; e.g. a 540x200 bitmap for 1080x300 doubles to 1080x400.
        matrix.setScale((((float) width) * 1.0f) / ((float) bmpWidth), (((float) width) * 1.0f) / ((float) bmpWidth));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
        int w1 = bitmap.getWidth();
        int h1 = bitmap.getHeight();
        // Continuing the example, 400 exceeds 300, so rows 100 to 400 are kept and the top 100
        // rows are cut away.
        if (h1 > height) {
            // keep the bottom part of the scaled bitmap
            bitmap = Bitmap.createBitmap(bitmap, 0, h1 - height, w1, height, null, true);
        } else if (h1 < height) {
            // Reset drops the width scaling already applied, so only the height is stretched; a
            // 540x100 bitmap doubles to 1080x200 and is then stretched by 1.5 to 1080x300.
            matrix.reset();
            matrix.setScale(1.0f, (((float) height) * 1.0f) / ((float) h1));
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w1, h1, matrix, true);
        }
        return bitmap;
    }

    public static void applySkin(String iconResId, View view, int defaultColorResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, iconResId, view, defaultColorResId);
        } else {
            // The provider supplies separate day and night drawables, each resolved through
            // getSkinDrawable, so a missing skin falls back to the given color in either mode.
            SkinHelper.setViewDrawable(view, new SkinHelper.DrawableProvider() {
                {
                    // The anonymous class's initializer consults its own redirector index as well,
                    // passing the captured view, key and color id.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25504, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, new Object[]{this, view, iconResId, Integer.valueOf(defaultColorResId)});
                    }
                }

                @Override
                public Drawable getDayDrawable() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25504, (short) 2);
                    if (redirector1 != null) {
                        return (Drawable) redirector1.redirect((short) 2, this);
                    }
                    return BarSkinPicHelper.getSkinDrawable(view, iconResId, true, defaultColorResId);
                }

                @Override
                public Drawable getNightDrawable() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25504, (short) 3);
                    if (redirector1 != null) {
                        return (Drawable) redirector1.redirect((short) 3, this);
                    }
                    return BarSkinPicHelper.getSkinDrawable(view, iconResId, false, defaultColorResId);
                }
            });
        }
    }

    @NonNull
    public static Drawable createScaledDrawable(BarSkinConfig barSkinConfig, Context context, int width, int height, ImmersiveHelper.ImmersiveHost immersiveHost, Bitmap bitmap, @ChannelTabId String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25505, (short) 2);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 2, barSkinConfig, context, Integer.valueOf(width), Integer.valueOf(height),
                    immersiveHost, bitmap, channel);
        }
        // With no config the scale type defaults to 1, the cover-and-crop branch.
        int scaleType = barSkinConfig != null ? barSkinConfig.getScaleType() : 1;
        // Type 2 repeats the bitmap horizontally only; vertically it is drawn at its own size.
        if (scaleType == 2) {
            BitmapDrawable tileModeDrawable = new BitmapDrawable(context.getResources(), bitmap);
            tileModeDrawable.setTileModeX(Shader.TileMode.REPEAT);
            return tileModeDrawable;
        } else if (scaleType == 1 || scaleType == 5) {
            // Missing sizes are filled in: width from the usable screen width, height from the bar
            // height.
            if (width <= 0) {
                width = ScreenUtils.getUsableWidth();
            }
            if (height <= 0) {
                // The "normal_channels" bar takes its height from a list item width value, while
                // other channels use the channel bar height dimension.
                int barHeight = "normal_channels".equals(channel) ? ListItemDimens.getTotalWidth() : DimenUtils.getDimen(ResourceIds.channel_bar_height);
                // In immersive mode the status bar height is added, so the picture also covers the
                // area behind the status bar.
                if (immersiveHost.isImmersiveEnabled()) {
                    barHeight += ImmersiveHelper.statusBarHeight;
                }
                height = barHeight;
            }
            // The extra crop pass is requested only for type 5, and only while the remote switch,
            // which defaults to true, is on.
            boolean forceTwice = RDConfig.getSwitch("use_resize_center_crop_v2", true) && scaleType == 5;
            return new BitmapDrawable(context.getResources(), ImageUtil.scaleToCoverCrop(bitmap, width, height, forceTwice));
        } else if (scaleType == 3) {
            // Type 3 keeps nine-patch stretching, or a plain drawable if the bitmap has no valid
            // chunk.
            return createDrawableFromBitmap(context, bitmap);
        } else {
            if (scaleType == 4) {
                // Type 4 fits to the width and then crops to the bottom or stretches to the
                // height; it leaves the bitmap unchanged when width or height is not positive.
                return new BitmapDrawable(context.getResources(), scaleBitmapToSize(width, height, bitmap));
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        }
    }
}
