/*
 * Defines a binder interface with one callback that takes two ints and two bundles, plus the Stub
 * that receives transactions for it and the Proxy that sends them. Every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the whole call to it and
 * skips its own body. Otherwise Proxy.callback writes the arguments into a parcel under
 * transaction code 1, and Stub.onTransact reads them in the same order and calls callback. The
 * result bundle travels back in the reply, so changes the receiver makes end up in the caller's
 * bundle.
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

public interface IIpcCallback extends IInterface {
   void callback(int code, int subCode, Bundle data, Bundle result);

   public abstract static class Stub extends Binder implements IIpcCallback {
      public Stub() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38530, (short)1);
         if (redirector != null) {
            redirector.redirect((short)1, this);
            return;
         }
         // Registering the stub under its descriptor lets queryLocalInterface find it, which is
         // how asInterface avoids a Proxy for same-process callers.
         this.attachInterface(this, "dualsim.common.IIpcCallback");
      }

      public static IIpcCallback asInterface(IBinder binder) {
         IPatchRedirector redirector;
         if ((redirector = PatchRedirectCenter.getRedirector(38530, (short)2)) != null) {
            return (IIpcCallback)redirector.redirect((short)2, new Object[]{binder});
         } else if (binder == null) {
            return null;
         } else {
            IInterface local;
            // A local object implementing the interface is returned directly; any other binder,
            // such as one from another process, is wrapped in a Proxy.
            return ((local = binder.queryLocalInterface("dualsim.common.IIpcCallback")) == null || !(local instanceof IIpcCallback)) ? new Proxy(binder) : (IIpcCallback)local;
         }
      }

      @Override
      public IBinder asBinder() {
         IPatchRedirector redirector;
         return (IBinder)((redirector = PatchRedirectCenter.getRedirector(38530, (short)3)) != null ? redirector.redirect((short)3, this) : this);
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         IPatchRedirector redirector;
         if ((redirector = PatchRedirectCenter.getRedirector(38530, (short)4)) != null) {
            return (Boolean)redirector.redirect((short)4, new Object[]{this, code, data, reply, flags});
         } else if (code != 1) {
            // For this code the stub answers with its descriptor string only; unknown codes go to
            // Binder's default handling.
            if (code != 1598968902) {
               return super.onTransact(code, data, reply, flags);
            } else {
               reply.writeString("dualsim.common.IIpcCallback");
               return true;
            }
         } else {
            data.enforceInterface("dualsim.common.IIpcCallback");
            int callbackCode = data.readInt();
            int callbackSubCode = data.readInt();
            Bundle input;
            // Each bundle is preceded by an int flag, 0 meaning null and anything else meaning a
            // bundle follows, so code, subCode, data and result are read exactly as Proxy.callback
            // writes them.
            if (data.readInt() != 0) {
               input = Bundle.CREATOR.createFromParcel(data);
            } else {
               input = null;
            }

            Bundle output;
            if (data.readInt() != 0) {
               output = Bundle.CREATOR.createFromParcel(data);
            } else {
               output = null;
            }

            this.callback(callbackCode, callbackSubCode, input, output);
            reply.writeNoException();
            // Writing the result bundle back after the callback is what returns the receiver's
            // changes; it is non-null only when the caller sent one.
            if (output != null) {
               reply.writeInt(1);
               output.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
      }

      public static final class Proxy implements IIpcCallback {
         private IBinder remote;

         public Proxy(IBinder remote) {
            IPatchRedirector redirector;
            if ((redirector = PatchRedirectCenter.getRedirector(38529, (short)1)) != null) {
               redirector.redirect((short)1, this, remote);
            } else {
               this.remote = remote;
            }
         }

         @Override
         public final IBinder asBinder() {
            IPatchRedirector redirector;
            return (IBinder)((redirector = PatchRedirectCenter.getRedirector(38529, (short)2)) != null ? redirector.redirect((short)2, this) : this.remote);
         }

         @Override
         public final void callback(int code, int subCode, Bundle data, Bundle result) {
            try {
               IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38529, (short)3);
               if (redirector != null) {
                  redirector.redirect((short)3, this, code, subCode, data, result);
                  return;
               }
               Parcel request = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                  ParcelMonitor.writeInterfaceToken(request, "dualsim.common.IIpcCallback");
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
                  // Flags 0 make this a two-way call that waits for the reply.
                  ParcelMonitor.transact(this.remote, 1, request, reply, 0);
                  reply.readException();
                  if (reply.readInt() != 0) {
                     // The stub sends a bundle back only when it received one, so result is
                     // non-null whenever this flag is set.
                     result.readFromParcel(reply);
                  }
               } finally {
                  // Both pooled parcels are recycled even when transact or readException throws.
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
