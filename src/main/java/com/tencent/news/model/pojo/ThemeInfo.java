/*
 * Holds a pair of colour strings, one per display mode, as public fields with no accessors; the
 * constructor only consults PatchRedirectCenter under class number 35883 and assigns nothing.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ThemeInfo implements Serializable {
    private static final long serialVersionUID = -7111931743048334425L;
    /**
     * 日间模式下颜色
     */
    public String color;
    /**
     * 夜间模式下颜色
     */
    public String color_night;

    public ThemeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35883, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
