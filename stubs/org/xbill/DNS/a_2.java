// Stand-in for dnsjava's address lookup (outside code, not served): looks a host name up through the system resolver.
package org.xbill.DNS;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class a_2 {

    /** All addresses of hostname; throws UnknownHostException if it has none. */
    public static InetAddress[] ʾ(String hostname) throws UnknownHostException {
        if (hostname == null || hostname.isEmpty()) {
            throw new UnknownHostException("no host name");
        }
        return InetAddress.getAllByName(hostname);
    }
}
