/*
 * Supplies addresses for a hostname; a null or empty result makes AppHttpDns fall back.
 */
package com.tencent.qqlivetv;

import java.net.InetAddress;
import java.util.List;

public interface DnsProvider {
    List<InetAddress> lookup(String hostname);
}
