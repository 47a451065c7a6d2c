/*
 * Defines a two-call Binder interface, keepConnect and callBack, along with the Stub and Proxy
 * pair that carries those calls between processes. Callers get an ICarOperateMgr from
 * Stub.asInterface. A binder registered in the same process comes back as the local Stub itself;
 * any other binder is wrapped in a Proxy. The Proxy writes the interface token and the arguments
 * into a Parcel, transacts with code 1 or 2, and reads back the exception status plus, for
 * keepConnect, an int flag. Stub.onTransact reads the data in the same order and calls the
 * concrete subclass. Each method except the private rethrow helper first looks up a patch
 * redirector and, if one is registered, hands the call to it and skips its own body.
 */
package com.huawei.hicarsdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.BinderMonitor;

public interface ICarOperateMgr extends IInterface {
  /**
   * The result crosses the binder as an int in transaction 1's reply, and any nonzero value reads
   * as true.
   */
  public boolean keepConnect() throws RemoteException;
  
  /**
   * Sent as transaction 2 with requestName and a Bundle that may be null; only the exception
   * status comes back.
   */
  public void callBack(final String requestName, final Bundle resultBundle) throws RemoteException;
  
  abstract class Stub extends Binder implements ICarOperateMgr {
    private static final String DESCRIPTOR = "com.huawei.hicarsdk.ICarOperateMgr";
    
    /**
     * onTransact and the Proxy write the literal values 1 and 2 rather than these constants, so
     * editing a constant alone does not change what goes over the wire.
     */
    public static final int TRANSACTION_callBack = 2;
    
    public static final int TRANSACTION_keepConnect = 1;
    
    public Stub() {
      // A registered redirector replaces the whole constructor body, including the attachInterface
      // call below.
      IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38021, (short) 1);
      if (iPatchRedirector != null) {
        iPatchRedirector.redirect((short) 1, this);
        return;
      }
      // Registering this object under the descriptor is what lets asInterface find it through
      // queryLocalInterface and return it directly to same-process callers, with no Proxy.
      attachInterface(this, "com.huawei.hicarsdk.ICarOperateMgr");
    }
    
    public static ICarOperateMgr asInterface(IBinder binder) {
      IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38021, (short) 2);
      if (iPatchRedirector != null)
        return (ICarOperateMgr) iPatchRedirector.redirect((short) 2, binder); 
      // A null binder yields null rather than a Proxy around nothing.
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.huawei.hicarsdk.ICarOperateMgr");
      if (iInterface != null && iInterface instanceof ICarOperateMgr)
        return (ICarOperateMgr)iInterface; 
      // Every call on the returned Proxy becomes a transact on the remote binder.
      return new Proxy(binder);
    }
    
    @Override
    public IBinder asBinder() {
      IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38021, (short) 3);
      if (iPatchRedirector != null)
        return (IBinder) iPatchRedirector.redirect((short) 3, this); 
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38021, (short) 4);
      if (iPatchRedirector != null)
        return (Boolean) iPatchRedirector.redirect((short) 4, this, Integer.valueOf(code), data, reply,
            Integer.valueOf(flags)); 
      // This code gets only the descriptor string in reply, with no enforceInterface check; codes
      // other than this one, 1 and 2 fall through to Binder's default handling.
      if (code != 1598968902) {
        if (code != 1) {
          if (code != 2)
            return super.onTransact(code, data, reply, flags); 
          // enforceInterface checks the token the Proxy wrote first, and the reads after it must
          // follow the Proxy's write order: string, presence int, then the Bundle.
          data.enforceInterface("com.huawei.hicarsdk.ICarOperateMgr");
          String str = data.readString();
          // A presence int of 0 means the caller passed null and nothing follows; the Proxy writes
          // 1 and then the Bundle's contents.
          Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
          callBack(str, bundle);
          // The no-exception marker must come before any result, because the Proxy calls
          // readException before reading anything else.
          reply.writeNoException();
          return true;
        } 
        data.enforceInterface("com.huawei.hicarsdk.ICarOperateMgr");
        // The boolean goes out as 1 or 0; for example, true is written as 1 and the Proxy turns
        // that back into true.
        int result = keepConnect() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      } 
      reply.writeString("com.huawei.hicarsdk.ICarOperateMgr");
      return true;
    }
    
    public static class Proxy implements ICarOperateMgr {
      /**
       * The remote binder that every transaction is sent to; only the constructor assigns it.
       */
      private IBinder mRemote;
      
      public Proxy(IBinder remote) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38020, (short) 1);
        if (iPatchRedirector != null) {
          iPatchRedirector.redirect((short) 1, this, remote);
          return;
        } 
        this.mRemote = remote;
      }
      
      @Override
      public IBinder asBinder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38020, (short) 2);
        if (iPatchRedirector != null)
          return (IBinder) iPatchRedirector.redirect((short) 2, this); 
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38020, (short) 3);
        return (iPatchRedirector != null) ? (String) iPatchRedirector.redirect((short) 3, this) : "com.huawei.hicarsdk.ICarOperateMgr";
      }
      
      @Override
      public boolean keepConnect() throws RemoteException {
        try {
          IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38020, (short) 4);
          if (iPatchRedirector != null)
            return (Boolean) iPatchRedirector.redirect((short) 4, this); 
          // Both parcels are recycled in the finally block, so they go back to the pool even when
          // transact or readException throws.
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
            // The token goes first so that the Stub's enforceInterface check passes.
            BinderMonitor.writeInterfaceToken(data, "com.huawei.hicarsdk.ICarOperateMgr");
            BinderMonitor.transact(this.mRemote, 1, data, reply, 0);
            // readException throws any exception the remote side recorded, so the result int is
            // read only after a clean status.
            reply.readException();
            return reply.readInt() != 0;
          } finally {
            BinderMonitor.recycle(reply);
            BinderMonitor.recycle(data);
          } 
        } catch (Throwable throwable) {
          // Checked and unchecked throwables alike propagate unchanged; rethrow never returns, and
          // its return type only lets this throw statement compile.
          throw rethrow(throwable);
        } 
      }
      
      @Override
      public void callBack(String requestName, Bundle resultBundle) throws RemoteException {
        try {
          IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38020, (short) 5);
          if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, requestName, resultBundle);
            return;
          } 
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
            BinderMonitor.writeInterfaceToken(data, "com.huawei.hicarsdk.ICarOperateMgr");
            data.writeString(requestName);
            // The presence int tells the Stub whether a Bundle follows, mirroring the read in
            // onTransact.
            if (resultBundle != null) {
              data.writeInt(1);
              resultBundle.writeToParcel(data, 0);
            } else {
              data.writeInt(0);
            } 
            // Flags of 0 make this a two-way call that blocks until the reply arrives.
            BinderMonitor.transact(this.mRemote, 2, data, reply, 0);
            reply.readException();
          } finally {
            BinderMonitor.recycle(reply);
            BinderMonitor.recycle(data);
          } 
        } catch (Throwable throwable) {
          throw rethrow(throwable);
        } 
      }
      
      // Rethrows any throwable unchanged without declaring it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }
}
