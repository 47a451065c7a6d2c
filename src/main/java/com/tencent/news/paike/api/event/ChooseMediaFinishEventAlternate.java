/*
 * Subclass of ChooseMediaFinishEvent that adds no fields or methods; the type itself is its only
 * difference.
 */
package com.tencent.news.paike.api.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChooseMediaFinishEventAlternate extends ChooseMediaFinishEvent {
    public ChooseMediaFinishEventAlternate(@NonNull Bundle bundle) {
        super(bundle);
        // super has already stored the bundle, so the redirector here runs after that and skips
        // nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32188, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, bundle);
        }
    }
}
