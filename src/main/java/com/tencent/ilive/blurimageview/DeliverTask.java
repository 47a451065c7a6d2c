/*
 * Hands blurred bitmaps to the callback of the BlurTask that produced them, once BlurTask has
 * posted this task to the UI thread. It keeps a reference to that task only to read its callback
 * when delivering.
 */
package com.tencent.ilive.blurimageview;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DeliverTask extends BatchProcessor {
    public final BlurTask blurTask;

    public DeliverTask(BlurTask blurTask) {
        super();
        this.blurTask = blurTask;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34158, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, blurTask);
        }
    }

    @Override
    public void consume(Object consumable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34158, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, consumable);
            return;
        }
        deliverBitmap((Bitmap) consumable);
    }

    public void deliverBitmap(Bitmap bmp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34158, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bmp);
            return;
        }
        // With a null callback the bitmap is produced but never passed to anyone.
        if (this.blurTask.callback != null) {
            this.blurTask.callback.onBlurred(bmp);
        }
    }
}
