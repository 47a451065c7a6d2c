/*
 * Swaps a Lottie animation between asset files as the skin changes. setAssetName stores a base
 * asset path and calls applyAsset, and applySkin repeats that call. applyAsset asks
 * SkinInternalHelper which Resources hold the name, derives the file to open with getAssetName,
 * and loads it into the view if the view is still reachable. If the view was playing before the
 * swap, playback restarts afterwards.
 */
package com.tencent.news.skin.core;

import android.content.res.Resources;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;

public class SkinLottieAssetHelper extends SkinViewHelper<LottieAnimationView> {
    public String assetName;

    public SkinLottieAssetHelper(final LottieAnimationView view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37230, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37230, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        applyAsset();
    }

    public final void applyAsset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37230, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        LottieAnimationView view = getView();
        if (view == null) {
            return;
        }

        // This is read before the swap so that a running animation starts again once the new one
        // loads; a stopped one stays stopped.
        boolean isAnimating = view.isAnimating();

        Resources resources = SkinInternalHelper.getResourcesByName(view, assetName);
        String name = getAssetName(resources);
        try {
            view.setAnimation(resources.getAssets().open(name), name);
        } catch (IOException e) {
            return;
        }

        if (isAnimating) {
            view.playAnimation();
        }
    }

    /**
     * 夜间皮肤下，若资源不是皮肤资源，则在文件名前加 night_ 前缀
     *
     * @param currentResources 当前使用的 resources
     * @return 资源名
     */
    public final String getAssetName(final Resources currentResources) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37230, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, currentResources);
        }
        // Example: with the night skin on and resources other than the skin's own,
        // "lottie/like.json" (last slash at index 6) becomes "lottie/night_like.json". With no
        // slash, i is -1, so "like.json" becomes "night_like.json".
        if (SkinInternalHelper.isNightSkin() && currentResources != SkinInternalHelper.getSkinResources()) {
            int i = assetName.lastIndexOf("/");
            return assetName.substring(0, i + 1) + "night_" + assetName.substring(i + 1);
        }

        return assetName;
    }

    public void setAssetName(final String assetName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37230, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, assetName);
            return;
        }
        this.assetName = assetName;
        applyAsset();
    }
}
