/*
 * Callback pair through which a long-video dialog reports being shown and dismissed.
 */
package com.tencent.news.longvideo;

import com.tencent.news.dialog.base.PopDialog;

public interface LongVideoDialogListener {

    void onDialogShown(PopDialog dialog);
    void onDialogDismissed(PopDialog dialog);

}
