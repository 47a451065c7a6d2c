package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TimeUtil {
  // maxInterval is given in minutes.
  public static boolean isExpired(long nowStamp, long savedStamp, int maxInterval) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39183, (short) 1);
    if (redirector != null)
      return ((Boolean) redirector.redirect((short) 1,
          new Object[] {Long.valueOf(nowStamp), Long.valueOf(savedStamp), Integer.valueOf(maxInterval)}))
          .booleanValue();
    else return nowStamp - savedStamp > ((long) maxInterval) * 1L * 60L * 1000L;
  }
}
