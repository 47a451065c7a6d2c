/*
 * Holds one binding to a remote card service in a fixed host package and forwards card
 * registration, update, removal and event get and set calls across it. Work that needs the
 * connection goes through bindRemoteCardService(PendingRequest), which runs the request at once if
 * connected, or else queues it under PENDINGREQUEST_LOCK and starts a bind after the signature
 * check. onServiceConnected sets the connected flag and drains that queue inside the same lock.
 * onNullBinding tells queued requests the service is not running and unbinds, and onBindingDied
 * unbinds and binds again. When the binder is absent or a RemoteException is thrown, the
 * forwarding methods log and return -1, an empty Bundle or nothing.
 */
package com.huawei.hicarsdk.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.RemoteViews;

import com.huawei.hicar.IRemoteCardService;
import com.huawei.hicarsdk.job.PendingRequest;
import com.huawei.hicarsdk.sign.AuthSignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HiCarConnector implements ServiceConnection {

    private static final String HI_CAR_PACKAGE = "com.huawei.hicar";

    private static final String TAG = "HiCarConnector ";
    private static final String ACTION_CONNECT = "com.huawei.hicar.ACTION_CONNECT";
    /**
     * Guards mPendingRequestList and the setting of mIsConnected to true, so that queuing a
     * request and draining the queue cannot interleave.
     */
    private static final Object PENDINGREQUEST_LOCK = new Object();
    /**
     * The same Bundle object is handed back by getEvent on every failure path.
     */
    private static final Bundle EMPTY_BUNDLE = new Bundle();

    /**
     * Created lazily by getInstance, and the context of the first call is the one kept.
     */
    private static HiCarConnector sInstance;
    private Context mContext;
    private IRemoteCardService mRemoteCardService;
    /**
     * Requests waiting for the next onServiceConnected; it is read and written only while
     * PENDINGREQUEST_LOCK is held.
     */
    private List<PendingRequest> mPendingRequestList = new ArrayList<>(1);
    /**
     * Set to true only in onServiceConnected, and set to false in onServiceDisconnected and
     * unbindRemoteCardService.
     */
    private AtomicBoolean mIsConnected = new AtomicBoolean(false);

    public HiCarConnector(Context context) {
        mContext = context;
    }

    /**
     * 获取HiCarConnector实例
     *
     * @param context 创建实例的上下文
     * @return HiCarConnector
     */
    public static synchronized HiCarConnector getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (sInstance == null) {
            sInstance = new HiCarConnector(context);
        }
        return sInstance;
    }

    /**
     * 获取数据
     *
     * @param eventId 事件ID
     * @return Bundle
     */
    public Bundle getEvent(int eventId) {
        // Both the proxy and the flag must be present, or EMPTY_BUNDLE is returned, which is also
        // what a RemoteException yields.
        if (null == mRemoteCardService || !isServiceConnected()) {
            Log.w(TAG, "HiCarConnector not running");
            return EMPTY_BUNDLE;
        }
        try {
            return mRemoteCardService.getValue(eventId);
        } catch (RemoteException e) {
            Log.w(TAG, "removeCard find a remote exception! ");
            return EMPTY_BUNDLE;
        }
    }

    /**
     * 确认服务是否已绑定
     *
     * @return boolean
     */
    public boolean isServiceConnected() {
        return mIsConnected.get();
    }

    @Override
    public void onBindingDied(ComponentName component) {
        Log.d(TAG, "onBindingDied: component = " + component);
        // A dead binding will not deliver new connections, so it is released first and a fresh
        // bind is then started.
        unbindRemoteCardService();
        bindRemoteCardService();
    }

    @Override
    public void onNullBinding(ComponentName component) {
        Log.d(TAG, "onNullBinding: component = " + component);
        // The host returned a null binder, so onServiceConnected will not come; each queued
        // request is told through remoteServiceNotRunning and the queue is emptied before
        // unbinding.
        synchronized (PENDINGREQUEST_LOCK) {
            for (PendingRequest item : mPendingRequestList) {
                item.remoteServiceNotRunning();
            }
            mPendingRequestList.clear();
        }
        unbindRemoteCardService();
    }

    @Override
    public void onServiceConnected(ComponentName component, IBinder binder) {
        Log.d(TAG, "onServiceConnected: component = " + component);
        // The proxy is stored before the loop so that queued requests can use mRemoteCardService
        // when they execute.
        mRemoteCardService = IRemoteCardService.Stub.asInterface(binder);
        synchronized (PENDINGREQUEST_LOCK) {
            // The flag is set inside the lock because bindRemoteCardService(PendingRequest) checks
            // it again under the same lock, so a request is either queued before this drain or
            // sees true and runs itself.
            mIsConnected.set(true);
            for (PendingRequest item : mPendingRequestList) {
                item.execute();
            }
            mPendingRequestList.clear();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName component) {
        Log.d(TAG, "onServiceDisconnected: component = " + component);
        // Queued requests are kept here and run on the next onServiceConnected.
        mRemoteCardService = null;
        mIsConnected.set(false);
    }

    /**
     * 注册卡片
     *
     * @param cardName cardName
     * @param parameters 参数
     * @return int
     */
    public int registerCard(String cardName, Bundle parameters) {
        // Only the proxy is checked, not the flag; -1 is returned when it is absent and also stays
        // -1 if the remote call throws.
        if (null == mRemoteCardService) {
            Log.d(TAG, "registerCard: service is not connected!");
            return -1;
        }
        int cardId = -1;
        try {
            cardId = mRemoteCardService.registerCard(cardName, parameters);
        } catch (RemoteException e) {
            Log.w(TAG, "register card find a remote exception!");
        }
        Log.d(TAG, "registerCard: package = " + cardName + ", cardId = " + cardId
                + ", parameters = " + parameters);
        return cardId;
    }

    /**
     * 移除卡片
     *
     * @param cardId 卡片ID
     */
    public void removeCard(int cardId) {
        // When not connected, a task that removes this cardId is queued for the next
        // onServiceConnected; no bind is started, and the direct call below is still tried if a
        // proxy is set.
        if (!isServiceConnected()) {
            PendingRequest pendingTask = new PendingRequest() {
                @Override
                public void execute() {
                    try {
                        mRemoteCardService.removeCard(cardId);
                    } catch (RemoteException e) {
                        Log.w(TAG, "removeCard find a remote exception!");
                    }
                }

                @Override
                public void remoteServiceNotRunning() {
                }
            };
            synchronized (PENDINGREQUEST_LOCK) {
                mPendingRequestList.add(pendingTask);
            }
        }
        if (null == mRemoteCardService) {
            Log.d(TAG, "removeCard: service is not connected!");
            return;
        }
        try {
            mRemoteCardService.removeCard(cardId);
        } catch (RemoteException e) {
            Log.w(TAG, "remove card find a remote exception!");
        }
        Log.d(TAG, "removeCard: cardId = " + cardId);
    }

    /**
     * 发布数据
     *
     * @param eventId 事件ID
     * @param params 参数
     */
    public void sendEvent(int eventId, Bundle params) {
        // A null params is rejected before the connection is looked at.
        if (params == null) {
            Log.w(TAG, "params is null");
            return;
        }
        if (null == mRemoteCardService || !isServiceConnected()) {
            Log.w(TAG, "HiCarConnector not running");
            return;
        }
        try {
            mRemoteCardService.setValue(eventId, params);
        } catch (RemoteException e) {
            Log.w(TAG, "removeCard find a remote exception! ");
        }
    }

    /**
     * 绑定卡片服务
     */
    private void bindRemoteCardService() {
        // No bind is attempted when AuthSignUtil.checkSign fails for this context.
        if (!AuthSignUtil.checkSign(mContext)) {
            Log.w(TAG, "is not have hicar");
            return;
        }
        // The action, the default category and the package together select the host's service, and
        // BIND_AUTO_CREATE starts it if needed; the outcome arrives through this object's
        // ServiceConnection callbacks.
        Intent intent = new Intent();
        intent.setAction(ACTION_CONNECT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(HI_CAR_PACKAGE);
        mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
        Log.d(TAG, "bindRemoteCardService: ");
    }

    /**
     * 解除卡片服务绑定。
     */
    public void unbindRemoteCardService() {
        // The flag and proxy are cleared directly here, since unbinding by itself does not deliver
        // onServiceDisconnected.
        mContext.unbindService(this);
        mIsConnected.set(false);
        mRemoteCardService = null;
        Log.d(TAG, "unbindRemoteCardService: ");
    }

    /**
     * 更新卡片
     *
     * @param cardId 卡片ID
     * @param remoteViews remoteViews信息
     * @param parameters 参数
     */
    public void updateCard(int cardId, RemoteViews remoteViews, Bundle parameters) {
        // Like registerCard, only the proxy is checked here, not the connected flag.
        if (null == mRemoteCardService) {
            Log.d(TAG, "updateCard: service is not connected!");
            return;
        }
        try {
            mRemoteCardService.updateCard(cardId, remoteViews, parameters);
        } catch (RemoteException e) {
            Log.w(TAG, "updateCard find a remote exception!");
        }
        Log.d(TAG, "updateCard: cardId = " + cardId);
    }

    /**
     * 绑定卡片服务
     *
     * @param pendingRequest 待处理请求
     */
    public void bindRemoteCardService(PendingRequest pendingRequest) {
        if (pendingRequest == null) {
            Log.w(TAG, "request task is null");
            return;
        }
        if (!AuthSignUtil.checkSign(mContext)) {
            Log.w(TAG, "is not have hicar");
            return;
        }
        // Fast path without the lock when the connection is already up.
        if (isServiceConnected()) {
            Log.i(TAG," is connected");
            pendingRequest.execute();
            return;
        }
        boolean isQueued = false;
        synchronized (PENDINGREQUEST_LOCK) {
            // Checked again under the lock: if onServiceConnected ran between the two checks, the
            // queue has already been drained, so the request is run directly instead of being left
            // in the list.
            if (!isServiceConnected()) {
                mPendingRequestList.add(pendingRequest);
                isQueued = true;
            }
        }
        if (!isQueued) {
            pendingRequest.execute();
            return;
        }
        // Each call that queues a request starts its own bind.
        bindRemoteCardService();
    }
}
