/*
 * Value pair of a host and a port, where a negative port marks a host-only value that prints
 * without a port.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * host & port (如果port为负数，那么它相当于只是host)
 */
public final class HostPort
{
    public String host;
    public int    port;

    public HostPort(String host, int port) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39097, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, host, port);
            return;
        }
        this.host = host;
        this.port = port;
    }

    @Override
    public final boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39097, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, obj);
        }
        if (!(obj instanceof HostPort)) {
            return false;
        }
        HostPort hostPort = (HostPort) obj;
        String otherHost = hostPort.host;
        String ownHost = this.host;
        // Hosts compare by string content and ports numerically; an instance whose host is null
        // equals nothing, not even itself.
        return otherHost != null && ownHost != null && otherHost.equals(ownHost) && hostPort.port == this.port;
    }

    @Override
    public final String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39097, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Example: ("a", -1) prints "a", ("a", 80) prints "a:80", and port 0 still prints "a:0"
        // since only negative ports are dropped.
        if (this.port < 0) {
            return this.host;
        }
        return this.host + ":" + this.port;
    }
}
