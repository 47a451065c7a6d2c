/*
 * Abstract bound service that returns an ICarOperateMgr binder and routes calls from the host
 * package to the CommonCallBack, EventCallBack and MediaCallBack methods that subclasses provide.
 * An incoming call is accepted only if the calling uid resolves to HICAR_PACKAGE_NAME and passes
 * the signature check. A uid that passes is recorded in AUTH_RESULTES, and later calls from it
 * skip the signature step. callBack dispatches on the action string to lifecycle callbacks, card
 * removal, event results handed to ResultStore by serialized id, and media requests whose reply
 * Bundle is sent back through EventMgr with event id 300000.
 */
package com.huawei.hicarsdk.controller;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hicarsdk.ICarOperateMgr;
import com.huawei.hicarsdk.builder.CardMgr;
import com.huawei.hicarsdk.event.EventMgr;
import com.huawei.hicarsdk.event.callback.MediaCallBack;
import com.huawei.hicarsdk.event.callback.ResultStore;
import com.huawei.hicarsdk.exception.RemoteServiceNotRunning;
import com.huawei.hicarsdk.operater.event.CommonCallBack;
import com.huawei.hicarsdk.operater.onclick.EventCallBack;
import com.huawei.hicarsdk.sign.AuthSignUtil;
import com.huawei.hicarsdk.util.CommonUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractCarOperationService extends Service implements
        CommonCallBack, EventCallBack, MediaCallBack {
    private static final String TAG = "AbstractCardBuilder ";

    private static final String HICAR_PACKAGE_NAME = "com.huawei.hicar";

    /**
     * Uids whose signature has already passed; checkSign skips the signature check for these.
     * Binder calls can arrive on several threads, so the set is synchronized.
     */
    private static final Set<Integer> AUTH_RESULTES = Collections.synchronizedSet(new HashSet<>(1));

    /**
     * Returned from onBind; its methods run on binder threads, where Binder.getCallingUid
     * identifies the process making the current call.
     */
    private ICarOperateMgr.Stub mCarOperateMgr = new ICarOperateMgr.Stub() {
        @Override
        public boolean keepConnect() {
            int callingUid = Binder.getCallingUid();
            if (!checkSign(callingUid)) {
                return  false;
            }
            if (!AUTH_RESULTES.contains(callingUid)) {
                AUTH_RESULTES.add(callingUid);
            }
            return  isKeepConnect();
        }

        @Override
        public void callBack(String action, Bundle bundle) {
            int callingUid = Binder.getCallingUid();
            // An empty action is dropped before any signature check is done.
            if (TextUtils.isEmpty(action)) {
                Log.w(TAG, "action is empty!");
                return;
            }
            if (!checkSign(callingUid)) {
                return;
            }
            if (!AUTH_RESULTES.contains(callingUid)) {
                AUTH_RESULTES.add(callingUid);
            }

            Log.d(TAG, "callbcak action: " + action);
            switch (action) {
                case "HiCarCallBack":
                    callBackApp(bundle);
                    break;
                case "HiCarStarted":
                    hiCarStarted(bundle);
                    break;
                case "HiCarStopped":
                    hiCarStopped(bundle);
                    // The stop notice also calls CardMgr.disconnect after the subclass callback
                    // has run.
                    CardMgr.disconnect();
                    break;
                case "HiCarEventResult":
                    onResult(bundle);
                    break;
                case "HiCarRemoveCard":
                    if (bundle != null) {
                        // A bundle without cardId reaches removeCard as -1, while a null bundle
                        // skips removeCard entirely.
                        removeCard(bundle.getInt("cardId", -1));
                    }
                    break;
                case "HiCarMediaEvent":
                    if (bundle != null) {
                        // The media handler's result is sent back with the requestId of the
                        // incoming request.
                        Bundle req = media(bundle);
                        onMediaResult(bundle, req);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * checkSign
     *
     * @param callingUid callingUid
     * @return boolean check result
     */
    private boolean checkSign(int callingUid) {
            // There are two gates: the package name of the uid, then the signature unless the uid
            // is already cached.
            PackageManager pm = getApplicationContext().getPackageManager();
            if (pm == null) {
                return false;
            }
            final String name = pm.getNameForUid(callingUid);
            // Any uid whose package name is not exactly HICAR_PACKAGE_NAME is rejected, including
            // one for which getNameForUid returns null.
            if (!TextUtils.equals(HICAR_PACKAGE_NAME, name)) {
                return false;
            }
            if (!AUTH_RESULTES.contains(callingUid)) {
                // The signature check receives this app's context, not the calling uid.
                if (!AuthSignUtil.checkSign(getApplicationContext())) {
                    Log.w(TAG, "caller check digest failed!");
                    return false;
                }
            }
        return true;
    }

    private Bundle media(Bundle mediaParam) {
        // Any MediaAction other than the three handled values yields a new empty Bundle.
        String action = CommonUtils.getString(mediaParam, "MediaAction");
        switch (action) {
            case "CallMediaStart":
                return callMediaStart(mediaParam);
            case "CallMediaDestroy":
                return callMediaDestroy(mediaParam);
            case "CallMediaRestart":
                return callMediaRestart(mediaParam);
            default:
                break;
        }
        return new Bundle();
    }

    private void onMediaResult(Bundle param, Bundle req) {
        // The requestId is copied into the reply so it can be matched with the incoming request.
        req.putString("requestId", CommonUtils.getString(param, "requestId"));
        try {
            // A host that is not running is only logged, and the reply is dropped.
            EventMgr.sendEvent(getApplicationContext(), 300000, req, null);
        } catch (RemoteServiceNotRunning remoteServiceNotRunning) {
            Log.w(TAG, "onMediaResult, remoteServicNotRunning!");
        }
    }

    private void onResult(Bundle bundle) {
        String serviceId = CommonUtils.getString(bundle, "serializedId");
        // A result without serializedId is dropped, since ResultStore is looked up by that id.
        if (TextUtils.isEmpty(serviceId)) {
            Log.w(TAG, "cant find result id");
            return;
        }
        Log.i(TAG, "call back: " + serviceId);
        ResultStore.getInstance().callBack(serviceId, bundle);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client that binds gets the same stub; callers are filtered call by call in
        // checkSign, not here.
        return mCarOperateMgr;
    }
}
