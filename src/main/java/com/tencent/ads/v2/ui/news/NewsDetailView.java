/*
 * Supplies news-style sizes and colours to VideoAdDetailView by overriding its getters; this class
 * has no layout code of its own. Each getter first checks PatchRedirectCenter for a redirector in
 * its own slot and, if one exists, returns that result. Otherwise it returns a constant. Pixel
 * sizes are a dp value times AdCoreUtils.sDensity, truncated toward zero.
 */
package com.tencent.ads.v2.ui.news;

import android.content.Context;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.v2.ui.view.VideoAdDetailView;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class NewsDetailView extends VideoAdDetailView {

    public NewsDetailView(Context context, AdItem adItem) {
        super(context, adItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 1);
        if (redirector != null) {
            // The constructor does not return after redirecting, and super(context, adItem) has
            // already run, so the base view is built either way.
            redirector.redirect((short) 1, this, context, adItem);
        }
    }

    @Override
    public int padding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // At sDensity 2.75, 3 × 2.75 = 8.25, which truncates to 8 px.
        return (int) (3 * AdCoreUtils.sDensity);
    }

    @Override
    public int layoutHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // 25 dp, which is 75 px at sDensity 3.0.
        return (int) (25 * AdCoreUtils.sDensity);
    }

    @Override
    public int layoutHeightDump() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Same value as layoutHeight, so the two height hooks agree unless a redirector changes
        // one of them.
        return (int) (25 * AdCoreUtils.sDensity);
    }

    @Override
    public float textSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 3);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 3, this);
        }
        // Unlike the other sizes, this value is returned as is, not multiplied by sDensity.
        return 14;
    }

    @Override
    public int textLeftMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return (int) (5 * AdCoreUtils.sDensity);
    }

    @Override
    public int textRightMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Twice the left margin: 10 dp against 5 dp, which is 30 px against 15 px at sDensity 3.0.
        return (int) (10 * AdCoreUtils.sDensity);
    }

    @Override
    public int imgLeftMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return (int) (5 * AdCoreUtils.sDensity);
    }

    @Override
    public int roundCorner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Matches the 20 dp corner radius of NewsCountDownView's background, so both shapes round
        // alike.
        return (int) (20 * AdCoreUtils.sDensity);
    }

    @Override
    public int backgroundColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // ARGB colour: black at alpha 0xA6, about 65% opaque.
        return 0xA6000000;
    }

    @Override
    public int backgroundUpColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        // Identical to backgroundDownColor: a blue at alpha 0xCC, 80% opaque.
        return 0xCC2B61C0;
    }

    @Override
    public int backgroundDownColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22456, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return 0xCC2B61C0;
    }
}
