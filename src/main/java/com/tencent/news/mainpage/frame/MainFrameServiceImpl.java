/*
 * Implements MainFrameService and is bound to it through the @Service annotation. Unless
 * redirected, the container activity is SplashActivity and the splash answer is the login state
 * from MainHomeManager. A patch redirector can replace either answer.
 */
package com.tencent.news.mainpage.frame;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activity.SplashActivity;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.ui.MainHomeManager;

/**
 * 主框架 Service 实现
 */
@Service(service = MainFrameService.class)
public class MainFrameServiceImpl implements MainFrameService {

    public MainFrameServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5763, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Class<?> getTargetActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5763, (short) 2);
        if (redirector != null) {
            return (Class) redirector.redirect((short) 2, (Object) this);
        }
        return SplashActivity.class;
    }

    @Override
    public boolean shouldShowSplash() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5763, (short) 3);
        if (redirector != null) {
            // The redirected value is unboxed, so a redirector returning null here throws a
            // NullPointerException.
            return ((Boolean) redirector.redirect((short) 3, (Object) this)).booleanValue();
        }
        return MainHomeManager.isLoggedIn();
    }
}
