/*
 * Validates IP address strings and works out which IP stacks the device can use. Both validators
 * are pure string checks, and isIpv6Address calls isIpv4Address for a dotted last group.
 * detectIpStackType scans interfaces that are up and, when the local picture is mixed or empty,
 * falls back to isIpv4Reachable and isIpv6Reachable, each of which sends one datagram through
 * isReachable. Its result is cached in ipStackType, which getIpStackType reads first. Every method
 * first asks the patch redirector for its id and, when one is registered, returns its result
 * instead of running the local body.
 */
package talvarix.internal;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

public final class NetworkUtils2 {
    /**
     * Cached stack type: 0 means not yet known or nothing usable, 1 IPv4 only, 2 IPv6 only, 3
     * both. In this class only the static initializer and detectIpStackType write it, so a 0
     * result makes getIpStackType run detection again on its next call.
     */
    public static int ipStackType;

    static {
        // When a redirector is registered, the redirected call replaces the default setup;
        // otherwise the cache starts at 0, the not-detected value.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39186, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            ipStackType = 0;
        }
    }

    public static boolean isIpv4Address(String addr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39186, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, addr);
        }
        if (TextUtils.isEmpty(addr)) {
            return false;
        }
        try {

            if (addr.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {

                String[] values = addr.split("\\.");
                if (values.length < 4) {
                    return false;
                }
                if (Integer.parseInt(values[0]) <= 255 && Integer.parseInt(values[1]) <= 255 &&
                        Integer.parseInt(values[2]) <= 255 && Integer.parseInt(values[3]) <= 255) {
                    return true;
                }
            }
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * Checks colon-hex text block by block. At most one :: is allowed, a single leading or
     * trailing colon is rejected, and each group must be one to four hex digits. A dotted last
     * group must be valid IPv4 and counts as two blocks. Without :: exactly eight blocks are
     * needed; with it, eight or fewer.
     */
    public static boolean isIpv6Address(String addr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39186, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, addr);
        }
        if (TextUtils.isEmpty(addr)) {
            return false;
        }

        boolean isZipFormat = addr.contains("::");

        // Two separate :: runs, as in 1::2::3, leave the compressed span ambiguous, so they are
        // rejected before splitting.
        if (isZipFormat && addr.indexOf("::") != addr.lastIndexOf("::")) {
            return false;
        }
        if ((addr.startsWith(":") && !addr.startsWith("::")) ||
                (addr.endsWith(":") && !addr.endsWith("::"))) {
            return false;
        }
        // split drops trailing empty strings, which is why the :: cases below rebuild the list.
        // For ::1 the split gives "", "", "1", and removing the first entry leaves "", "1". For
        // 1:: the split gives just "1", and an empty entry is appended. Either way the compressed
        // run ends up as one empty entry.
        String[] strs = addr.split(":");
        if (isZipFormat) {
            List<String> parts = new ArrayList<String>(Arrays.asList(strs));
            if (addr.endsWith("::")) {
                parts.add("");
            } else if (addr.startsWith("::") && !parts.isEmpty()) {
                parts.remove(0);
            }
            strs = parts.toArray(new String[parts.size()]);
        }
        if (strs.length > 8) {
            return false;
        }
        int blockCount = 0;
        int emptyBlockCount = 0;
        // Each empty entry stands for the :: run and counts as one block; a second empty entry in
        // a row is rejected.
        for (int i = 0; i < strs.length; i++) {
            String part = strs[i];

            if (part.length() == 0) {
                ++emptyBlockCount;
                if (emptyBlockCount > 1) {
                    return false;
                }
            } else {
                emptyBlockCount = 0;

                // Only the final group may be dotted, as in ::ffff:1.2.3.4. That group adds two
                // blocks and skips the usual increment, so this address totals four: one for the
                // empty entry, one for ffff and two for the dotted part.
                if (i == strs.length - 1 && part.contains(".")) {
                    if (!isIpv4Address(part)) {
                        return false;
                    }
                    blockCount += 2;
                    continue;
                }
                if (part.length() > 4) {
                    return false;
                }

                try {
                    // Parsing with radix 16 also accepts a sign, so -1 is parsed and then rejected
                    // by the range check; non-hex text throws and is rejected.
                    int block = Integer.parseInt(part, 16);
                    if (block < 0 || block > 0xFFFF) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            blockCount++;
        }
        if (blockCount > 8) {
            return false;
        }
        // For example, 1:2:3:4:5:6:7 has seven blocks and no ::, so it fails, while 1::7 totals
        // three blocks and passes.
        if (blockCount < 8 && !isZipFormat) {
            return false;
        }
        return true;
    }

    /**
     * Classifies the device's usable IP stacks. It looks for non-loopback IPv4 addresses and for
     * IPv6 addresses that are not wildcard, loopback or link-local, so a lone fe80:: address does
     * not count. If exactly one family is seen, that family is the result; if both or neither are
     * seen, the datagram probes decide. Any throwable, such as a null enumeration, yields 0. The
     * result is stored in ipStackType, except on SDK levels below 9, which return 1 at once
     * without caching.
     */
    @TargetApi(9)
    public static int detectIpStackType() {
        int type = 1;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39186, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1);
        }
        if (DeviceUtil.getSdkVersion() < 9) {
            return 1;
        }
        long t = System.currentTimeMillis();
        boolean hasV4 = false;
        boolean hasV6 = false;
        try {
            Enumeration<NetworkInterface> netInterfaces =
                    com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor.getNetworkInterfaces();
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface ifc = netInterfaces.nextElement();
                if (ifc.isUp()) {
                    List<InterfaceAddress> addresses = com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor.getInterfaceAddresses(ifc);
                    // Interfaces with no addresses are skipped before any address check.
                    if (addresses == null
                            || addresses.size() == 0) {
                        continue;
                    }
                    String ifName = ifc.getDisplayName();

                    for (int i = 0; i < addresses.size(); i++) {
                        InetAddress address = addresses.get(i).getAddress();
                        if (!address.isLoopbackAddress()) {
                            if (address instanceof Inet4Address) {
                                hasV4 = true;
                            } else if (address instanceof Inet6Address) {
                                Inet6Address address2 = (Inet6Address) address;
                                if (!address2.isAnyLocalAddress()
                                        && !address2.isLoopbackAddress()
                                        && !address2.isLinkLocalAddress()) {
                                    hasV6 = true;
                                }
                            }
                        }
                    }
                }
            }
            // Both or neither stack seen locally: decide by probing
            if ((hasV4 && hasV6) || (!hasV4 && !hasV6)) {
                boolean v4Reachable = isIpv4Reachable();
                boolean v6Reachable = isIpv6Reachable();
                if (v4Reachable && v6Reachable) {
                    type = 3;
                } else if (v4Reachable) {
                    type = 1;
                } else if (v6Reachable) {
                    type = 2;
                } else {
                    type = 0;
                }
            } else if ((hasV4)) {
                type = 1;
            } else {
                type = 2;
            }
        } catch (Throwable ex) {
            type = 0;
        }
        ipStackType = type;

        return type;
    }

    /**
     * Sends a zero-length UDP datagram to port 65535 from an unbound socket and returns true when
     * send does not throw. No reply is awaited, so true only shows that the local stack accepted
     * the packet for that address. The socket is closed in finally on both paths.
     */
    public static boolean isReachable(InetAddress address) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39186, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, address);
        }
        DatagramSocket sock = null;
        try {
            byte[] data = new byte[0];
            sock = new DatagramSocket(null);
            DatagramPacket pkt = new DatagramPacket(data, 0, address, 65535);
            sock.send(pkt);
        } catch (Throwable e) {

            return false;
        } finally {
            if (sock != null) {
                sock.close();
            }
        }

        return true;
    }

    /**
     * Returns the cached type when it is non-zero; otherwise it runs full detection, including the
     * probes when needed. On a device where detection gives 0, every call repeats that work.
     */
    public static int getIpStackType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39186, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2);
        }
        if (ipStackType != 0) {
            return ipStackType;
        }
        return detectIpStackType();
    }

    public static boolean isIpv4Reachable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39186, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        boolean isReachable = false;
        try {
            isReachable = isReachable(InetAddress.getByName("8.8.8.8"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return isReachable;
    }

    /**
     * Same probe for IPv6, using the literal 2000::0, an address in the global unicast range.
     */
    public static boolean isIpv6Reachable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39186, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        boolean isReachable = false;
        try {
            isReachable = isReachable(InetAddress.getByName("2000::0"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return isReachable;
    }
}
