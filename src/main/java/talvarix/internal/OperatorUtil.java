package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class OperatorUtil {
  // Maps an MCC/MNC operator code to a carrier type (0, 1, 2), or -2 when unknown.
  public static int getCarrierType(String type) {
    // When a hot patch is registered for this method, its result replaces the whole body below.
    IPatchRedirector patch = PatchRedirectCenter.getRedirector(38969, (short) 1);
    if (patch != null) {
      return ((Integer) patch.redirect((short) 1, type)).intValue();
    }

    // Null and empty codes both map to -2.
    if (TextUtils.isEmpty(type)) return -2;

    // Matching is by prefix, so a longer code such as an MCC/MNC with extra digits still resolves.
    if (type.startsWith("46000")
        || type.startsWith("46002")
        || type.startsWith("46004")
        || type.startsWith("46007")
        || type.startsWith("46008")) {
      return 0;
    } else if (type.startsWith("46001")
        || type.startsWith("46006")
        || type.startsWith("46009")
        || type.startsWith("46010")) {
      return 1;
    } else if (type.startsWith("46003")
        || type.startsWith("46005")
        || type.startsWith("46011")
        || type.startsWith("46012")) {
      return 2;
    }

    return -2;
  }
}
