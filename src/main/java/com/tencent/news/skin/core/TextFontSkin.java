/*
 * Applies the app's default font to a TextView when applyTextFont is signalled. The view is paired
 * with the FontService obtained through Services.callMayNull and passed to applyFont. applyFont
 * asks that service to apply its default font. Each method defers to a patch redirector under its
 * own key when one is registered.
 */
package com.tencent.news.skin.core;

import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.FontService;
import com.tencent.news.qnrouter.service.Services;

/**
 * <p><code>com.tencent.news.skin.core</code></p>
 * {@link TextView} 字体变更
 */
public class TextFontSkin extends SkinViewHelper<TextView> {

    public TextFontSkin(TextView view) {
        super(view);
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37247, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applyTextFont() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37247, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        final TextView tv = getView();
        if (tv == null) {
            return;
        }
        // tv was null-checked above, so applyFont never receives a null view from this path.
        Services.callMayNull(FontService.class, service -> applyFont(tv, service));
    }

    /**
     * Requires a non-null service, which is dereferenced without a check.
     */
    public static void applyFont(TextView tv, FontService service) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37247, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, tv, service);
        } else {
            service.applyDefaultFont(tv);
        }
    }
}
