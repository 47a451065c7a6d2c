/*
 * A LinearLayout that paints a remote header image behind its children, cropped to the bottom part
 * of the bitmap. The constructors run init, which enables drawing and calls applySkin. applySkin
 * runs setHeadImage, which picks a URL from remote config or built-in defaults and asks
 * ImageLoader for it. The immediate load result and any later onResponse both pass through
 * refreshImage into the image field, which draw reads. Skin binding with SkinHelper is held only
 * between attach and detach.
 */
package com.tencent.news.kkvideo.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.imageplaceholder.ImagePlaceHolderController;
import com.tencent.news.ui.slidingout.ActivityTranslucentHelper;
import com.tencent.news.utils.text.StringUtil;

/**
 * 专辑页 顶部背景图LinearLayout
 */
public class KkAlbumBgLinearLayout extends LinearLayout implements Skinnable {
    /**
     * The bitmap painted under the children. It is null until the first refreshImage, and draw
     * skips it while it is null or recycled.
     */
    private Bitmap image;

    public KkAlbumBgLinearLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public KkAlbumBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public KkAlbumBgLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // A ViewGroup marked will-not-draw can have its draw skipped, so this flag is what lets
        // the background bitmap be painted.
        setWillNotDraw(false);
        // Starts the image load during construction, so a bitmap or placeholder can be in place
        // before the first frame.
        applySkin();
    }

    private void refreshImage(Bitmap b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, b);
            return;
        }
        // A missing bitmap, whether from a failed or pending load, is replaced by the themed
        // placeholder, so draw has something to paint.
        if (b == null) {
            image = ImagePlaceHolderController.getThemedPlaceholder(getContext());

            return;
        }
        image = b;

    }

    private void setHeadImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // DARK ends up holding the URL that is actually loaded, whichever theme is active.
        String DEFAULT_ALBUM_BG_URL_LIGHT = null;
        String DEFAULT_ALBUM_BG_URL_DARK = null;
        // An OutOfMemoryError anywhere in the lookup or the synchronous load is swallowed, leaving
        // image unchanged.
        try {
            DEFAULT_ALBUM_BG_URL_LIGHT = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().bg_kk_darkmode_album_head_6030;
            DEFAULT_ALBUM_BG_URL_DARK = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().bg_kk_darkmode_album_head_6030_night;
            // The built-in pair is used only when both remote values are empty. If just one is
            // set, the other stays empty.
            if (StringUtil.isEmpty(DEFAULT_ALBUM_BG_URL_LIGHT) && StringUtil.isEmpty(DEFAULT_ALBUM_BG_URL_DARK)) {
                DEFAULT_ALBUM_BG_URL_LIGHT = "https://static.example/images/video_special/video_special_head_bg.png";
                DEFAULT_ALBUM_BG_URL_DARK = "https://static.example/images/video_special/night_video_special_head_bg.png";
            }
            // The dark URL is loaded only in the default theme and only when it is non-empty;
            // otherwise the light URL is loaded. For example, with remote light "a" and dark
            // empty, "a" is loaded in every theme.
            if (!SkinHelper.isDefaultTheme() || StringUtil.isEmpty(DEFAULT_ALBUM_BG_URL_DARK)) {
                DEFAULT_ALBUM_BG_URL_DARK = DEFAULT_ALBUM_BG_URL_LIGHT;
            }
            // The returned result is applied right below, and onResponse applies a later delivery,
            // so a bitmap that is ready now and one that arrives afterwards both reach image.
            final ImageLoader.ImageResult loadImage = ImageLoader.getInstance()
                    .loadImage(DEFAULT_ALBUM_BG_URL_DARK, DEFAULT_ALBUM_BG_URL_DARK, ImageType.LIST_LARGE_IMAGE, new ImageLoadCallback() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(16799, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, KkAlbumBgLinearLayout.this);
                            }
                        }

                        @Override
                        public void onReceiving(ImageLoader.ImageResult result, int receivedBytes, int totalBytes) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16799, (short) 4);
                            if (redirector != null) {
                                redirector.redirect((short) 4, new Object[]{this, result, Integer.valueOf(receivedBytes), Integer.valueOf(totalBytes)});
                            }
                        }

                        @Override
                        public void onResponse(ImageLoader.ImageResult result) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16799, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this, result);
                                return;
                            }
                            // The result is ignored when the hosting activity is finishing or the
                            // result is null. Otherwise the bitmap replaces image, and invalidate
                            // schedules a redraw.
                            if (ActivityTranslucentHelper.isActivityFinishing(KkAlbumBgLinearLayout.this.getContext()) || result == null) {
                                return;
                            }
                            refreshImage(result.getBitmap());
                            invalidate();
                        }

                        @Override
                        public void onError(ImageLoader.ImageResult result) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16799, (short) 3);
                            if (redirector != null) {
                                redirector.redirect((short) 3, this, result);
                            }
                        }
                    }, null);
            // A null result or bitmap here installs the placeholder, which onResponse may later
            // replace.
            refreshImage(loadImage == null ? null : loadImage.getBitmap());
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        setHeadImage();
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void draw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, canvas);
            return;
        }
        if (this.image != null && !this.image.isRecycled()) {
            final int height = image.getHeight();
            final int width = image.getWidth();
            // Keeps the view's aspect ratio and takes the bottom slice of the bitmap. For a
            // 1000x500 view, scale is 0.5. A 800x600 bitmap gives clopHeight 400, so rows 200 to
            // 600 at full width are stretched over the whole view.
            final float scale = (float) getMeasuredHeight() / (float) getMeasuredWidth();
            float clopHeight = width * scale;
            canvas.drawBitmap(image, new Rect(0, (int) (height - clopHeight), width, height), new Rect(0, 0,
                    getMeasuredWidth(), getMeasuredHeight()), null);
        }
        // The bitmap goes down before super.draw, so the view's own background and its children
        // are painted over it.
        super.draw(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onAttachedToWindow();
        // Paired with unbindSkin in onDetachedFromWindow, so the view is registered with
        // SkinHelper only while attached.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16800, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }
}
