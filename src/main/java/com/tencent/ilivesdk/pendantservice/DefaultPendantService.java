/*
 * A ServiceComponent whose lifecycle and clear-output hooks do nothing; its one behaviour is
 * reporting a fixed ratio of 0.6 from getRatio.
 */
package com.tencent.ilivesdk.pendantservice;

import android.content.Context;

import com.tencent.ilivesdk.pendantservice_interface.ServiceComponent;

public class DefaultPendantService implements ServiceComponent {
    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy() {

    }

    @Override public float getRatio() {
        return 0.6f;
    }

    @Override public void clearEventOutput() {

    }
}
