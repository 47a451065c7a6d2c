/*
 * Screen that lists system notification messages. onCreate sets the layout, reads the last-read
 * timestamp from preferences, builds the adapter, view and presenter, and then asks the presenter
 * to load data. That order is needed because fetchData does nothing while presenter is still null,
 * so it must run after initView. The adapter is shared: the view shows it and the presenter passes
 * it to its loader. Theme changes are forwarded to the presenter, while touch and configuration
 * events are reported to EventCollector around the normal handling.
 */
package com.tencent.news.ui.my.msg.notifymsg;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.my.msg.notifymsg.data.SysNotifyDataLoader;
import com.tencent.news.ui.my.msg.notifymsg.view.MyMsgSysNotifyView;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

@LandingPage(path = "/native/user/my/msg/notify", alias = "90042")
public class MyMsgSysNotifyActivity extends BaseActivity {
    public SysNotifyPresenter presenter;
    /**
     * Static, so one value is shared by every instance, and it is overwritten each time an
     * instance runs onCreate.
     */
    public static String mLatestReadTime;  //上次阅读消息的最晚时间戳
    public MyMsgSysNotifyAdapter adapter;

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (presenter != null) {
            presenter.applyTheme();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MsgStyleIds.styleId22);
        initLastReadTime();
        initView();
        fetchData();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled here, by quitting the screen and consuming the event; other
        // keys return false without reaching the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            quitActivity();
            return true;
        }
        return false;
    }

    /**
     * Reads the stored timestamp under the "LastReadMsg_SystemNotify" key into the shared static
     * field.
     */
    public void initLastReadTime() {
        mLatestReadTime = SysNotifyDataLoader.getPrefString("LastReadMsg_SystemNotify");
    }

    /**
     * Factory hook called from initView, so a subclass can supply another presenter for the same
     * view and adapter.
     */
    public SysNotifyPresenter createPresenter(SysNotifyView sysNotifyView, MyMsgSysNotifyAdapter mAdapter) {
        return new SysNotifyPresenter(sysNotifyView, mAdapter);
    }

    /**
     * The same adapter instance goes to both the view and the presenter, so data the loader puts
     * into it shows up in the list that the view displays.
     */
    public void initView() {
        adapter = new MyMsgSysNotifyAdapter(this);
        View rootView = findViewById(MsgViewIds.viewId22);
        SysNotifyView view = new MyMsgSysNotifyView(this, rootView, adapter);
        SkinBackgroundHelper.setSkinBackground(rootView, AttrRes2.attrGroup13);
        presenter = createPresenter(view, adapter);
    }

    public final void fetchData() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor);
    }

    /**
     * Replacement is disabled exactly when immersive mode is allowed for this activity.
     */
    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called twice: before dispatch with consumed false and the trailing flag
        // true, then after dispatch with the real result and the flag false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean isConsume = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, isConsume, false);
        return isConsume;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
