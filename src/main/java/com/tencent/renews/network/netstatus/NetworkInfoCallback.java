/*
 * Lets a source of network details write its values into a NetworkStatus.Builder before the status
 * is built.
 */
package com.tencent.renews.network.netstatus;

public interface NetworkInfoCallback {

    void applyTo(NetworkStatus.Builder builder);

}
