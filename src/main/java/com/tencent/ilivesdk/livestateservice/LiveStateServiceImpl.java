/*
 * Live state component whose lifecycle methods and setListener all have empty bodies, so creating,
 * destroying or registering a listener changes nothing and no state is stored.
 */
package com.tencent.ilivesdk.livestateservice;

import android.content.Context;

import com.tencent.ilivesdk.livestateservice_interface.LiveStateInterface;
import com.tencent.ilivesdk.livestateservice_interface.LiveStateListener;

public class LiveStateServiceImpl implements LiveStateInterface {

    @Override
    public void onCreate(Context context) {

    }



    @Override
    public void onDestroy() {

    }

    @Override
    public void clearEventOutput() {

    }

    public void setListener(LiveStateListener listener) {

    }
}
