/*
 * Builds a frame holding two stretched shadow images from the assets, one pinned to the top edge
 * and one to the bottom. Both have full width and the same fixed height. All the work happens in
 * the constructor. If PatchRedirectCenter returns a redirector, it gets the call and no children
 * are added.
 */
package com.tencent.ads.v2.ui.news;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AdShadowView extends FrameLayout {

    /**
     * Height of each shadow strip in dp, turned into pixels in the constructor.
     */
    public static final int SHADOW_HEIGHT_DP = 92;

    public AdShadowView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22434, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }

        // At sDensity 3.0 this is round(92 × 3.0) = 276 px. Both strips use it, so they overlap
        // when the frame is shorter than 552 px.
        int shadowH = Math.round(SHADOW_HEIGHT_DP * AdCoreUtils.sDensity);
        ImageView upShadow = new ImageView(getContext());
        upShadow.setImageDrawable(Utils.drawableFromAssets("images/news/ad_shadow_up.png", 1.0F));
        // FIT_XY stretches the image to the full width and shadowH, ignoring its aspect ratio.
        upShadow.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams upLP =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, shadowH);
        upLP.gravity = Gravity.TOP;
        addView(upShadow, upLP);

        ImageView downShadow = new ImageView(getContext());
        downShadow.setImageDrawable(Utils.drawableFromAssets("images/news/ad_shadow_down.png", 1.0F));
        downShadow.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams downLP =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, shadowH);
        downLP.gravity = Gravity.BOTTOM;
        addView(downShadow, downLP);
    }
}
