/*
 * Singleton entry point for rewarded ads. loadAd checks the enable config and the request, creates
 * a RewardedAd, starts its load and stores a fresh Session. Load failures come back through this
 * class and go to that session's listener. showAd checks the config again, then requires a session
 * whose ad reports loaded. It stores the caller's listener and scene id, then starts
 * RewardedAdActivity, which reads the same Session and calls clearSession when destroyed. The
 * expected order is: set config, then loadAd, then showAd.
 */
package com.tencent.rewardedad.controller;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.xsad.rewarded.RewardedAd;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;
import com.tencent.ams.xsad.rewarded.RewardedAdLoadListener;
import com.tencent.ams.xsad.rewarded.utils.RewardedLog;
import com.tencent.rewardedad.controller.ui.RewardedAdActivity;

/**
 * The manager is itself the load listener for every RewardedAd it starts. It forwards a failure
 * only if the ad belongs to the current session.
 */
public class RewardedAdManager implements RewardedAdLoadListener {

    /**
     * 记录RewardedAdManager内存变量的实体，每次loadAd时重新创建，clearSession时清空
     */
    public static class Session {
        @Nullable
        public RewardedAd ad;
        @Nullable
        public RewardedAdLoadListener loadListener;
        @Nullable
        public RewardedAdListener listener;
        public int sceneId;

        @Nullable
        public Object getOrder() {
            return ad == null ? null : ad.getAdOrder();
        }
    }

    /**
     * Current request state, or null before the first valid loadAd and after clearSession. A later
     * valid loadAd replaces it.
     */
    public Session session;

    /**
     * 业务方实现此接口。
     * <p>
     * 在{@link #loadAd(RewardedAd.RequestInfo, RewardedAdLoadListener)}和showAd被调用时，会调用
     * {@link RewardedAdConfig#isEnabled()}方法来判断激励广告功能是否开启
     */
    public interface RewardedAdConfig {
        boolean isEnabled();
    }

    /**
     * Must be set and enabled before loadAd or showAd. Otherwise both report error 100.
     */
    public RewardedAdConfig config;

    /**
     * 静态内部类持有单例
     */
    public static class SingletonHolder {
        /**
         * The holder's class initialisation creates the instance on the first getInstance call,
         * and the JVM runs that initialisation once per class loader.
         */
        public static final RewardedAdManager INSTANCE = new RewardedAdManager();

        public static RewardedAdManager getInstance() {
            return INSTANCE;
        }
    }

    public static RewardedAdManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /*-------------------外部能力接口-------------------*/

    /**
     * 开始一次广告请求，是完成激励广告相关操作的第一步(请求阶段)
     *
     * @param bid 请求参数
     */
    public void loadAd(@Nullable RewardedAd.RequestInfo bid, @Nullable RewardedAdLoadListener listener) {
        // The ad is created before validation so the failure callbacks can also hand the caller an
        // ad object.
        RewardedAd ad = new RewardedAd();
        if (config == null || !config.isEnabled()) {
            if (listener != null) {
                // Error 100 means the feature is disabled. With no listener, the call returns
                // silently and nothing is logged.
                RewardedAdError errorInfo = new RewardedAdError(100, "\u5e7f\u544a\u914d\u7f6e\u5173\u95ed");
                listener.onAdFailedToLoad(ad, errorInfo);
                RewardedLog.e("RewardedAdManager", "loadAd failed: " + errorInfo);
            }
            return;
        }
        if (bid == null || !bid.isValid()) {
            if (listener != null) {
                // Error 102 covers a null request and one whose isValid returns false.
                RewardedAdError errorInfo = new RewardedAdError(102, "\u53c2\u6570\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5");
                listener.onAdFailedToLoad(ad, errorInfo);
                RewardedLog.e("RewardedAdManager", "loadAd failed: " + errorInfo);
            }
            return;
        }
        Session session = new Session();
        session.ad = ad;
        session.loadListener = listener;
        //真正的请求在RewardedAd内部进行，组件使用loadAd的结果是通过此处定义的
        //回调通知，loadAd仅是广告请求的一个入口
        ad.loadAd(bid, this);
        // Replacing the session makes onAdFailedToLoad ignore later failures from the previous ad.
        this.session = session;
    }

    /**
     * 当广告加载失败时触发的回调
     *
     * @param ad        广告实例
     * @param errorInfo 错误信息
     */
    @Override
    public void onAdFailedToLoad(@NonNull RewardedAd ad, @NonNull RewardedAdError errorInfo) {
        Session session = this.session;
        // The identity check drops failures from ads that no longer belong to the current session.
        if (session == null || session.ad != ad) {
            return;
        }
        if (session.loadListener != null) {
            session.loadListener.onAdFailedToLoad(ad, errorInfo);
            // The listener is cleared after one call, so a failure is reported at most once per
            // session.
            session.loadListener = null;
            return;
        }
    }

    /**
     * 获取当前广告请求的Session(会话)对象
     *
     * @return Session对象
     */
    public Session getSession() {
        return session;
    }

    /**
     * 清空并重置内存中此次广告请求中临时的一些资源
     */
    public void clearSession() {
        // RewardedAdActivity's fragment keeps its own reference to this Session object. Nulling
        // the listeners stops that fragment from relaying any further events, even though the
        // field itself is reset too.
        if (session != null) {
            session.loadListener = null;
            session.listener = null;
            session = null;
        }
    }

    /**
     * 广告加载完成后，启动RewardedAdActivity展示广告
     *
     * @param activity 用于启动页面的activity
     * @param listener 业务方接收激励广告相关事件的监听对象
     * @param sceneId  场景id
     */
    public void showAd(@Nullable Activity activity, @Nullable RewardedAdListener listener, int sceneId) {
        if (config == null || !config.isEnabled()) {
            if (listener != null) {
                RewardedAdError errorInfo = new RewardedAdError(100, "\u5e7f\u544a\u914d\u7f6e\u5173\u95ed");
                listener.onAdShowFailed(errorInfo);
                RewardedLog.e("RewardedAdManager", "loadAd failed: " + errorInfo);
            }
            return;
        }
        // A null activity returns without telling the listener.
        if (activity == null) {
            return;
        }
        Session session = getSession();
        if (session == null || session.ad == null) {
            if (listener != null) {
                // Error 203 is also used when loadAd was never called successfully or the session
                // was already cleared.
                RewardedAdError errorInfo = new RewardedAdError(203, "\u9700\u8981\u5148\u8c03\u7528loadAd\u52a0\u8f7d\u5e7f\u544a");
                listener.onAdShowFailed(errorInfo);
                RewardedLog.e("RewardedAdManager", "showAd failed: " + errorInfo);
            }
            return;
        }
        // The state is refreshed first so isLoaded reflects the ad's current state rather than a
        // cached one.
        session.ad.refreshState();
        if (!session.ad.isLoaded()) {
            if (listener != null) {
                RewardedAdError errorInfo = new RewardedAdError(203, "\u5e7f\u544a\u8fd8\u672a\u52a0\u8f7d\u5b8c\u6210");
                listener.onAdShowFailed(errorInfo);
                RewardedLog.e("RewardedAdManager", "showAd failed: " + errorInfo);
            }
            return;
        }
        // The listener and scene id must be on the session before the activity starts, because its
        // fragment reads both from the session when it is created.
        session.listener = listener;
        session.sceneId = sceneId;
        Intent intent = new Intent(activity, RewardedAdActivity.class);
        activity.startActivity(intent);
    }
}
