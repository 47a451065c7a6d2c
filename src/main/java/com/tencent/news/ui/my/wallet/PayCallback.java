/*
 * Callback contract for a payment's cancel, failure and success outcomes.
 */
package com.tencent.news.ui.my.wallet;

import android.os.Bundle;

public interface PayCallback {
    void onPayCancel();

    void onPayFailure(String str);

    void onPaySuccess(Bundle bundle);
}
