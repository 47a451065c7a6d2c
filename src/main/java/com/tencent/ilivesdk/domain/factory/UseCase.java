package com.tencent.ilivesdk.domain.factory;

import android.content.Context;

import com.tencent.livesdk.roomengine.RoomEngineLogic;

/**
 * 可按次加载的用例: load给出的回调收到之后的每个结果, 直到cancel
 */
public abstract class UseCase<T, P> extends LiveUseCase<T, P> {

    private UseCaseObserver loadObserver;

    @SuppressWarnings("unchecked")
    public void load(RoomEngineLogic engine, Context context, P param, final UseCaseCallback<T> callback) {
        if (loadObserver != null) {
            removeObserver(loadObserver);
        }
        loadObserver = callback == null ? null : o -> callback.onChanged((T) o);
        observe(context, engine, param, loadObserver);
    }

    /** 不再回调结果 */
    public void cancel() {
        release();
        loadObserver = null;
    }
}
