/*
 * Implements the bridge's completion callback. When finishSelf is set, it finishes the bridge
 * context as an Activity after delayMillis, on the main handler. Nothing happens when finishSelf
 * is false, and every Throwable, whether from posting or from finishing, is swallowed so
 * completion never throws.
 */
package talvarix.internal;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class FinishActivityTask
  implements JsApiBridge.Callback2
{
  public final boolean finishSelf;
  public final JsApiBridge bridge;
  public final long delayMillis;

  public FinishActivityTask(JsApiBridge jsApiBridge, boolean z, long l)
  {
    this.bridge = jsApiBridge;
    this.finishSelf = z;
    this.delayMillis = l;
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38776, (short)1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)1, this, jsApiBridge, Boolean.valueOf(z), Long.valueOf(l));
    }
  }

  @Override
  public final void onComplete()
  {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38776, (short)2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)2, this);
      return;
    }
    try
    {
      if (finishSelf) {
        // The finish is posted rather than done inline, so it runs on the handler's thread after
        // the delay instead of on the caller's thread.
        JsApiBridge.getMainHandler(bridge).postDelayed(new Runnable()
        {
          {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38775, (short)1);
            if (iPatchRedirector != null) {
              iPatchRedirector.redirect((short)1, this, FinishActivityTask.this);
            }
          }

          @Override
          public final void run()
          {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38775, (short)2);
            if (iPatchRedirector != null) {
              iPatchRedirector.redirect((short)2, this);
              return;
            }
            try
            {
              // A context that is not an Activity is left untouched; only an Activity can be
              // finished here.
              if ((JsApiBridge.getContext(bridge) instanceof Activity)) {
                ((Activity)JsApiBridge.getContext(bridge)).finish();
              }
            }
            catch (Throwable fuck)
            {
              return;
            }
          }
        }, delayMillis);
      }
    }
    catch (Throwable fuck)
    {
    }
  }
}
