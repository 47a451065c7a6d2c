/*
 * One step of the chain that ConnectionSelector walks: it either returns a connection itself or
 * defers through selector.proceed().
 */
package com.tencent.okhttp3.internal.connection.provider;

import com.tencent.okhttp3.internal.connection.RealConnection;

import java.io.IOException;

public interface ConnectionProvider {


    RealConnection connect(ConnectionSelector selector) throws IOException;
}
