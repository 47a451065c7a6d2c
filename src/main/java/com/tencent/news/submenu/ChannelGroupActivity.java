/*
 * Hosts a ChannelGroupFragment for a tab id taken from the launching intent, and is reachable
 * through the "/submenu/group" route. The fragment is created only on a fresh start, when the
 * bundle is null, and receives an empty ChannelInfo through the intent before onInitIntent. If the
 * tab id is empty, a toast is shown and the activity closes. Slide interceptors are registered in
 * SlideInterceptorRegistry keyed by this activity, touch and configuration events are reported to
 * EventCollector, and both onSaveInstanceState overrides leave out the superclass call.
 */
package com.tencent.news.submenu;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.videopage.VideoBasePageActivity;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.io.Serializable;

@LandingPage(path = "/submenu/group")
public class ChannelGroupActivity extends VideoBasePageActivity implements SubmenuMarker {

    @Override
    public void doAfterOnCreate(Bundle bundle) {

        // Initialization fails only for an empty tab id; a non-null bundle still counts as success
        // even though no fragment is added.
        if (!initChannelGroupFragment(bundle)) {
            ToastHelper2.getInstance().showDefault("数据异常\n请稍后再试");
            quitActivity();
        }
    }

    @Override
    public int getLayoutResId() {
        return SubmenuLayoutIds.channelItemLayout;
    }

    @Override
    public ViewGroup getRootView() {
        return (ViewGroup) findViewById(SubmenuViewIds.rootView);
    }

    public final boolean initChannelGroupFragment(Bundle bundle) {
        String tabId = getTabId();
        if (StringUtil.isEmpty(tabId)) {
            ChannelDataHelper.logEvent("ChannelGroup", "tabId为空，频道集合页启动失败");
            return false;
        }
        if (bundle == null) {
            //获取频道集合Fragment
            ChannelGroupFragment channelGroupFragment = ChannelGroupFragment.newInstance(tabId);
            channelGroupFragment.setShowLoading(false);
            channelGroupFragment.setGroupMode(true);
            // 给 Fragment 传入空的频道数据
            ChannelInfo channelInfo = new ChannelInfo();
            // The empty ChannelInfo is written into the activity's own intent before onInitIntent,
            // so the fragment reads it from there.
            getIntent().putExtra("com.tencent.news.list.protocol.IChannelModel", (Serializable) channelInfo);
            channelGroupFragment.onInitIntent(this, getIntent());
            // 添加到容器
            getSupportFragmentManager().beginTransaction()
                    .replace(SubmenuViewIds.fragmentContainer, channelGroupFragment, "ChannelGroupFragment")
                    .commit();
        }
        return true;
    }

    @Nullable
    public final String getTabId() {
        // Returns "" when there is no intent or reading the extra throws; getStringExtra returns
        // null when the extra is absent, which is why the result is @Nullable.
        if (getIntent() == null) {
            return "";
        }
        try {
            return getIntent().getStringExtra("com.tencent.news.qnchannel.api.tabId");
        } catch (Exception e) {
            ChannelDataHelper.logEvent("ChannelGroup", "解析tabId时发生异常：%s", StackTraceUtils.getStackTraceString(e));
        }
        return "";
    }


    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean disableReplace() {
        // Replacement is disabled exactly when immersive mode is allowed for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**
     * 添加asm事件收集
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called before dispatch with result false and flag true, then after
        // dispatch with the real result and flag false, so it brackets each touch event.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    // 不保存状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The persistable variant is also left empty, so neither save path calls into the superclass.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
    }
}
