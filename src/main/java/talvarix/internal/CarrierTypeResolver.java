/*
 * Maps the SIM operator code reported by TelephonyManager to a small carrier type (0, 1, 2, or -1
 * for unknown). The answer is kept in a static cache so later calls skip the telephony lookup.
 */
package talvarix.internal;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;

public final class CarrierTypeResolver {
   /**
    * Holds -1 while unresolved. An unrecognized or null operator also resolves to -1, so on such
    * devices the lookup runs again on every call.
    */
   public static int cachedCarrier;

   static {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39181, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2);
      } else {
         cachedCarrier = -1;
      }
   }

   public static int getCarrierType(Context context) {
      int carrier = 1;
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39181, (short) 1);
      if (redirector != null) {
         return (Integer) redirector.redirect((short) 1, context);
      }

      int cached = cachedCarrier;
      if(cached != -1) {
         return cached;
      }

      String simOperator = PrivacyMethodHookHelper.getSimOperator((TelephonyManager)context.getSystemService("phone"));
      // Three prefixes give 0, one gives 1 and one gives 2. For example, an operator string
      // starting with "46003" yields 2, and anything else yields -1.
      if(simOperator != null) {
         if(!simOperator.startsWith("46000") && !simOperator.startsWith("46002") && !simOperator.startsWith("46007")) {
            if(simOperator.startsWith("46001")) {
               carrier = 1;
            } else if(simOperator.startsWith("46003")) {
               carrier = 2;
            } else {
               carrier = -1;
            }
         } else {
            carrier = 0;
         }
      } else {
         carrier = -1;
      }

      cachedCarrier = carrier;
      return carrier;
   }
}
