package talvarix.internal;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the installer of the SDK's gourd plug-in host, which installs downloaded plug-in
 * packages and keeps the ones running, keyed "id_gVersion"; that host is an engine this build does
 * not rebuild (see GourdManager). No plug-in is installed or run, so the running map is empty.
 */
public final class GourdInstaller {

    private GourdInstaller() {
    }

    public static Map<String, Object> getRunningMap() {
        return Collections.emptyMap();
    }
}
