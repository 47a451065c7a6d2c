package com.tencent.ams.mosaic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * What the host lends the dynamic ad engine: showing a dialog of its own style. A null dialog
 * means none was shown.
 */
public interface IMosaicOutAbilityProvider {

    Dialog showCustomDialog(Activity activity, String title, String message, String positiveBtnText,
            DialogInterface.OnClickListener positiveBtnListener, String negativeBtnText,
            DialogInterface.OnClickListener negativeBtnListener,
            DialogInterface.OnCancelListener cancelListener);
}
