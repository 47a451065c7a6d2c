/*
 * Routes JS confirm calls and JS result callbacks by `SdkEnv.isEnabled()`. When it is true, calls
 * go straight to the IJsHandler given to registerHandler. When it is false, they travel over
 * ServiceBridge group 6 with fixed command codes. In that second mode, results come back through
 * an IpcStub made by IpcStubFactory, which reads the stored callback via getCallback. In enabled
 * mode, registerHandler must precede canHandle and setCallback; otherwise canHandle returns false
 * and setCallback only stores the callback. reset undoes whichever setup setCallback performed.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.gourd.vine.IJsHandler;

public final class HostJsHandler
  implements JsBridge
{
  public JsBridge.ResultCallback callback;
  public IJsHandler jsHandler;
  /**
   * Holds the registered stub factory so setCallback registers it only once and reset can cancel
   * it.
   */
  public Singleton<CommandHandler> ipcStub;

  public HostJsHandler()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38897, (short)1);
    if (redirector != null)
    {
      redirector.redirect((short)1, this);
      return;
    }
    try
    {
      AppLog.logDebug("hostjs", "HostJsHandlerImp() called");
      return;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Static accessor through which the anonymous JsCallback and IpcStub read the current callback,
   * so they always see the latest value set.
   */
  public static JsBridge.ResultCallback getCallback(HostJsHandler handler)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38897, (short)6);
    if (redirector != null)
      return (JsBridge.ResultCallback)redirector.redirect((short)6, handler);
    return handler.callback;
  }

  @Override
  public final boolean canHandle(String url, String message)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38897, (short)2);
    if (redirector != null)
      return ((Boolean)redirector.redirect((short)2, this, url, message)).booleanValue();
    try
    {
      if (!SdkEnv.isEnabled())
      {
        AppLog.logDebug("hostjs", "[client] onJsConfirm call");
        // Client path: url and message travel in a request Bundle, and the bridge fills `reply`. A
        // missing "ret" key reads as false.
        ServiceBridge bridge = ServiceLocator2.get(ServiceBridge.class);
        Bundle request = new Bundle();
        request.putString("url", url);
        request.putString("message", message);
        Bundle reply = new Bundle();
        bridge.sendRequest(6, 805306373, request, reply);
        AppLog.logDebug("hostjs", "[client] onJsConfirm end:" + reply.getBoolean("ret"));
        return reply.getBoolean("ret");
      }
      AppLog.logDebug("hostjs", "[server] onJsConfirm call");
      if (this.jsHandler != null)
      {
        AppLog.logDebug("hostjs", "[server] onJsConfirm end");
        return this.jsHandler.onJsConfirm(url, message);
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    // Reached when enabled mode has no handler or when a call threw.
    return false;
  }

  @Override
  public final void registerHandler(IJsHandler handler)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38897, (short)5);
    if (redirector != null)
    {
      redirector.redirect((short)5, this, handler);
      return;
    }
    this.jsHandler = handler;
  }

  @Override
  public final void reset()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38897, (short)4);
    if (redirector != null)
    {
      redirector.redirect((short)4, this);
      return;
    }
    if (SdkEnv.isEnabled())
    {
      if (this.jsHandler != null)
        this.jsHandler.clearCallback();
    }
    else
    {
      // Sends the teardown command and cancels the stub. Nulling the stub makes the next
      // setCallback register a fresh one.
      ServiceBridge bridge = ServiceLocator2.get(ServiceBridge.class);
      bridge.sendRequest(6, 805306376, new Bundle(), new Bundle());
      bridge.cancel(this.ipcStub);
      this.ipcStub = null;
    }
  }

  @Override
  public final void setCallback(JsBridge.ResultCallback resultCallback)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38897, (short)3);
    if (redirector != null)
    {
      redirector.redirect((short)3, this, resultCallback);
      return;
    }
    try
    {
      // Stored before branching so both the direct and the IPC paths deliver to this callback.
      this.callback = resultCallback;
      if (SdkEnv.isEnabled())
      {
        if (this.jsHandler != null)
        {
          this.jsHandler.setCallback(new IJsHandler.JsCallback()
          {
            {
              IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38894, (short)1);
              if (initRedirector != null)
                initRedirector.redirect((short)1, this, HostJsHandler.this);
            }

            @Override
            public final void callback(String data)
            {
              IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38894, (short)2);
              if (callbackRedirector != null)
              {
                callbackRedirector.redirect((short)2, this, data);
                return;
              }
              // The callback is looked up at call time, so replacing it later redirects results
              // without re-registering.
              if (HostJsHandler.getCallback(HostJsHandler.this) != null)
                HostJsHandler.getCallback(HostJsHandler.this).onResult(data);
            }
          });
        }
      }
      else
      {
        ServiceBridge bridge = ServiceLocator2.get(ServiceBridge.class);
        // Only the first call creates and registers the stub. Later calls just resend command
        // 805306375.
        if (this.ipcStub == null)
        {
          this.ipcStub = new IpcStubFactory(this);
          bridge.request(6, 805306374, this.ipcStub);
        }
        bridge.sendRequest(6, 805306375, new Bundle(), new Bundle());
        return;
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
