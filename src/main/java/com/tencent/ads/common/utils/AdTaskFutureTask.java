/*
 * Wraps a Callable in a FutureTask and forwards the outcome to the owning AdTask's onPostExecute
 * once the future finishes: a normal result as is, a cancellation as null, and a failure inside
 * the Callable rethrown wrapped in a RuntimeException.
 */
package com.tencent.ads.common.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class AdTaskFutureTask extends FutureTask {
    private final AdTask adTask;

    public AdTaskFutureTask(AdTask adTask, Callable callable) {
        super(callable);
        this.adTask = adTask;
        // There is no early return, so adTask stays set whether or not a redirector is returned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22080, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adTask, callable);
        }
    }

    @Override
    public void done() {
        // When a redirector is returned it takes over the whole completion handling, and
        // onPostExecute is not called here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22080, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        try {
            // done() runs only after the future has settled, so get() returns at once instead of
            // blocking.
            this.adTask.onPostExecute(get());
        } catch (InterruptedException ignored) {
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()",
                    e.getCause());
        } catch (CancellationException e) {
            this.adTask.onPostExecute(null);
        } catch (Throwable t) {
            throw new RuntimeException(
                    "An error occured while executing doInBackground()", t);
        }
    }
}
