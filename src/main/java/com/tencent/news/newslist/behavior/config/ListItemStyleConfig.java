/*
 * Serializable holder of public int size and margin fields that the cell, image and title style
 * classes extend; it has no behavior, and every field starts at zero.
 */
package com.tencent.news.newslist.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 列表的样式配置
 */
public class ListItemStyleConfig implements Serializable {
    /**
     * Fixed stream version; changing it makes Java serialization reject previously written
     * instances with InvalidClassException.
     */
    private static final long serialVersionUID = 6077839259978187623L;

    public int height;
    public int width;
    public int videoMarginLeft;

    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;

    public ListItemStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26280, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
