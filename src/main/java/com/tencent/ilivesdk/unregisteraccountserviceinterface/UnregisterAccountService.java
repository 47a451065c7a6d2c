/*
 * Declares the unregister component: unregister takes a nullable token and sig and reports to a
 * per-call callback, and a separate result callback can also be set.
 */
package com.tencent.ilivesdk.unregisteraccountserviceinterface;

import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.Component2;

public interface UnregisterAccountService extends Component2 {
    void unregister(@Nullable String token, @Nullable String sig, UnregisterCallback callback);

    void setResultCallback(UnregisterResultCallback unregisterResultCallback);
}
