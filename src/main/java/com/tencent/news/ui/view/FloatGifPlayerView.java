/*
 * Shows one animated image from a URL inside a rounded container. Each constructor runs init,
 * which sets the corner radius from a dimension resource and adds a full-size drawee child with no
 * fade. setUrl then builds a Fresco controller for that child, with a main request, a
 * low-resolution request and auto-playing animation. Every method first asks PatchRedirectCenter
 * for a redirector under id 31108 and its own index. When one exists, the method forwards the call
 * and skips its own body, so mGifView can stay null if construction was redirected.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.drawee.controller.BaseControllerListener;
import com.tencent.fresco.drawee.generic.GenericDraweeHierarchyBuilder;
import com.tencent.fresco.drawee.view.GenericDraweeView;
import com.tencent.fresco.imagepipeline.image.ImageInfo;
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.frescohook.FrescoControllerHook;
import com.tencent.news.res.ResDimens;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;

public class FloatGifPlayerView extends RoundedRelativeLayout {
    /**
     * Stored by init so that initView can read resources for the hierarchy builder; init must
     * assign it before calling initView.
     */
    private Context mContext;
    /**
     * The only child view, created in initView; it stays null before that or when initView was
     * redirected, which is why setUrl checks it.
     */
    private GenericDraweeView mGifView;

    public FloatGifPlayerView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31108, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public FloatGifPlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31108, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init(context);
    }

    public FloatGifPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31108, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31108, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        setCornerRadius(DimenUtils.getDimens(ResDimens.float_gif_corner_radius));
        initView(context);
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31108, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        this.mGifView = new GenericDraweeView(context);
        // -1, -1 is MATCH_PARENT for both width and height, so the drawee fills the rounded
        // layout.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.mGifView.setLayoutParams(layoutParams);
        // A zero fade duration makes a newly set image replace the previous one at once instead of
        // fading in.
        this.mGifView.setHierarchy(new GenericDraweeHierarchyBuilder(this.mContext.getResources()).setFadeDuration(0).build());
        addView(this.mGifView);
    }

    public void setUrl(String url, String lowResUrl, boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31108, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, url, lowResUrl, Boolean.valueOf(enable)});
            return;
        }
        GenericDraweeView genericDraweeView = this.mGifView;
        // Nothing happens unless the child exists, url is non-empty and enable is true; otherwise
        // the previous controller and any image already shown stay in place.
        if (genericDraweeView != null && !TextUtils.isEmpty(url) && url.length() > 0 && enable) {
            // The controller auto-plays animations once they load and requests lowResUrl alongside
            // url. The current controller is passed as the old one so the builder may reuse it.
            // The built controller is then handed, together with mGifView, to
            // FrescoControllerHook.
            FrescoControllerHook.setViewController(this.mGifView, Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setCallerContext(null).setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setmShowProcess(true).build()).setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(lowResUrl)).setmShowProcess(false).build()).setControllerListener(new BaseControllerListener() {
                {
                    // Instance initializer of the listener: it consults its own redirector under
                    // id 31686 but does not return, since there is no further body to skip.
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(31686, (short) 1);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 1, this, FloatGifPlayerView.this);
                    }
                }

                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31686, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, id, imageInfo, animatable);
                        return;
                    }
                    // Fresco supplies the image info as Object here; it is cast to ImageInfo and
                    // passed on to onFinalImageInfo.
                    onFinalImageInfo(id, (ImageInfo) imageInfo, animatable);
                }

                // There is no body beyond the redirect check, so with no redirector the
                // final-image callback does nothing.
                public void onFinalImageInfo(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31686, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, id, imageInfo, animatable);
                    }
                }
            }).setOldController(this.mGifView.getController()).build());
        }
    }
}
