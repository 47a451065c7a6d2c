/*
 * An IconTextSpan variant that, whenever data is set through setData, first marks the icon as
 * disabled and then lets IconTextSpan apply the colours and text.
 */
package com.tencent.news.ui.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FlaggedItem extends IconTextSpan {

    public FlaggedItem(int colorLight, int colorDark, int colorTextLight, int colorTextDark, String text) {
        super(colorLight, colorDark, colorTextLight, colorTextDark, text);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28054, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(colorLight), Integer.valueOf(colorDark),
                    Integer.valueOf(colorTextLight), Integer.valueOf(colorTextDark), text);
        }
    }

    /**
     * setData takes the text as its third argument, unlike the constructor, where it comes last;
     * callers must keep the two argument orders apart.
     */
    @Override
    public void setData(int colorLight, int colorDark, String text, int colorTextLight, int colorTextDark) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28054, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(colorLight), Integer.valueOf(colorDark), text,
                    Integer.valueOf(colorTextLight), Integer.valueOf(colorTextDark));
            return;
        }
        // The flag is set before delegating, so it is already in place when the base setData runs.
        this.iconDisabled = true;
        super.setData(colorLight, colorDark, text, colorTextLight, colorTextDark);
    }
}
