/*
 * Service marked for qnrouter registration that implements TypedApiMarker; its only code is a
 * constructor that defers to a patch redirector when PatchRedirectCenter returns one.
 */
package com.tencent.news.hot.impl;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hot.service.TypedApiMarker;
import com.tencent.news.qnrouter.annotation.Service;

/**
 * 热点模块的服务注册类，自身不声明任何方法
 */
@Service
public class HotServiceImpl implements TypedApiMarker {
    public HotServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9327, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
