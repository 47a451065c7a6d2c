/*
 * Process-wide slot for a DnsProvider; getProvider returns null until something sets provider.
 */
package com.tencent.qqlivetv;

import java.util.concurrent.atomic.AtomicReference;

public class DnsProviderHolder {
    public static final AtomicReference<DnsProvider> provider =new AtomicReference<>(null);
    public static synchronized  DnsProvider getProvider(){
        return provider.get();
    }
}
