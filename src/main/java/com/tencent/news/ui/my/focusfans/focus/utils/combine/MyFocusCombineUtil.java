/*
 * Listens for login events on the RxBus from construction onward. On event type 0, it starts a new
 * CombineController unless the loaded switch config passes SwitchConfigValidator. The singleton is
 * built when InstanceHolder is first loaded, so the first getInstance() call sets up the
 * subscription. Each extra construction adds another subscription.
 */
package com.tencent.news.ui.my.focusfans.focus.utils.combine;

import com.tencent.news.config.NewsConfigHolder;
import com.tencent.news.config.SwitchConfigValidator;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.rx.RxBus;

import rx.functions.Action1;

/**
 * My Focus相关处理工具类.
 */
public class MyFocusCombineUtil {

    public MyFocusCombineUtil() {
        subscribeLoginEvent();
    }

    public final void subscribeLoginEvent() {
        // The returned Subscription is not kept, so nothing here ever unsubscribes it.
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                onLoginEvent(loginEvent);
            }

            public void onLoginEvent(LoginEvent loginEvent) {
                // Only type 0 acts; type 4 and every other type are ignored.
                switch (loginEvent.eventType) {
                    case 4:
                        break;
                    case 0:
                        CombineController.log("[MyFocusCombineUtil.init()] rev login success...");
                        if (!SwitchConfigValidator.isValid(NewsConfigHolder.loadSwitchConfig())) {
                            // Each qualifying login event starts its own fresh controller.
                            new CombineController().start();
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }

    public static class InstanceHolder {
        public static MyFocusCombineUtil instance = new MyFocusCombineUtil();

        public static MyFocusCombineUtil getInstance() {
            return instance;
        }
    }

    public static MyFocusCombineUtil getInstance() {
        return InstanceHolder.getInstance();
    }
}
