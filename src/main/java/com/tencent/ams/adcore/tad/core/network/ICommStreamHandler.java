/*
 * Optional hook that writes the request body or reads the response; returning false makes
 * RequestJob fall back to its own default write or read.
 */
package com.tencent.ams.adcore.tad.core.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ICommStreamHandler {
	boolean send(OutputStream os, ICommCallback.CommResponse response, ICommCallback callback) throws IOException;
	boolean receive(InputStream is, long contentLenth, ICommCallback.CommResponse response, ICommCallback callback) throws IOException;
}
