/*
 * Drives danmu display: models taken from a DanmuQueue are bound to views acquired from a
 * DanmuViewPool and inserted into a DanmuLayout. The running flag works inverted: true means
 * paused or stopped, it starts true, and resume() clears it so that fetchModels() pulls as many
 * queued models as the layout has room for. Each inserted view gets start and exit listeners that
 * post work to a main-thread Handler: a starting view triggers another fetch, and an exiting view
 * tries to fill a lane and fetches when that fails. stop() sets the flag, drops posted work and
 * clears the queue, pending views and pool.
 */
package com.tencent.news.tag.view.danmu.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.view.danmu.api.DanmuModelsCallback;
import com.tencent.news.tag.view.danmu.api.DanmuViewPrepareListener;
import com.tencent.news.tag.view.danmu.api.DanmuViewReadyListener;
import com.tencent.news.tag.view.danmu.api.DanmuViewResumeListener;
import com.tencent.news.tag.view.danmu.data.DanmuModel;
import com.tencent.news.tag.view.danmu.data.DanmuQueue;
import com.tencent.news.tag.view.danmu.layout.DanmuLayout;
import com.tencent.news.tag.view.danmu.view.AbstractDanmuView;
import com.tencent.news.tag.view.danmu.view.DanmuViewPool;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

/**
 * 控制启动、暂停、恢复的逻辑
 */
@SuppressWarnings({"rawtype", "uncheck"})
public class DanmuController {

    public DanmuLayout layout;
    public Handler handler;
    public DanmuViewPool danmuView;
    public DanmuQueue dataSource;
    // True while paused or stopped, false while fetching is allowed; volatile, so a write made on
    // one thread is seen by the listeners and runnables that read it.
    public volatile boolean running;

    public DanmuController(DanmuViewPool danmuView, DanmuLayout layout) {
        // When PatchRedirectCenter returns a redirector for this class id and method index, the
        // call goes to it and the body is skipped; the same check, with its own ids, opens every
        // method in this file except pause().
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, danmuView, layout);
            return;
        }
        // Starts paused: nothing is fetched until resume() is called.
        this.running = true;
        this.danmuView = danmuView;
        this.layout = layout;
        // Bound to the main looper, so the posted fetch and fill runnables run on the main thread
        // and stop() can cancel all of them with one call.
        handler = new Handler(Looper.getMainLooper());
    }

    //设置弹幕播放队列
    public void setDataSource(DanmuQueue queue) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, queue);
            return;
        }
        // Without a queue, fetchModels() neither takes models nor fills lanes.
        this.dataSource = queue;
    }

    // Start listener registered on each inserted view; it keeps the controller so that its static
    // runnable can reach it.
    public static class DanmuReadyCallback implements DanmuViewReadyListener {
        public final DanmuController controller;

        public DanmuReadyCallback(DanmuController controller) {
            this.controller = controller;
            IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(21234, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, controller);
            }
        }


        @Override
        public void onViewReady(AbstractDanmuView view) {
            IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(21234, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, view);
                return;
            }
            // isRunning() returns true while paused or stopped, so no fetch is posted then.
            if (isRunning(controller)) {
                return;
            }
            // Posting moves the fetch out of the view's start callback and onto the main thread.
            getHandler(controller).post(new ReadyRunnable(this));
        }

        public static class ReadyRunnable implements Runnable {

            public final DanmuReadyCallback callback;

            public ReadyRunnable(DanmuReadyCallback callback) {
                this.callback = callback;
                IPatchRedirector redirector =
                        PatchRedirectCenter.getRedirector(21233, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, callback);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector =
                        PatchRedirectCenter.getRedirector(21233, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // The flag is not rechecked here because fetchModels() returns by itself while
                // paused.
                callback.controller.fetchModels();
            }
        }
    }

    // Exit listener registered on each inserted view: as a view leaves, it tries to refill a lane
    // or fetch more models.
    public static class DanmuPrepareCallback implements DanmuViewPrepareListener {
        public final DanmuController controller;

        public DanmuPrepareCallback(DanmuController controller) {
            this.controller = controller;
            IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(21232, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, controller);
            }
        }

        @Override
        public void onViewPrepared(AbstractDanmuView view) {
            IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(21232, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, view);
                return;
            }
            if (isRunning(controller)) {
                //已停止时不需要填充
                return;
            }
            getHandler(controller).post(new PrepareRunnable(this));
        }

        public static class PrepareRunnable implements Runnable {
            public final DanmuPrepareCallback callback;

            public PrepareRunnable(DanmuPrepareCallback callback) {
                this.callback = callback;
                IPatchRedirector redirector =
                        PatchRedirectCenter.getRedirector(21231, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, callback);
                }
            }


            @Override
            public void run() {
                IPatchRedirector redirector =
                        PatchRedirectCenter.getRedirector(21231, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Checked again because the flag can be set between posting and running, for
                // example by pause(), which does not clear the handler.
                if (isRunning(callback.controller)) {
                    //如果已停止，就不进行填充了，直接返回
                    return;
                }
                // With a null layout neither the fill nor the fetch happens.
                if (getLayout(callback.controller) != null && !getLayout(callback.controller).fillLanes(1)) {
                    //填充失败时拉取新数据
                    callback.controller.fetchModels();
                }
            }
        }
    }

    // Called for each view that addModel() inserts; it registers recycle, exit and start listeners
    // in that order, creating new listener objects on every call.
    public final void bindAllListeners(AbstractDanmuView view) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, view);
            return;
        }
        // A null view returns with no listener registered.
        if (view == null) {
            return;
        }
        bindResumeListener(view);
        bindPrepareListener(view);
        bindReadyListener(view);
    }

    public final void bindPrepareListener(AbstractDanmuView view) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, view);
            return;
        }
        if (view == null) {
            return;
        }
        // Using a DanmuPrepareCallback here means leaving views drive lane refills.
        view.addExitListener(new DanmuController.DanmuPrepareCallback(this));
    }


    public final void bindResumeListener(AbstractDanmuView view) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, view);
            return;
        }
        if (view == null) {
            return;
        }
        view.addRecycleListener(new DanmuViewResumeListener() {
            {
                IPatchRedirector redirector =
                        PatchRedirectCenter.getRedirector(21230, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DanmuController.this);
                }
            }

            @Override
            public void onViewResumed(AbstractDanmuView view) {
                IPatchRedirector redirector =
                        PatchRedirectCenter.getRedirector(21230, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                if (isRunning(DanmuController.this)){
                    return;
                }
            }
        });
    }


    public final void bindReadyListener(AbstractDanmuView view) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, view);
            return;
        }
        if (view == null) {
            return;
        }
        // Using a DanmuReadyCallback here means each view that starts triggers another fetch
        // unless paused.
        view.addStartListener(new DanmuReadyCallback(this));
    }

    public final void addModels(List<DanmuModel> models) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, models);
            return;
        }
        // An empty list returns at once.
        if (CollectionUtils.isEmpty(models)) {
            return;
        }
        // Every model goes through addModel() with immediate=false, so models fetched from the
        // queue are never inserted immediately.
        for (int i = 0; i < models.size(); i++) {
            addModel(models.get(i), false);
        }
    }

    public final void addModel(DanmuModel model, boolean immediate) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, model, Boolean.valueOf(immediate)});
            return;
        }
        // A view is taken from the pool before anything else; when none is available the model is
        // pushed to the front of the queue with addFirst and nothing is inserted.
        AbstractDanmuView view = danmuView.acquire();
        if (view == null) {
            //如果view用完了，先加入队列
            dataSource.addFirst(model);
            return;
        }
        // Non-null models without isMysef are also appended to the queue as they are shown;
        // isMysef models and null models are not. Example: DanmuManager.addModel() sends an
        // isMysef model with immediate=true, so it reaches a view without entering the queue.
        if (model != null && !model.isMysef && dataSource != null) {
            dataSource.add(model);
        }
        //绑定数据，添加监听器
        view.bindModel(model);
        // Listeners are attached before insertView() hands the view to the layout.
        bindAllListeners(view);
        // immediate reaches the layout as given: true from addModelImmediately(), false from
        // addModels().
        layout.insertView(view, immediate);
    }

    public void stop() {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The paused flag is set first, so the listeners and runnables that check it stop acting
        // from this point.
        this.running = true;
        if (handler != null) {
            // removeCallbacksAndMessages(null) drops every posted ReadyRunnable and
            // PrepareRunnable that has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
        if (dataSource != null) {
            dataSource.clear();
        }
        if (layout != null) {
            layout.clearPending();
        }
        if (danmuView != null) {
            danmuView.release();
        }
    }

    /**
     * 消息立刻入队展示
     *
     * @param msgBean model
     */
    public void addModelImmediately(DanmuModel msgBean) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, msgBean);
            return;
        }
        // Skips fetchModels() and the paused flag: the model is bound to a pool view at once
        // whenever one is free.
        addModel(msgBean, true);
    }


    // Static accessors used by the nested static classes; this one returns the raw flag, so true
    // means paused or stopped.
    public static boolean isRunning(DanmuController controller) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, controller);
        }
        return controller.running;
    }

    public static DanmuLayout getLayout(DanmuController controller) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 21);
        if (redirector != null) {
            return (DanmuLayout) redirector.redirect((short) 21, controller);
        }
        return controller.layout;
    }

    public static Handler getHandler(DanmuController controller) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 22);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 22, controller);
        }
        return controller.handler;
    }

    // The flag is cleared before fetching, because fetchModels() returns at once while the flag is
    // still set.
    public void resume() {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        /* 暂停状态, 则设置可以开始状态 */
        this.running = false;
        //尝试填充数据
        fetchModels();
    }

    /**
     * Pauses fetching: sets the paused flag like stop() but keeps the queue, the pending views and
     * the view pool, so resume() carries on where it stopped.
     */
    public void pause() {
        // Unlike stop(), it leaves the handler alone, so runnables already posted still run;
        // PrepareRunnable rechecks the flag, and ReadyRunnable reaches fetchModels(), which checks
        // it too.
        this.running = true;
    }

    public void fetchModels() {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        if (running) {
            //暂停状态, 就返回
            return;
        }
        // Capacity is read before the queue null check, so the layout must be non-null here.
        // Example: with remainingCapacity 3 the queue is asked for 3 models; with 0 or less,
        // fillAvailableLanes() runs instead and nothing is taken.
        int remainingCapacity = layout.remainingCapacity();
        if (dataSource != null) {
            if (remainingCapacity > 0) {
                // takeModels answers through this callback, which hands the list to
                // dispatchModels() and on to addModels(); each returned model then needs a free
                // pool view.
                dataSource.takeModels(remainingCapacity, new DanmuModelsCallback<DanmuModel>() {
                    {
                        IPatchRedirector redirector =
                                PatchRedirectCenter.getRedirector(21229, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, DanmuController.this);
                        }
                    }

                    @Override
                    public void onModelsLoaded(List<DanmuModel> models) {
                        IPatchRedirector redirector =
                                PatchRedirectCenter.getRedirector(21229, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, models);
                            return;
                        }
                        dispatchModels(DanmuController.this, models);
                    }
                });
            } else {
                //没有剩容量了
                layout.fillAvailableLanes();
            }
        }
    }

    // The raw List is passed unchecked into addModels(List<DanmuModel>).
    public static void dispatchModels(DanmuController controller, List models) {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, controller, models);
            return;
        }
        controller.addModels(models);
    }

    // Only the layout's lanes are cleared; the queue, flag and pool stay as they are.
    public void refreshLayout() {
        IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(21235, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (layout != null) {
            layout.clearLanes();
        }
    }
}
