/*
 * Client-side command handler that passes the "data" string of each incoming request to the
 * current result callback of the HostJsHandler reached through its factory. It ignores the command
 * number and the reply Bundle. It returns 0 whether or not a callback was set; with none set, the
 * data is dropped.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class IpcStub
  implements CommandHandler
{
  public final IpcStubFactory factory;

  public IpcStub(IpcStubFactory factory)
  {
    this.factory = factory;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38895, (short)1);
    if (redirector != null)
      redirector.redirect((short)1, this, factory);
  }

  @Override
  public final int handleCommand(int command, Bundle request, Bundle reply)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38895, (short)2);
    if (redirector != null)
      return ((Integer)redirector.redirect((short)2, new Object[] { this, Integer.valueOf(command), request, reply })).intValue();
    AppLog.logDebug("hostjs", "[client] ipcCallSyncImpl");
    // The callback is read twice through getCallback rather than held in a local, so a change
    // between the two reads would be seen.
    if (HostJsHandler.getCallback(this.factory.host) != null)
    {
      String data = request.getString("data");
      AppLog.logDebug("hostjs", "[client] data:" + data);
      HostJsHandler.getCallback(this.factory.host).onResult(data);
    }
    return 0;
  }
}
