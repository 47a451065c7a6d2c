/*
 * Blurs each queued bitmap on the background thread it is run on, then forwards the result to the
 * UI thread through a new DeliverTask that reads this task's callback. BlurProxy creates one task
 * per blurView call and enqueues a single bitmap before running it.
 */
package com.tencent.ilive.blurimageview;

import android.graphics.Bitmap;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BlurTask extends BatchProcessor {
    /**
     * Read by DeliverTask on the UI thread; if it is null, results are dropped there.
     */
    public final BlurProxy.BlurCallback callback;

    public BlurTask(BlurProxy blurProxy, BlurProxy.BlurCallback _callback) {
        this.callback = _callback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34159, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, blurProxy, _callback);
        }
    }

    @Override
    public void consume(Object consumable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34159, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, consumable);
            return;
        }
        blurBitmap((Bitmap) consumable);
    }

    public void blurBitmap(Bitmap src) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34159, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, src);
            return;
        }
        // The radius is truncated to int, so the default 10.0 is passed as 10.
        Bitmap bmp = BlurUtils.blur(src, (int) BlurProxy.getBlurRadius(), true);
        // A fresh DeliverTask per result keeps each hand-off separate from other blurs in flight.
        BatchProcessor deliverTask = new DeliverTask(this);
        deliverTask.enqueue(bmp);
        HandlerUtils.runOnUiThread(deliverTask);
    }
}
