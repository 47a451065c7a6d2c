/*
 * Subclass of ChooseMediaFinishEvent with no added members; it is told apart only by its type.
 */
package com.tencent.news.paike.api.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChooseMediaFinishEventExtra extends ChooseMediaFinishEvent {
    public ChooseMediaFinishEventExtra(@NonNull Bundle bundle) {
        super(bundle);
        // Runs after super has stored the bundle, under its own class id, 32187, separate from the
        // parent's.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32187, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, bundle);
        }
    }
}
