/*
 * Supplies fixed connection settings to its SharkServerConfig superclass: host lists, HTTP and
 * HTTPS base URLs, IPv4 and IPv6 addresses, an app name, a public key string, an environment type
 * and a flag. Every list getter chooses between a test and a production value through
 * isTestEnvironment, so env 1 selects test entries and any other value selects production. Each
 * list getter builds a new single-element list per call. Every method can instead be served by a
 * patch redirector under class id 38907 with that method's own index.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public final class ServerAddressProvider extends SharkServerConfig {
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
        }
    }

    public ServerAddressProvider() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int) 38907, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Only env == 1 counts as test, so 0, 2 or negative values all take the production branches of
     * the getters.
     */
    public static boolean isTestEnvironment(int env) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 14);
        return redirector != null ? (Boolean) redirector.redirect((short) 14, new Object[]{Integer.valueOf(env)}) : env == 1;
    }

    @Override
    public final String getAppName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 5);
        return redirector != null ? (String) redirector.redirect((short) 5, this) : "YOUR_APP_ID";
    }

    @Override
    public final List<String> getBackupHosts(int env) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, this, env);
        } else {
            // A fresh list is built on each call, so a caller that modifies the result does not
            // affect later calls.
            ArrayList hosts = new ArrayList();
            String host;
            if (isTestEnvironment(env)) {
                host = "dev-gateway-v6.example:8080";
            } else {
                host = "gateway-v6.example:8001";
            }

            hosts.add(host);
            return hosts;
        }
    }

    /**
     * Without a redirector this reports 1, which isTestEnvironment treats as the test environment.
     */
    @Override
    public final int getEnvType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 2);
        return redirector != null ? (Integer) redirector.redirect((short) 2, this) : 1;
    }

    @Override
    public final int getFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 3);
        return redirector != null ? (Integer) redirector.redirect((short) 3, this) : 0;
    }

    @Override
    public final List<String> getHosts(int env) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this, env);
        } else {
            ArrayList hosts = new ArrayList();
            String host;
            if (isTestEnvironment(env)) {
                host = "dev-gateway.example:8001";
            } else {
                host = "gateway.example:8002";
            }

            hosts.add(host);
            return hosts;
        }
    }

    /**
     * Returns the same base URL as getHttpsUrls for each env, and both use the https scheme.
     */
    @Override
    public final List<String> getHttpUrls(int env) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this, env);
        } else {
            ArrayList urls = new ArrayList();
            String url;
            if (isTestEnvironment(env)) {
                url = "https://dev-web.example";
            } else {
                url = "https://web.example";
            }

            urls.add(url);
            return urls;
        }
    }

    @Override
    public final List<String> getHttpsUrls(int env) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, this, env);
        } else {
            ArrayList urls = new ArrayList();
            String url;
            if (isTestEnvironment(env)) {
                url = "https://dev-web.example";
            } else {
                url = "https://web.example";
            }

            urls.add(url);
            return urls;
        }
    }

    /**
     * Differs from getHttpsUrls only in the -v4 host names.
     */
    @Override
    public final List<String> getHttpsUrls4(int env) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, this, env);
        } else {
            ArrayList urls = new ArrayList();
            String url;
            if (isTestEnvironment(env)) {
                url = "https://dev-web-v4.example";
            } else {
                url = "https://web-v4.example";
            }

            urls.add(url);
            return urls;
        }
    }

    @Override
    public final List<String> getIpList(int env, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this, env, index);
        } else {
            ArrayList addresses = new ArrayList();
            String address;
            if (isTestEnvironment(env)) {
                if (index != 0) {
                    if (index != 1) {
                        address = "203.0.113.10:8001";
                    } else {
                        address = "203.0.113.11:8001";
                    }
                } else {
                    address = "203.0.113.12:8001";
                }
            } else if (index != 0) {
                if (index != 1) {
                    address = "203.0.113.20:8002";
                } else {
                    address = "203.0.113.21:8002";
                }
            } else {
                address = "203.0.113.22:8002";
            }

            addresses.add(address);
            return addresses;
        }
    }

    /**
     * In the test environment index is ignored and one address is returned. In production the
     * index maps as in getIpList; for example, index 1 yields 2001:db8::21:8001 and index 7 yields
     * 2001:db8::20:8001.
     */
    @Override
    public final List<String> getIpv6List(int env, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this, env, index);
        } else {
            ArrayList addresses = new ArrayList();
            String address;
            if (isTestEnvironment(env)) {
                address = "2001:db8::10:8080";
            } else if (index != 0) {
                if (index != 1) {
                    address = "2001:db8::20:8001";
                } else {
                    address = "2001:db8::21:8001";
                }
            } else {
                address = "2001:db8::10:8001";
            }

            addresses.add(address);
            return addresses;
        }
    }

    /**
     * The returned value is a fixed Base64 string that is neither checked nor parsed here.
     */
    @Override
    public final String getPublicKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 4);
        return redirector != null ? (String) redirector.redirect((short) 4, this) : "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDEZeuYKttVR5bUvyZKLnTt5eEdln2FoqdpDG9/VYOC2jnXD5MSYPXH9vgGGaUjb/rEDScBdhTdCzVeoXaWbq0vOgg0sTk+fABQGVNvbEusyNkAx5GeFlcJRiQCe7ya5YcFe9u7Ojy7fzgG85C55vTRrRT+fX3Oh6vsHzKnwQ9mjwIDAQAB";
    }

    /**
     * Reads ConfigKeys.ENABLE_FEATURE from the KeyValueStore found through ServiceLocator2, and
     * defaults to false when the key is absent.
     */
    @Override
    public final boolean isFeatureEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38907, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        } else {
            boolean enabled;
            try {
                // Any Throwable from the lookup or the read is printed and swallowed. A missing
                // store is treated the same way, so every failure reads as disabled.
                KeyValueStore store = ServiceLocator2.get(KeyValueStore.class);
                if (store != null) {
                    enabled = store.getBoolean(ConfigKeys.ENABLE_FEATURE, false);
                    return enabled;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            enabled = false;
            return enabled;
        }
    }
}
