/*
 * Converts a dip value to pixels using the display density, rounding by adding 0.5 before
 * truncating. For example, 10 dip at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
 */
package com.tencent.connect.avatar;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DisplayUtil
{
  public static int dip2px(Context paramContext, float paramFloat)
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37818, (short)1);
    if (localIPatchRedirector != null) {
      return ((Integer)localIPatchRedirector.redirect((short)1, new Object[] { paramContext, Float.valueOf(paramFloat) })).intValue();
    }
    float f = paramContext.getResources().getDisplayMetrics().density;
    return (int)(0.5F + paramFloat * f);
  }
}
