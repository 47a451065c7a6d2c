/*
 * Reports permission checking as finished at once: checkAndRequest notifies the listener,
 * publishes a DetailPageMarker on the RxBus and returns false, while the registered
 * EnabledProvider service always reports itself disabled.
 */
package com.tencent.news.module.splash;

import androidx.fragment.app.FragmentActivity;

import com.tencent.news.framework.entry.DetailPageMarker;
import com.tencent.news.framework.entry.EnabledProvider;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.rx.RxBus;

public class PermissionChecker2 {

    public interface FinishListener {
        void onFinish();
    }

    public FinishListener listener;

    /**
     * The activity argument is not used; only the listener is kept.
     */
    public static PermissionChecker2 create(FragmentActivity activity, FinishListener listener) {
        return new PermissionChecker2(listener);
    }

    public PermissionChecker2(FinishListener listener) {
        this.listener = listener;
    }

    public boolean checkAndRequest() {
        log("#checkAndRequest");
        // Runs before the bus event, so the listener is told first.
        if (listener != null) listener.onFinish();
        RxBus.getDefault().publish(new DetailPageMarker());
        return false;
    }

    public static void log(String msg, Object... args) {
    }

    @Service(service = EnabledProvider.class)
    public static class PermissionService implements EnabledProvider {
        @Override
        public boolean isEnabled() {
            return false;
        }
    }
}
