/*
 * Defines the binder interface for calling a target by code and subCode, either synchronously with
 * a result bundle or asynchronously with an IIpcCallback, and for registering or unregistering
 * such callbacks, together with the Stub that receives the calls and the Proxy that sends them.
 * Every method first checks PatchRedirectCenter for a redirector and, if one exists, lets it
 * handle the call instead. Proxy uses transaction codes 1 for ipcCallSync, 2 for ipcCallAsync, 3
 * for registerCallback and 4 for unregisterCallback, and Stub.onTransact switches on the same
 * codes, so each write order in Proxy must match its read order in Stub. Every call returns an int
 * produced by the receiver's implementation.
 */
package dualsim.common;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.ParcelMonitor;

public interface IIpcConnect extends IInterface {
   /**
    * The callback crosses as a binder and may be null; the int returned is whatever the receiver's
    * ipcCallAsync produced.
    */
   int ipcCallAsync(int target, int code, int subCode, Bundle data, IIpcCallback callback);

   /**
    * result is sent to the receiver and, if it was non-null, refilled in place from the reply.
    */
   int ipcCallSync(int target, int code, int subCode, Bundle data, Bundle result);

   int registerCallback(int target, int code, int subCode, IIpcCallback callback);

   int unregisterCallback(int target, int code, int subCode, IIpcCallback callback);

   public abstract static class Stub extends Binder implements IIpcConnect {
      public Stub() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38533, (short)1);
         if (redirector != null) {
            redirector.redirect((short)1, this);
            return;
         }
         // Registering under the descriptor lets asInterface return this object itself to callers
         // in the same process.
         this.attachInterface(this, "dualsim.common.IIpcConnect");
      }

      public static IIpcConnect asInterface(IBinder binder) {
         IPatchRedirector redirector;
         if ((redirector = PatchRedirectCenter.getRedirector(38533, (short)2)) != null) {
            return (IIpcConnect)redirector.redirect((short)2, new Object[]{binder});
         } else if (binder == null) {
            return null;
         } else {
            IInterface local;
            // Any binder whose local interface is missing or of another type is wrapped in a
            // Proxy, so in-process calls skip parceling entirely.
            return ((local = binder.queryLocalInterface("dualsim.common.IIpcConnect")) == null || !(local instanceof IIpcConnect)) ? new Proxy(binder) : (IIpcConnect)local;
         }
      }

      @Override
      public IBinder asBinder() {
         IPatchRedirector redirector;
         return (IBinder)((redirector = PatchRedirectCenter.getRedirector(38533, (short)3)) != null ? redirector.redirect((short)3, this) : this);
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         IPatchRedirector redirector;
         if ((redirector = PatchRedirectCenter.getRedirector(38533, (short)4)) != null) {
            return (Boolean)redirector.redirect((short)4, new Object[]{this, code, data, reply, flags});
         } else {
            // input stays null unless the async branch finds a bundle flag set.
            Bundle input = null;
            int ret;
            if (code != 1) {
               if (code != 2) {
                  if (code != 3) {
                     if (code != 4) {
                        // For this code the stub replies with its descriptor string only; any code
                        // outside 1 to 4 goes to Binder's default handling.
                        if (code != 1598968902) {
                           return super.onTransact(code, data, reply, flags);
                        }

                        reply.writeString("dualsim.common.IIpcConnect");
                        return true;
                     }

                     data.enforceInterface("dualsim.common.IIpcConnect");
                     // Java evaluates arguments left to right, so the three reads yield target,
                     // code and subCode in the order Proxy wrote them before the callback binder
                     // is read.
                     ret = this.unregisterCallback(data.readInt(), data.readInt(), data.readInt(), IIpcCallback.Stub.asInterface(data.readStrongBinder()));
                  } else {
                     data.enforceInterface("dualsim.common.IIpcConnect");
                     // Registration uses the same layout as unregistration; a null binder becomes
                     // a null callback through asInterface.
                     ret = this.registerCallback(data.readInt(), data.readInt(), data.readInt(), IIpcCallback.Stub.asInterface(data.readStrongBinder()));
                  }
               } else {
                  data.enforceInterface("dualsim.common.IIpcConnect");
                  int target = data.readInt();
                  int callCode = data.readInt();
                  int callSubCode = data.readInt();
                  // A nonzero flag means a bundle follows; 0 means the caller passed null.
                  if (data.readInt() != 0) {
                     input = Bundle.CREATOR.createFromParcel(data);
                  }

                  ret = this.ipcCallAsync(target, callCode, callSubCode, input, IIpcCallback.Stub.asInterface(data.readStrongBinder()));
               }

               // Codes 2, 3 and 4 share this reply: the no-exception marker followed by the int
               // return value.
               reply.writeNoException();
               reply.writeInt(ret);
               return true;
            } else {
               data.enforceInterface("dualsim.common.IIpcConnect");
               int target = data.readInt();
               int callCode = data.readInt();
               int callSubCode = data.readInt();
               Bundle request;
               if (data.readInt() != 0) {
                  request = Bundle.CREATOR.createFromParcel(data);
               } else {
                  request = null;
               }

               Bundle output;
               // The result bundle is decoded here so the implementation can fill it; when the
               // caller passed null, output stays null and no bundle is returned.
               if (data.readInt() != 0) {
                  output = Bundle.CREATOR.createFromParcel(data);
               } else {
                  output = null;
               }

               ret = this.ipcCallSync(target, callCode, callSubCode, request, output);
               reply.writeNoException();
               reply.writeInt(ret);
               // The reply order is marker, return value, then flag and bundle, which ipcCallSync
               // in Proxy reads in that order.
               if (output != null) {
                  reply.writeInt(1);
                  output.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }

               return true;
            }
         }
      }

      public static final class Proxy implements IIpcConnect {
         /**
          * Binder of the receiving side; every transaction goes through it and asBinder returns
          * it.
          */
         private IBinder remote;

         public Proxy(IBinder remote) {
            IPatchRedirector redirector;
            if ((redirector = PatchRedirectCenter.getRedirector(38532, (short)1)) != null) {
               redirector.redirect((short)1, this, remote);
            } else {
               this.remote = remote;
            }
         }

         @Override
         public final IBinder asBinder() {
            IPatchRedirector redirector;
            return (IBinder)((redirector = PatchRedirectCenter.getRedirector(38532, (short)2)) != null ? redirector.redirect((short)2, this) : this.remote);
         }

         @Override
         public final int ipcCallAsync(int target, int code, int subCode, Bundle data, IIpcCallback callback) {
            try {
               IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38532, (short)4);
               if (redirector != null) {
                  return (Integer)redirector.redirect((short)4, new Object[]{this, target, code, subCode, data, callback});
               }
               Parcel request = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                  ParcelMonitor.writeInterfaceToken(request, "dualsim.common.IIpcConnect");
                  request.writeInt(target);
                  request.writeInt(code);
                  request.writeInt(subCode);
                  if (data != null) {
                     request.writeInt(1);
                     data.writeToParcel(request, 0);
                  } else {
                     request.writeInt(0);
                  }
                  // A null callback is sent as a null binder, which the stub turns back into a
                  // null callback.
                  request.writeStrongBinder(callback != null ? callback.asBinder() : null);
                  // Flags 0 make this call wait until the stub has run ipcCallAsync and replied
                  // with its int.
                  ParcelMonitor.transact(this.remote, 2, request, reply, 0);
                  // readException rethrows an exception the remote side reported before the int is
                  // read.
                  reply.readException();
                  return reply.readInt();
               } finally {
                  ParcelMonitor.recycle(reply);
                  ParcelMonitor.recycle(request);
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         @Override
         public final int ipcCallSync(int target, int code, int subCode, Bundle data, Bundle result) {
            try {
               IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38532, (short)3);
               if (redirector != null) {
                  return (Integer)redirector.redirect((short)3, new Object[]{this, target, code, subCode, data, result});
               }
               Parcel request = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               int ret;
               try {
                  ParcelMonitor.writeInterfaceToken(request, "dualsim.common.IIpcConnect");
                  request.writeInt(target);
                  request.writeInt(code);
                  request.writeInt(subCode);
                  if (data != null) {
                     request.writeInt(1);
                     data.writeToParcel(request, 0);
                  } else {
                     request.writeInt(0);
                  }
                  if (result != null) {
                     request.writeInt(1);
                     result.writeToParcel(request, 0);
                  } else {
                     request.writeInt(0);
                  }
                  // Transaction code 1 selects the sync branch of Stub.onTransact.
                  ParcelMonitor.transact(this.remote, 1, request, reply, 0);
                  reply.readException();
                  // The return int comes before the bundle flag, matching the stub's reply order.
                  ret = reply.readInt();
                  if (reply.readInt() != 0) {
                     // The bundle is read into the caller's own result object; the stub returns
                     // one only when result was sent non-null, so a set flag implies result is
                     // non-null here.
                     result.readFromParcel(reply);
                  }
               } finally {
                  // Parcels are recycled in finally, so they go back to the pool even when the
                  // transaction throws; ret is returned only after that.
                  ParcelMonitor.recycle(reply);
                  ParcelMonitor.recycle(request);
               }
               return ret;
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         @Override
         public final int registerCallback(int target, int code, int subCode, IIpcCallback callback) {
            try {
               IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38532, (short)5);
               if (redirector != null) {
                  return (Integer)redirector.redirect((short)5, new Object[]{this, target, code, subCode, callback});
               }
               Parcel request = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                  ParcelMonitor.writeInterfaceToken(request, "dualsim.common.IIpcConnect");
                  request.writeInt(target);
                  request.writeInt(code);
                  request.writeInt(subCode);
                  request.writeStrongBinder(callback != null ? callback.asBinder() : null);
                  // Code 3 maps to registerCallback in the stub.
                  ParcelMonitor.transact(this.remote, 3, request, reply, 0);
                  reply.readException();
                  return reply.readInt();
               } finally {
                  ParcelMonitor.recycle(reply);
                  ParcelMonitor.recycle(request);
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         @Override
         public final int unregisterCallback(int target, int code, int subCode, IIpcCallback callback) {
            try {
               IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38532, (short)6);
               if (redirector != null) {
                  return (Integer)redirector.redirect((short)6, new Object[]{this, target, code, subCode, callback});
               }
               Parcel request = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                  ParcelMonitor.writeInterfaceToken(request, "dualsim.common.IIpcConnect");
                  request.writeInt(target);
                  request.writeInt(code);
                  request.writeInt(subCode);
                  request.writeStrongBinder(callback != null ? callback.asBinder() : null);
                  // Code 4 maps to unregisterCallback; the callback is sent as the same kind of
                  // strong binder as at registration.
                  ParcelMonitor.transact(this.remote, 4, request, reply, 0);
                  reply.readException();
                  return reply.readInt();
               } finally {
                  ParcelMonitor.recycle(reply);
                  ParcelMonitor.recycle(request);
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         // Rethrows checked exceptions such as RemoteException without declaring them.
         private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T)thrown;
         }
      }
   }
}
