package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public interface CommandHandler
{
   /**
    * Command 1 hands the input bundle to the active session's dispatcher; any other command is answered with 5.
    * Handlers of other channels override this.
    */
   default int handleCommand(int command, Bundle input, Bundle output) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38934, (short) 2);
      if (redirector != null) {
         return (Integer) redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(command), input, output});
      }

      switch(command) {
      case 1:
         TalvaRixManager2.getOrCreateSession(BundleDispatcher.getInstance(), false).receiveBundle(input);
         return 0;
      default:
         return 5;
      }
   }
}
