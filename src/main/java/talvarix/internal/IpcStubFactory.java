/*
 * Singleton subclass that ties a HostJsHandler to lazily created IpcStub instances. create()
 * passes this factory to each stub, which is how the stub reaches `host` and its callback.
 * HostJsHandler registers the factory with ServiceBridge and cancels it on reset.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class IpcStubFactory extends Singleton
{
  public final HostJsHandler host;

  public IpcStubFactory(HostJsHandler host)
  {
    this.host = host;
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38896, (short)1);
    if (redirector != null)
      redirector.redirect((short)1, this, host);
  }

  @Override
  public final Object create()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38896, (short)2);
    if (redirector != null)
      return redirector.redirect((short)2, this);
    return new IpcStub(this);
  }
}
