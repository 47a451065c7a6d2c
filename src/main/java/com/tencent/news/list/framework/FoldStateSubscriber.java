/*
 * Connects fragment lifecycle events, delivered as items of an Rx subscriber, to Jetpack
 * WindowManager layout updates, and turns each layout update into a fold-state callback. CREATE
 * builds the callback adapter from the context, RESUME registers the consumer for the activity,
 * and PAUSE unregisters it. Registration therefore needs CREATE to have arrived first and the
 * context to be an Activity. Each layout update goes through FoldStateDetector and reaches at most
 * one listener method, with both hover orientations sharing onHover.
 */
package com.tencent.news.list.framework;

import android.app.Activity;
import android.content.Context;

import androidx.core.util.Consumer;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.tencent.news.utils.platform.FoldState;
import com.tencent.news.utils.platform.FoldStateDetector;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Subscriber;

public class FoldStateSubscriber extends Subscriber {

    public Context context;
    public WindowInfoTrackerCallbackAdapter windowInfoAdapter = null;

    public FoldStateListener listener;
    /**
     * The same consumer instance is passed to both add and remove, so the PAUSE removal matches
     * the RESUME registration.
     */
    public Consumer<WindowLayoutInfo> layoutInfoConsumer = info -> dispatchFoldState(info);

    public FoldStateSubscriber(Context context, FoldStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onNext(Object o) {
        // Items must be FragmentEvent values; the cast throws for anything else.
        onLifecycleEvent((FragmentEvent) o);
    }

    public final void dispatchFoldState(WindowLayoutInfo windowLayoutInfo) {
        // Without a listener, layout updates are dropped before any fold detection is done.
        if (listener == null) {
            return;
        }
        FoldState foldState = FoldStateDetector.getFoldState(windowLayoutInfo);
        switch (foldState) {
            case NORMAL:
                listener.onNormal();
                break;
            case HORIZONTAL_HOVER:
            case VERTICAL_HOVER:
                listener.onHover();
                break;
            case SEPARATE:
                listener.onSeparate();
                break;
            case OUT_SCREEN:
                listener.onOutScreen();
                break;
            // Any other state produces no callback.
            default:
                break;
        }
    }

    public void onLifecycleEvent(FragmentEvent lifecycleEvent) {
        if (lifecycleEvent == FragmentEvent.CREATE) {
            windowInfoAdapter =
                    new WindowInfoTrackerCallbackAdapter(
                            WindowInfoTracker.getOrCreate(context));
        } else if (lifecycleEvent == FragmentEvent.RESUME) {
            if (windowInfoAdapter != null && context instanceof Activity) {
                // Runnable::run runs the consumer directly on whatever thread the adapter delivers
                // on, with no thread switch.
                windowInfoAdapter.addWindowLayoutInfoListener((Activity) context, Runnable::run, layoutInfoConsumer);
            }
        } else if (lifecycleEvent == FragmentEvent.PAUSE) {
            if (windowInfoAdapter != null) {
                windowInfoAdapter.removeWindowLayoutInfoListener(layoutInfoConsumer);
            }
        }
    }

    /**
     * Completion and errors of the lifecycle stream are ignored; only a PAUSE event removes the
     * layout listener.
     */
    @Override
    public void onCompleted() {
    }


    @Override
    public void onError(Throwable throwable) {
    }

    /**
     * 折叠状态监听
     */
    public interface FoldStateListener {

        /**
         * 平铺分离
         */
        void onSeparate();

        /**
         * 出屏
         */
        void onOutScreen();

        /**
         * 普通铺平
         */
        void onNormal();

        /**
         * 悬停（水平或垂直）
         */
        void onHover();
    }
}
