/*
 * Reads the device advertising ID and the limit-ad-tracking flag from the Google Play services
 * advertising-ID service over a raw Binder. fetchAdvertisingId binds with an AdsServiceConnection
 * and blocks on that connection's one-slot queue until onServiceConnected hands over the binder.
 * It then makes two transactions, code 1 for the ID string and code 2 for the flag. Once binding
 * has succeeded, it unbinds on every path. Each AdsServiceConnection serves a single fetch,
 * because takeBinder refuses a second call.
 */
package com.tencent.turingfd.sdk.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdFetcher {

    public static AdvertisingIdInfo fetchAdvertisingId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38493, (short) 1);
        if (redirector != null) {
            return (AdvertisingIdInfo) redirector.redirect((short) 1);
        }
        Context contextHolder; 
        // Returns null on the main thread. takeBinder would wait there for onServiceConnected,
        // which Android delivers on that same thread, so it would never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        // If the holder was never filled, getPackageManager below throws inside the try, and the
        // catch turns that into a null result.
        synchronized (AppContextHolder.class) {
            contextHolder = AppContextHolder.context;
        }
        
        // Checks for the Play Store package through a monitor wrapper; any exception from the
        // lookup ends the call with null.
        try {
            com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(contextHolder.getPackageManager(), "com.android.vending", 0);
        } catch (Exception e) {
            return null;
        }
        
        AdsServiceConnection adsServiceConnection = new AdsServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // Flag 1 is Context.BIND_AUTO_CREATE. If binding fails, nothing is unbound and null is
        // returned.
        boolean bindService = contextHolder.bindService(intent, adsServiceConnection, 1);
        if (bindService) {
            try {
                // Waits, with no time limit, for the binder that onServiceConnected puts into the
                // queue; an interrupt lands in the outer catch and gives null.
                IBinder binder = adsServiceConnection.takeBinder();

                String advertisingId;
                Parcel idRequest = Parcel.obtain();
                Parcel idReply = Parcel.obtain();
                try {
                    // The token names the remote interface so the service accepts the call.
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.writeInterfaceToken(idRequest, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");

                    // Code 1 asks for the ID string; flags 0 make this a synchronous call that
                    // waits for the reply.
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.transact(binder, 1, idRequest, idReply, 0);
                    // Rethrows any exception the service wrote into the reply, sending control to
                    // the outer catch and a null result.
                    idReply.readException();
                    advertisingId = idReply.readString();
                    
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(idReply);
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(idRequest);
                }
                // Starts as limited and becomes false only when the service replies 0; a reply of
                // 1 or any other nonzero value keeps it true.
                boolean limitAdTracking = true;
                
                Parcel trackingRequest = Parcel.obtain();
                Parcel trackingReply = Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.writeInterfaceToken(trackingRequest, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");

                    // Writes 1 as the single int argument of transaction 2.
                    trackingRequest.writeInt(1);

                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.transact(binder, 2, trackingRequest, trackingReply, 0);
                    trackingReply.readException();
                    if (trackingReply.readInt() == 0) {
                        limitAdTracking = false;
                    }
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(trackingReply);
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(trackingRequest);
                    
                }
                return new AdvertisingIdInfo(advertisingId, limitAdTracking);
            } catch (Exception e) {
                return null;
            } finally {
                // Runs on success and failure alike, so the connection is released whenever
                // binding succeeded.
                contextHolder.unbindService(adsServiceConnection);
            }
        }
        return null;
    }

    

    /**
     * Plain holder for the two values read from the service; both fields are public and mutable.
     */
    public static final class AdvertisingIdInfo {
        public String advertisingId;
        public boolean limitAdTracking;

        public AdvertisingIdInfo(String advertisingId, boolean limitAdTracking) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38491, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, advertisingId, Boolean.valueOf(limitAdTracking)});
                return;
            }
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }
    }

    /**
     * Hands the binder from the main-thread connection callback to the thread waiting in
     * takeBinder, through a queue of capacity 1.
     */
    public static final class AdsServiceConnection implements ServiceConnection {
        /**
         * Set by the first takeBinder call; a second call on the same connection throws
         * IllegalStateException, so each connection yields one binder at most.
         */
        public boolean bound;
        public LinkedBlockingQueue<IBinder> binderQueue;

        public AdsServiceConnection() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38492, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            bound = false;
            binderQueue = new LinkedBlockingQueue<IBinder>(1);
        }

        
        public IBinder takeBinder() throws InterruptedException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38492, (short) 4);
            if (redirector != null) {
                return (IBinder) redirector.redirect((short) 4, this);
            }
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            return binderQueue.take();
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38492, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, componentName, iBinder);
                return;
            }
            try {
                // put blocks while the single slot is still full; an interrupt here drops the
                // binder without notice.
                binderQueue.put(iBinder);
            } catch (InterruptedException e) {
                
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38492, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, componentName);
            }
        }
    }
}
