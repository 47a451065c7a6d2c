/*
 * ArrayList of class names that SdkEnv.init hands to checkClasses; its constructor adds no names
 * and only consults a redirector, so without one the list starts empty.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

final class ProguardClassList
    extends ArrayList<String>
{
  public ProguardClassList()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38742, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
