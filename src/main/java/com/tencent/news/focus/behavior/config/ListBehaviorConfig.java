/*
 * Builds a list-page focus configuration from FocusBgStyleDark and anonymous subclasses of
 * FocusTextQuaternary and FocusPreIconWithIcon that pin their sizes to dimension resources. Each
 * anonymous part captures the enclosing ListBehaviorConfig and passes it to its own redirector
 * during initialization. The base class applies all three parts through applyToItem.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.FocusBgStyleDark;
import com.tencent.news.focus.behavior.preicon.FocusPreIconWithIcon;
import com.tencent.news.focus.behavior.text.FocusTextQuaternary;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 列表页 焦点样式
 */
public class ListBehaviorConfig extends FocusBehaviorConfig {
    public ListBehaviorConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25817, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        } else {
            this.background = new FocusBgStyleDark();
            // Both size overrides return the same D16 dimension, so the text size does not change
            // between focused and unfocused states.
            this.text = new FocusTextQuaternary() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25815, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, ListBehaviorConfig.this);
                    }
                }

                @Override
                public int getNormalSize() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25815, (short) 3);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 3, this);
                    }
                    // A new lookup through ViewUtils.getPixelSize happens on each call;
                    // getFocusedSize below does the same with the same resource.
                    return ViewUtils.getPixelSize(R.dimen.D16);
                }

                @Override
                public int getFocusedSize() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25815, (short) 2);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 2, this);
                    }
                    return ViewUtils.getPixelSize(R.dimen.D16);
                }
            };
            // Only the pre-icon text size is overridden, to D15. All other pre-icon values come
            // from FocusPreIconWithIcon.
            this.preIcon = new FocusPreIconWithIcon() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25816, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, ListBehaviorConfig.this);
                    }
                }

                @Override
                public int getTextSize() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25816, (short) 2);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 2, this);
                    }
                    return ViewUtils.getPixelSize(R.dimen.D15);
                }
            };
        }
    }
}
