/*
 * Serializable response body with two public fields, an integer ret and a single MyFocusInfo, read
 * and written directly because the class has no accessors.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 我关注的 TopicItem和TagInfoItem 数据
 */
public class Response4GetUserSubAndTagList implements Serializable {
    private static final long serialVersionUID = 2747504163371713537L;
    /**
     * Integer result code, unlike the string ret held by the list responses in this package.
     */
    public int ret;
    public MyFocusInfo data;     //我关注的数据

    public Response4GetUserSubAndTagList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30239, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
