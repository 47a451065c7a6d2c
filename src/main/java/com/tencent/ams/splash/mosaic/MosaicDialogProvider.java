/*
 * Supplies Mosaic's custom-dialog ability by delegating to the app's AdCoreServiceHandler from
 * AppAdCoreConfig, passing the title, message, button texts and listeners through unchanged.
 */
package com.tencent.ams.splash.mosaic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.mosaic.IMosaicOutAbilityProvider;

public class MosaicDialogProvider implements IMosaicOutAbilityProvider {
    @Override
    public Dialog showCustomDialog(Activity activity, String title, String message, String positiveBtnText,
            DialogInterface.OnClickListener positiveBtnListener, String negativeBtnText,
            DialogInterface.OnClickListener negativeBtnListener, DialogInterface.OnCancelListener cancelListener) {
        AdCoreServiceHandler adHandler = AppAdCoreConfig.getInstance().getAdServiceHandler();
        // With no handler registered, no dialog is shown and null is returned, so Mosaic callers
        // must accept a null Dialog.
        return adHandler == null ? null
                : adHandler.showCustomDialog(activity, title, message, positiveBtnText, positiveBtnListener,
                        negativeBtnText, negativeBtnListener, cancelListener);
    }
}
