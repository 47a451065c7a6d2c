package com.tencent.ilivesdk.domain.factory;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.livesdk.roomengine.RoomEngineLogic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 直播间用例的基类: 房间引擎就绪后由子类取服务做事, 结果用post发给所有观察者(主线程);
 * 新的观察者会先收到最近一次结果
 */
public abstract class BaseUseCase {

    protected LogInterface logger;
    private final List<UseCaseObserver> observers = new CopyOnWriteArrayList<>();
    private Object lastValue;
    private boolean hasValue;
    private boolean released;

    /** 房间引擎就绪, param为调用方给的参数 */
    public abstract void onEngineReady(RoomEngineLogic engineLogic, Object param);

    /**
     * 加入观察者并用给定引擎启动用例
     */
    public void observe(Context hostContext, RoomEngineLogic engine, Object param, UseCaseObserver observer) {
        released = false;
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
            if (hasValue) {
                final Object value = lastValue;
                HandlerUtils.runOnUiThread(this, () -> observer.onChanged(value));
            }
        }
        onEngineReady(engine, param);
    }

    public void removeObserver(UseCaseObserver observer) {
        observers.remove(observer);
    }

    /**
     * 发出一个结果; 已release的用例不再发
     */
    public void post(final Object value) {
        if (released) {
            return;
        }
        lastValue = value;
        hasValue = true;
        HandlerUtils.runOnUiThread(this, () -> {
            for (UseCaseObserver observer : observers) {
                observer.onChanged(value);
            }
        });
    }

    public void release() {
        released = true;
        observers.clear();
        lastValue = null;
        hasValue = false;
        HandlerUtils.removeTarget(this);
    }
}
