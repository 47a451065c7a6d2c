/*
 * Singleton entry point that exposes crash-recovery setup as annotated service methods. Each
 * method delegates to one shared RebirthHandler, except setNativeEnabled, which goes to NRecovery.
 * initialize installs the simpler Java handler that restarts or kills the app, while install
 * installs the retrying handler and starts native capture. Each one wraps whatever default handler
 * is present when it runs. The setters only change fields that are read at crash time, so they
 * still take effect after installation.
 */
package com.tencent.news.qnrebirth;

import android.app.Application;

import com.tencent.raft.raftannotation.RaftFactoryMethod;
import com.tencent.raft.raftannotation.RaftMethod;
import com.tencent.raft.raftannotation.RaftService;

@RaftService
public class RebirthFacade {

    public static final RebirthFacade instance = new RebirthFacade();
    /**
     * Public and shared: NRecovery reaches it through getInstance() to report native crashes.
     */
    public RebirthHandler handler = new RebirthHandler();

    @RaftFactoryMethod
    public static RebirthFacade getInstance() {
        return instance;
    }

    /**
     * 设置默认启用该功能
     */
    @RaftMethod
    public void setEnabled(boolean enabled) {
        handler.setEnabled(enabled);
    }

    @RaftMethod
    public void setNativeEnabled(boolean enabled) {
        NRecovery.enable(enabled);
    }

    /**
     * 设置是否用 Looper 恢复执行
     */
    @RaftMethod
    public void setUseLooper(boolean use) {
        handler.setUseLooper(use);
    }

    /**
     * 安装该异常处理类
     */
    @RaftMethod
    public void install() {
        handler.installWithNativeHook();
    }

    /**
     * 通过向容灾插件的监听器注册，获取其中的异常捕获情况
     */
    @RaftMethod
    public void addListener(CrashListener listener) {
        handler.addListener(listener);
    }

    @RaftMethod
    public void initialize(Application application) {
        handler.installHandler(application);
    }

    @RaftMethod
    public void setSilentExceptionType(Class<?> silentExceptionType) {
        handler.setSilentExceptionType(silentExceptionType);
    }

    /**
     * 设置连续多长时间内算作连续异常，超过该时间将不认为连续异常
     */
    @RaftMethod
    public void setCrashIntervalMs(int intervalMs) {
        handler.setCrashIntervalMs(intervalMs);
    }


    /**
     * Callbacks run inside the crash path. Exceptions they throw are caught and ignored by
     * RebirthHandler.
     */
    public interface CrashListener {

        /**
         * Native 层发生崩溃
         */
        void onFatalCrash(Thread thread, Throwable throwable);

        /**
         * 启动容灾操作
         *
         * @param recoveryCount 当前崩溃次数
         */
        void onCrash(Thread thread, Throwable throwable, int recoveryCount);

        /**
         * 任务已恢复执行
         */
        void onRecovered(Thread thread, Throwable throwable, int recoveryCount);

        /**
         * 交给默认处理器处理
         */
        void onDefaultHandled(Thread thread, Throwable throwable, int recoveryCount);
    }
}
