package com.tencent.news.rose.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class TextProcessor {
    public static String processText(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14944, (short) 2);
        // Formatting is left entirely to StringUtil.tenTh2wanRose; this class adds no
        // rules of its own.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, str) : StringUtil.tenTh2wanRose(str);
    }
}
