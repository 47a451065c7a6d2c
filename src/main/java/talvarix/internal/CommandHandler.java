package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class CommandHandler implements ICommandHandler {
   public CommandHandler() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38934, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this);
      }
   }

   @Override
   public final int handleCommand(int command, Bundle input, Bundle output) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38934, (short) 2);
      if (redirector != null) {
         return (Integer) redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(command), input, output});
      }

      switch(command) {
      case 1:
         TalvaRixManager2.getOrCreateSession(BundleDispatcher.getInstance(), false).dispatchBundle(input);
         return 0;
      default:
         return 5;
      }
   }
}
