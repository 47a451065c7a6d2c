package com.tencent.okhttp3.dns;

import java.net.UnknownHostException;
import java.util.Set;

/**
 * Implementations add to the shared set and may leave it unchanged when they resolve nothing.
 */
public interface HostLookup {

    /**
     * Adds the addresses resolved for {@code hostname} to {@code result}.
     */
    void lookup(String hostname, Set<DnsHolder> result) throws UnknownHostException;
}
