/*
 * Builds and wires the danmu parts and forwards calls to them. init() creates the view pool and
 * binds the container, then makes a new DanmuQueue, DanmuLayout and DanmuController that share
 * that pool and queue; setViewProvider() has to come first for the pool to get the supplier.
 * addModel() routes a model either straight to a view or into the queue followed by resume(). The
 * controller methods stop(), pause(), resume() and refreshLayout() are passed through and do
 * nothing before init().
 */
package com.tencent.news.tag.view.danmu.core;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.view.danmu.api.DanmuViewSupplier;
import com.tencent.news.tag.view.danmu.data.DanmuConfig;
import com.tencent.news.tag.view.danmu.data.DanmuModel;
import com.tencent.news.tag.view.danmu.data.DanmuQueue;
import com.tencent.news.tag.view.danmu.layout.DanmuLayout;
import com.tencent.news.tag.view.danmu.util.DanmuViewUtils;
import com.tencent.news.tag.view.danmu.view.DanmuViewContainer;
import com.tencent.news.tag.view.danmu.view.DanmuViewPool;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 弹幕管理类
 * 弹幕分层设计
 */
public class DanmuManager {

    /*弹幕配置文件*/
    public DanmuConfig config;
    /*弹幕数据源*/
    public DanmuQueue dataSource;
    /*弹幕View获取*/
    public DanmuViewSupplier viewProvider;

    /*弹幕View池*/
    public DanmuViewPool danmuView;

    /*弹幕的布局*/
    public DanmuLayout layout;

    /*弹幕控制器*/
    public DanmuController controller;

    static {
        // Runs when the class loads: a redirector registered under index 21 is called with no
        // arguments.
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21);
        }
    }

    public DanmuManager(DanmuConfig config) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, config);
            return;
        }
        this.config = config;
    }

    /**
     * 初始化操作
     *
     * @param container 弹幕容器
     */
    public void init(Context context, DanmuViewContainer container) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, container);
            return;
        }
        DanmuViewUtils.warmUp(context);
        // The pool survives repeated init() calls and is built with the viewProvider set at that
        // moment; a later setViewProvider() does not reach it.
        if (danmuView == null) {
            danmuView = new DanmuViewPool(60000L, 30, viewProvider);
        }
        // bindContainer() rejects a null container with NullPointerException and passes the
        // current config, which is still null here if the manager was built with null, because the
        // default is created only after this call.
        bindContainer(container);
        if (config == null) {
            config = new DanmuConfig(null);
        }
        // Each init() replaces the queue, layout and controller, so models queued before are no
        // longer reachable from this manager.
        dataSource = new DanmuQueue<>();
        layout = new DanmuLayout(container, config);
        // The new controller starts paused; nothing shows until resume() or an immediate add.
        controller = new DanmuController(danmuView, layout);
        controller.setDataSource(dataSource);
    }

    /**
     * 停止所有操作
     */
    public void stop() {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        if (controller != null) {
            controller.stop();
        }
    }

    /**
     * 添加模型数据
     *
     * @param danmuModel 模型
     */
    public void addModel(DanmuModel danmuModel) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, danmuModel);
            return;
        }
        // isMysef picks the path; a null model throws NullPointerException on this field read.
        dispatchModel(danmuModel, danmuModel.isMysef);
    }

    public void dispatchModel(DanmuModel danmuModel, boolean immediate) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, danmuModel, Boolean.valueOf(immediate)});
            return;
        }
        // Example: a model with isMysef true is inserted at once; one with false is appended to
        // the queue, and resume() then clears the paused flag and asks the queue for as many
        // models as the layout has room for.
        if (immediate) {
            addModelImmediately(danmuModel);
        } else {
            // Before init() the queue is null and the model is dropped.
            if (dataSource != null) {
                dataSource.add(danmuModel);
                resume();
            }
        }
    }

    public void addModelImmediately(DanmuModel danmuModel) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, danmuModel);
            return;
        }
        // Before init() there is no controller and the model is dropped.
        if (controller != null) {
            controller.addModelImmediately(danmuModel);
        }
    }

    /**
     * 绑定容器到弹幕
     *
     * @param container 弹幕容器
     */
    public void bindContainer(DanmuViewContainer container) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, container);
            return;
        }
        Objects.requireNonNull(container, "Danmu container cannot be null!");
        WeakReference<DanmuViewContainer> contaierRef =
                new WeakReference<>(container);
        // The container gets the config reference current at this call; assigning a different
        // config to this field later does not change what the container holds.
        container.setDanmuConfig(config);
    }

    /**
     * 设置弹幕view的具体类型
     *
     * @param viewProvider 弹幕View提供者
     */
    public void setViewProvider(DanmuViewSupplier viewProvider) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, viewProvider);
            return;
        }
        // Read only by init() when it creates the pool, so this has to be called before init().
        this.viewProvider = viewProvider;
    }

    /**
     * Pauses the danmu without dropping what is queued; resume() goes on with it.
     */
    public void pause() {
        if (controller != null) {
            controller.pause();
        }
    }

    public void resume() {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Also reached from dispatchModel() after each queued add.
        if (controller != null) {
            controller.resume();
        }
    }

    public void refreshLayout() {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21236, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        if (controller != null) {
            controller.refreshLayout();
        }
    }
}
