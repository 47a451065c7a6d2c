/*
 * Hostname lookup that may throw UnknownHostException; VolleyManager passes it to the queue
 * factory.
 */
package com.tencent.qqlivetv;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface HostResolver{
    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
