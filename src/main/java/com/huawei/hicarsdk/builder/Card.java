/*
 * Static factory that hands out a CardBuilder for a given context, card type and priority.
 */
package com.huawei.hicarsdk.builder;

import android.content.Context;

import com.huawei.hicarsdk.builder.impl.AbstractCardBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class Card {
  public Card() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38025, (short) 1);
    if (iPatchRedirector != null)
      iPatchRedirector.redirect((short) 1, this); 
  }
  
  public static CardBuilder createCardBuilder(final Context context, final int cardType, final int priority) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38025, (short) 2);
    if (iPatchRedirector != null)
      return (CardBuilder) iPatchRedirector.redirect((short) 2,
          new Object[] { context, Integer.valueOf(cardType), Integer.valueOf(priority) }); 
    // The anonymous subclass adds nothing but its own redirector check, so all of its behaviour
    // comes from AbstractCardBuilder, which must be a CardBuilder for this return to compile.
    return new AbstractCardBuilder(context, cardType, priority) {
        {
          // This initializer runs after the AbstractCardBuilder constructor has already taken the
          // three arguments.
          IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(38024, (short) 1);
          if (innerRedirector != null)
            innerRedirector.redirect((short) 1,
                new Object[] { this, context, Integer.valueOf(cardType), Integer.valueOf(priority) }); 
        }
      };
  }
}
