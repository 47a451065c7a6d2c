package com.huawei.hicarsdk.event;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hicarsdk.connect.HiCarConnector;
import com.huawei.hicarsdk.event.callback.EventCallBack;
import com.huawei.hicarsdk.event.callback.ResultStore;
import com.huawei.hicarsdk.exception.RemoteServiceNotRunning;
import com.huawei.hicarsdk.job.PendingRequest;
import com.huawei.hicarsdk.util.CommonUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.UUID;

/**
 * 事件管理
 */
public class EventMgr {
    private static final String TAG = "EventMgr ";

    private static HiCarConnector sHiCarConnector;

    public EventMgr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38043, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * get hicar event message according to the key.eg:distance message about next navigation point etc.
     *
     * @param context the caller's context
     * @param event the key of the message you want
     * @param eventCallback used to get the async back message, after call the function, the return will be blank. The callBack object will offer the message you want.
     * @throws RemoteServiceNotRunning exception that hicar service is not work
     */
    public static void getEventValue(final Context context, final int event, final EventCallBack eventCallback) throws RemoteServiceNotRunning {
        // When the patch redirector for this method is set, the call goes to it and none of the
        // code below runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38043, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, event, eventCallback);
            return;
        }
        // A null context or callback returns quietly without throwing; no request is made and the
        // callback is never called.
        if ((context == null) || (eventCallback == null)) {
            Log.w(TAG, "get event value params is empty!");
            return;
        }
        // Liveness is checked before any binding, so a stopped service surfaces to the caller as
        // an exception rather than as a silent drop.
        if (!CommonUtils.checkRemoteServiceAlive(context)) {
            Log.w(TAG, "hicar not running");
            throw new RemoteServiceNotRunning();
        }
        sendRequest(context, new PendingRequest() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38042, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, event, eventCallback);
                }
            }

            @Override
            public void execute() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38042, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // This runs only after sendRequest has set sHiCarConnector, either at once or
                // after binding, so the field is not null here.
                Bundle value = sHiCarConnector.getEvent(event);
                // The result goes back through the callback, not a return value; the Bundle from
                // the connector is handed on as it is.
                eventCallback.onResult(value);
            }

            @Override
            public void remoteServiceNotRunning() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38042, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this);
                }
            }
        });
    }

    /**
     * deliver event message to hicar.
     *
     * @param context the caller's context
     * @param event the key of the message you send
     * @param params the message to send; nothing is sent if it is null
     * @param eventCallback Wait for Result after send message ,if not null.
     * @throws RemoteServiceNotRunning exception that hicar service is not work
     */
    public static void sendEvent(Context context, final int event, final Bundle params, final EventCallBack eventCallback) throws RemoteServiceNotRunning {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38043, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{context, Integer.valueOf(event), params, eventCallback});
            return;
        }
        // A null context returns without logging or throwing, before the liveness check.
        if (context == null) {
            return;
        }
        if (!CommonUtils.checkRemoteServiceAlive(context)) {
            Log.w(TAG, "hicar not running");
            throw new RemoteServiceNotRunning();
        }
        // Params are checked after the liveness check, so a null Bundle still throws when the
        // service is down.
        if (params == null) {
            Log.w(TAG, "params is null");
            return;
        }
        Log.i(TAG, "send event to hicar,event: " + event);
        // With a callback, a random id and the caller's package name are written into params
        // before sending. The id is the key under which ResultStore later finds and removes the
        // callback.
        if (eventCallback != null) {
            String serializedId = UUID.randomUUID().toString();
            params.putString("serializedId", serializedId);
            String packageName = context.getPackageName();
            params.putString("pkgName", packageName);
            // The callback is stored before the request goes out, so a reply that comes back at
            // once can still find it.
            ResultStore.getInstance().addCallBack(serializedId, eventCallback);
        }
        sendRequest(context, new PendingRequest() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38041, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, event, params);
                }
            }

            @Override
            public void execute() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38041, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // Params already carry serializedId and pkgName when a callback was given.
                sHiCarConnector.sendEvent(event, params);
            }

            @Override
            public void remoteServiceNotRunning() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38041, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this);
                }
            }
        });
    }

    /**
     * The connector is created once and kept in a static field. If the service is not bound yet,
     * the request is queued with the bind; otherwise it runs at once on the calling thread.
     */
    private static void sendRequest(Context context, PendingRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38043, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context, request);
            return;
        }
        // This check is not synchronized, so calls from two threads can both reach getInstance.
        if (sHiCarConnector == null) {
            sHiCarConnector = HiCarConnector.getInstance(context);
        }
        if (!sHiCarConnector.isServiceConnected()) {
            sHiCarConnector.bindRemoteCardService(request);
        } else {
            request.execute();
        }
    }
}
