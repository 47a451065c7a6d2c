/*
 * Drives a web page's components (progress, title, error overlay) through a load state machine and
 * reports each state change to Observable observers. create picks components from the WebConfig
 * and stores them in a SparseArray keyed 1 for progress, 3 for title and 4 for the overlay;
 * SparseArray iterates keys in ascending order, so every broadcast reaches them in that order. The
 * load callbacks set currentState (0 begin, 1 complete, 2 failed), call notifyStateChanged, then
 * call one PageComponent method on each component. A 30-second timeout posted on the main thread
 * marks the page failed if neither completion nor error comes first.
 */
package com.tencent.okweb.framework.core.ui;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.tencent.okweb.framework.component.ErrorPageComponent;
import com.tencent.okweb.framework.component.PageComponent;
import com.tencent.okweb.framework.component.ProgressBarController;
import com.tencent.okweb.framework.component.TitleBarComponent;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.thread.OkWebThread;
import com.tencent.okweb.utils.LogUtils2;

import java.util.Observable;

/**
 * 组件管理器
 * 用于管理标题\错误页\进度条等页面组件
 * 创建组件管理器的时候, 需要告诉组件管理器需要哪个组件, 组件是什么数据
 * 并可以根据组件管理器的状态, 切换页面UI
 */
public class ComponentManager extends Observable {

    /**
     * Last state sent to observers; -1 until the first notification, so the first state set always
     * notifies.
     */
    public int previousState = -1;
    /**
     * 加载状态: 0 开始加载, 1 加载完成, 2 加载失败
     */
    public int currentState = -1;

    /**
     * 创建管理器的时候, 指定相关组件
     */
    public static class ComponentManagerBuilder {
        public SparseArray<PageComponent> components;

        public ComponentManagerBuilder() {
            components = new SparseArray<>();
        }

        public ComponentManager build() {
            return new ComponentManager(components);
        }

        public ComponentManagerBuilder setOverlayComponent(PageComponent component) {
            if (component == null) {
                return this;
            }

            components.put(4, component);
            return this;
        }

        public ComponentManagerBuilder setProgressComponent(PageComponent component) {
            if (component == null) {
                return this;
            }

            components.put(1, component);
            return this;
        }

        public ComponentManagerBuilder setTitleComponent(PageComponent component) {
            if (component == null) {
                return this;
            }

            components.put(3, component);
            return this;
        }
    }

    /**
     * Held as one instance so removeMain cancels exactly the runnable that postMainDelayed queued.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onPageOpenTimeout();
        }
    };

    public static ComponentManager create(WebUiController webUiController, BaseWebClient host, ViewGroup parentView, ViewGroup overlayParent) {
        WebConfig config = null;
        if (webUiController != null) {
            config = webUiController.getWebConfig();
        }

        // A null controller and a controller without a config both end here, so the checks below
        // always have a WebConfig to read.
        if (config == null) {
            LogUtils2.logError("WebClient|ComponentManager", "createComponentManager: mWebConfig is null, use default");
            config = WebConfig.createDefault();
        }

        ComponentManagerBuilder builder = new ComponentManager.ComponentManagerBuilder();
        PageComponent overlay;
        // A progress component needs keep-alive and a parent view; the config's default view is
        // preferred over a new ProgressBarController built on parentView.
        if (config.isKeepAlive() && parentView != null) {
            overlay = config.getDefaultView();
            if (overlay == null) {
                overlay = new ProgressBarController(parentView);
            }

            overlay.setClient(host);
            builder.setProgressComponent(overlay);
        }

        if (config.getClient() != null) {
            overlay = new TitleBarComponent(config.getClient());
            overlay.setClient(host);
            builder.setTitleComponent(overlay);
        }
        // The error overlay needs retry enabled and a non-null parentView; the config's error view
        // is preferred, else an ErrorPageComponent is built on overlayParent.
        if (config.isRetryEnabled() && parentView != null) {
            overlay = config.getErrorView();
            if (overlay == null) {
                overlay = new ErrorPageComponent(overlayParent);
            }

            overlay.setClient(host);
            builder.setOverlayComponent(overlay);
        }

        return builder.build();
    }

    public SparseArray<PageComponent> components;

    public ComponentManager(SparseArray<PageComponent> components) {
        this.components = components;

    }

    /**
     * Notifies only when the state differs from the last one sent: two onLoadingPageBegin calls in
     * a row give one notification with 0, not two.
     */
    public final void notifyStateChanged() {
        if (currentState != previousState) {
            previousState = currentState;
            setChanged();
            notifyObservers(currentState);
        }
    }

    /**
     * 回退时通知各页面组件
     */
    public void onBackPressed() {
        PageComponent value;
        int size = components == null ? 0 : components.size();
        for (int i = 0; i < size; i++) {
            value = components.get(components.keyAt(i));
            if (value != null) {
                value.onResume();
            }
        }
    }

    /**
     * 删除所有页面组件, 即退出, 页面退出或者切换页面, 需要清除componentManager中所有的页面
     */
    public void destroy() {
        // Cancels a pending timeout first so onPageOpenTimeout cannot run after the components are
        // cleared.
        OkWebThread.removeMain(timeoutTask);

        PageComponent value;
        int size = components == null ? 0 : components.size();
        for (int i = 0; i < size; i++) {
            value = components.get(components.keyAt(i));
            if (value != null) {
                value.onDestroy();
            }
        }

        if (components != null) {
            components.clear();
        }
        // After this every loop in the class sees size 0, so later callbacks still update state
        // and observers but touch no component.
        components = null;
    }

    public void onLoadingPageBegin(boolean isFromRetry) {
        // Each begin removes any earlier post, then re-posts the 30 s timeout.
        currentState = 0;
        notifyStateChanged();
        // Removing before posting keeps at most one timeout queued: a retry begin 20 s into a load
        // replaces the old task, so the page fails 30 s after the retry rather than 10 s later.
        OkWebThread.removeMain(timeoutTask);
        OkWebThread.postMainDelayed(timeoutTask, 30000L);
        LogUtils2.logInfo("WebClient|ComponentManager", "onLoadingPageBegin --- begin show loading");

        PageComponent value;
        int size = components == null ? 0 : components.size();
        for (int i = 0; i < size; i++) {
            value = components.get(components.keyAt(i));
            if (value != null) {
                value.hideOverlay(isFromRetry);
            }
        }
    }


    public void onLoadingPageComplete(boolean isFromRetry) {
        // Once a timeout or error has set state 2, a late completion is ignored and the error
        // stays shown until the next begin resets state to 0.
        if (currentState == 2) {
            LogUtils2.logInfo("WebClient|ComponentManager", "onLoadingPageComplete ---- loading fail, return");
            return;
        }
        currentState = 1;
        notifyStateChanged();
        OkWebThread.removeMain(timeoutTask);
        LogUtils2.logInfo("WebClient|ComponentManager", "onLoadingPageComplete ---- loading complete");
        PageComponent value;
        int size = components == null ? 0 : components.size();
        for (int i = 0; i < size; i++) {
            value = components.get(components.keyAt(i));
            if (value != null) {
                value.hide();
            }
        }
    }

    public void onPageOpenTimeout() {
        currentState = 2;
        notifyStateChanged();
        PageComponent value;
        int size = components == null ? 0 : components.size();
        LogUtils2.logInfo("WebClient|ComponentManager", "onPageOpenTimeout ---- loading timeout");
        for (int i = 0; i < size; i++) {
            value = components.get(components.keyAt(i));
            if (value != null) {
                value.showMessage("页面加载失败, 请点击重试");
            }
        }
    }

    /**
     * 加载发生错误
     *
     * @param description 错误描述
     * @param errorTips   展示给用户的提示
     */
    public void onReceivedError(int errCode, String description, String errorTips, String errUrl) {
        // Cancels the timeout before changing state so a pending timeout cannot replace the error
        // with its own message.
        OkWebThread.removeMain(timeoutTask);
        currentState = 2;
        notifyStateChanged();
        // Appends the code for display: description "timeout" with errCode -8 becomes "timeout
        // code: -8"; a null description becomes "null code: -8" through Java string concatenation.
        description += " code: " + errCode;
        PageComponent value;
        int size = components == null ? 0 : components.size();
        LogUtils2.logInfo("WebClient|ComponentManager", "onReceivedErr ---- loading error");
        for (int i = 0; i < size; i++) {
            value = components.get(components.keyAt(i));
            if (value != null) {
                value.showError(description, errorTips, true);
            }
        }
    }

    /**
     * Hands the text to each component through onUrlChanged; WebUiController's page listener calls
     * this only for text that is not a web address.
     */
    public void onReceivedTitle(String title) {
        PageComponent value;
        int size = components == null ? 0 : components.size();
        LogUtils2.logInfo("WebClient|ComponentManager", "onReceivedTitle ---- title change");
        for (int i = 0; i < size; i++) {
            value = components.get(components.keyAt(i));
            if (value != null) {
                value.onUrlChanged(title);
            }
        }
    }

}
