package com.tencent.rdelivery;

import com.tencent.rdelivery.listener.RDeliveryListener;

/**
 * Something that pulls its remote configs from the server on request (the remote config client
 * {@link RDelivery} is one); listener (may be null) hears how the pull went.
 */
public interface FetchTask {

    void requestFullRemoteData(RDeliveryListener listener);
}
