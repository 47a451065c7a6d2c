package com.tencent.news.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.list.ColdStartTabLogger;
import com.tencent.news.model.pojo.SchemeFromValuesHelper;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.redirect.utils.NewsJumpParser;
import com.tencent.news.startup.utils.SchemeFromProvider;
import com.tencent.news.ui.module.core.DetailPageChannelPreLoader;
import com.tencent.news.utils.text.StringUtil;

/**
 * Base of the pages that are opened over the home page, often from outside the app (push, other
 * apps, shortcuts). It keeps where the page came from and, on quit, either follows the detail
 * scheme that came with it, goes back to the home page, or just closes.
 */
public abstract class NavActivity extends BaseActivity implements SchemeFromProvider {

    /**
     * True until the first page of this kind has resumed after the process started.
     */
    public static boolean isGlobalCold = true;

    /**
     * The value of isGlobalCold when this page was created.
     */
    public boolean isCold = false;

    public boolean isBackToMain = false;

    /**
     * Set when this page got a key down; onKeyUp of the pages ignores a key up whose down went
     * elsewhere.
     */
    public boolean hasKeyDown = false;

    public String mSchemeFrom = "";

    public String mDetailScheme;

    public String mDetailSchemeV2;

    /**
     * Seconds after which the home list data is loaded ahead while this page shows.
     */
    public int mPreLoadListDataDelayTime = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isCold = isGlobalCold;
        mDetailScheme = NewsJumpParser.getDetailSchemeFrom(getIntent());
        mDetailSchemeV2 = NewsJumpParser.getDetailSchemeFromV2(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        isGlobalCold = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        hasKeyDown = true;
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public String getSchemeFrom() {
        return StringUtil.nullToEmpty(mSchemeFrom);
    }

    public String getDetailScheme() {
        return mDetailScheme;
    }

    public String getDetailSchemeV2() {
        return mDetailSchemeV2;
    }

    /**
     * 落地页：来自push或QQ、微信等外部来源。
     */
    public boolean isLandingPage() {
        return "push".equals(mSchemeFrom) || SchemeFromValuesHelper.isQQorWXorOther(mSchemeFrom);
    }

    /**
     * 退出时是否走scheme来跳转。
     */
    public boolean interceptByDetailScheme(String scheme) {
        return isLandingPage() && !StringUtil.isBlank(scheme);
    }

    /**
     * The url that quitting opens for the detail scheme.
     */
    public String decorateDetailScheme(String scheme) {
        return scheme;
    }

    /**
     * 退出时是否需要启动首页。
     */
    public boolean shouldGoHome() {
        return isBackToMain || "static_shortcut".equalsIgnoreCase(mSchemeFrom) || ActivityMonitor.isOnlyOneActivity();
    }

    /**
     * Loads the home list ahead, after mPreLoadListDataDelayTime seconds, when this page was the
     * first one opened after a cold start.
     */
    public void checkPreLoadListDataOnCreate() {
        if (!isCold || mPreLoadListDataDelayTime <= 0) {
            return;
        }
        DetailPageChannelPreLoader.getInstance().schedulePreLoad(String.valueOf(hashCode()), ColdStartTabLogger.INSTANCE.getCurrentTab(), ChannelNavigator.getTopChannel(), mPreLoadListDataDelayTime);
    }

    @Override
    public void quitActivity() {
        String scheme = getDetailScheme();
        if (interceptByDetailScheme(scheme)) {
            String landingUrl = decorateDetailScheme(scheme);
            if (!StringUtil.isBlank(landingUrl)) {
                QNRouter.build(this, landingUrl).start();
                super.quitActivity();
                return;
            }
        }
        if (shouldGoHome()) {
            QNRouter.build(this, "/home").start();
        }
        super.quitActivity();
    }
}
