/*
 * Builds the inner view of an action button from its style. createView reads the resource type and
 * hands the matching sub-config to one of three builders: an icon-font text view, a Lottie
 * animation or an async image view. Each method first asks PatchRedirectCenter for a redirector
 * under its own index; when one is returned, the redirector produces the result and the body below
 * is skipped.
 */
package com.tencent.news.actionbar.actionButton;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.config.ActionButtonStyle;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class ActionButtonViewFactory {

    /**
     * Returns null both for a null style and for any resource type other than 1, 2 or 3, so
     * callers such as SimpleActionButton.initView must handle a missing view.
     */
    public static View createView(Context context, ActionButtonStyle buttonInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31128, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, context, buttonInfo);
        }
        if (buttonInfo != null) {
            int resType = buttonInfo.getResType();
            // resType: 1 icon font, 2 lottie, 3 image
            switch (resType) {
                case 1:
                    return createIconFontView(context, buttonInfo.getIconfontConfig());
                case 2:
                    return createLottieView(context, buttonInfo.getLottieConfig());
                case 3:
                    return createImageView(context, buttonInfo.getImageConfig());
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * info is used without a null check, so a style of type 1 must carry an icon-font config.
     */
    public static IconFontView createIconFontView(Context context, ActionButtonConfig.IconfontConfig info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31128, (short) 3);
        if (redirector != null) {
            return (IconFontView) redirector.redirect((short) 3, context, info);
        }
        IconFontView result = new IconFontView(context);
        result.setText(info.getIconCode());
        // A positive size is taken as dp and converted to pixels, e.g. 20 becomes dpToPx(20); zero
        // or a negative value falls back to the shared default icon dimension.
        int textSize = info.getIconSize();
        ViewUtils.setTextSizePx(result, textSize > 0 ? AdaptStrategy.DensityUtils.dpToPx(textSize) :
                DimenUtils.getDimensionPixelSize(ResourceIds.defaultIconSize));
        return result;
    }

    public static LottieAnimationView createLottieView(Context context, ActionButtonConfig.LottieConfig info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31128, (short) 4);
        if (redirector != null) {
            return (LottieAnimationView) redirector.redirect((short) 4, context, info);
        }
        LottieAnimationView result = new LottieAnimationView(context);
        // The animation is loaded from the configured URL, so the config must supply a Lottie URL.
        result.setAnimationFromUrl(info.getLottieUrl());
        return result;
    }

    public static AsyncImageView createImageView(Context context, ActionButtonConfig.ImageConfig info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31128, (short) 5);
        if (redirector != null) {
            return (AsyncImageView) redirector.redirect((short) 5, context, info);
        }
        // Only an empty view is created here; SimpleActionButton loads its day or night image
        // later, when it applies a theme.
        AsyncImageView result = new AsyncImageView(context);
        return result;
    }
}
