/*
 * A Lottie animation view for the back-button guide, built from a bundled animation file, with one
 * text layer and one color layer set at runtime. The constructor halves the scale, loads the
 * animation, sets the default guide text and colors it for the current day or night mode. Later
 * calls to setGuideWord or applyTheme change the text or the color.
 */
package com.tencent.news.kkvideo.detail.widget;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.skin.core.LottieMapSkin;
import com.airbnb.lottie.TextDelegate;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.util.HashMap;
import java.util.Map;

public class KkBackBtnGuideView extends LottieAnimationView {
    public KkBackBtnGuideView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24461, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        setScale(0.5f);
        setAnimation("animation/album_back_guide.json");
        setGuideWord("");
        applyTheme(ThemeSettingsHelper.getInstance()
                .isDayMode());
    }

    public void applyTheme(boolean isDayTheme) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24461, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, isDayTheme);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Only the layer keyed "luoditishi01" is recolored, with one hex value for day and another
        // for night, through LottieMapSkin.setColors.
        map.put("luoditishi01", isDayTheme ? "2883E9" : "0E4596");
        LottieMapSkin.setColors(this, map);
    }

    public void setGuideWord(String word) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24461, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, word);
            return;
        }
        // Null or empty text falls back to the default label, which is also what the constructor
        // shows, since it passes an empty string.
        if (StringUtil.isEmpty(
                word)) {
            word = "查看更多";
        }
        // Each call installs a new TextDelegate and replaces the text of the animation's "TEXT"
        // layer.
        TextDelegate delegate = new TextDelegate(this);
        this.setTextDelegate(delegate);
        delegate.setText("TEXT", word);
    }
}
