/*
 * Gives the base countdown view a news look: a fixed VIP skip label, a rounded translucent black
 * background, a thin pipe separator, and false from canAdjustSkipText. Each override first asks
 * PatchRedirectCenter for a redirector under its own slot. If one exists, the override returns
 * that result instead of its own default. The separator hook hands off to createSkipTextSeparator,
 * so a redirector on either of their two slots can take over that path.
 */
package com.tencent.ads.v2.ui.news;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.ads.v2.ui.view.CountDownView;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class NewsCountDownView extends CountDownView {

    public NewsCountDownView(Context context, boolean needClick, boolean showSkipText, boolean enableSkip,
            boolean canEarlySkip, boolean showAdLogo, boolean enableLogoTap, boolean showAdTag, boolean showTimer,
            boolean countdown, boolean countup, boolean hasSeparator, boolean needSkipBtn) {
        super(context, needClick, showSkipText, enableSkip, canEarlySkip, showAdLogo, enableLogoTap, showAdTag,
                showTimer, countdown, countup, hasSeparator, true);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22455, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, Boolean.valueOf(needClick), Boolean.valueOf(showSkipText),
                    Boolean.valueOf(enableSkip), Boolean.valueOf(canEarlySkip), Boolean.valueOf(showAdLogo),
                    Boolean.valueOf(enableLogoTap), Boolean.valueOf(showAdTag), Boolean.valueOf(showTimer),
                    Boolean.valueOf(countdown), Boolean.valueOf(countup), Boolean.valueOf(hasSeparator),
                    Boolean.valueOf(needSkipBtn));
        }
    }

    @Override
    public String vipSkipText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22455, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // A constant label, the same in every locale.
        return "VIP免广告";
    }

    @Override
    public Drawable createBackgroundDrawable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22455, (short) 3);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 3, this);
        }
        // The radius is truncated, not rounded. At sDensity 2.75, 20 × 2.75 = 55 px; at 1.5 it is
        // 30 px.
        int cornerRadius = (int) (20 * AdCoreUtils.sDensity);
        // RoundRectShape reads these eight values as x/y radius pairs for the four corners, so
        // every corner is rounded alike. The null inner rectangle keeps the shape solid.
        float[] outerRadii =
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        // ARGB colour: black at alpha 0x88, about 53% opaque.
        drawable.getPaint().setColor(0x88000000);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    @Override
    public boolean canAdjustSkipText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22455, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return false;
    }

    @Override
    public View createSkipTextViewSeparator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22455, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, this);
        }
        // The hook reuses the public builder, so both paths make the same separator. Slot 5 can
        // still redirect when it is reached this way.
        return createSkipTextSeparator();
    }

    public TextView createSkipTextSeparator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22455, (short) 5);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 5, this);
        }
        // Padding comes from 4 dp. At sDensity 3.0: left = 12 px, top = 18 px, bottom = 18 +
        // round(4.5) = 23 px. The extra bottom padding lifts the glyph slightly.
        int paddingLeft = (int) (4 * AdCoreUtils.sDensity);
        int paddingTop = (int) (1.5f * paddingLeft);
        TextView separator = new TextView(getContext());
        // White at alpha 0x33, about 20% opaque. Its size is in dip, so the user's font scale does
        // not change it.
        separator.setTextColor(0x33ffffff);
        separator.setText("|");
        separator.setGravity(Gravity.CENTER);
        separator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        separator.setPadding(paddingLeft, paddingTop, 0,
                paddingTop + Math.round(1.5f * AdCoreUtils.sDensity));
        return separator;
    }
}
