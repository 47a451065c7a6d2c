package talvarix.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Details of an installed package as named values (pkgName, appName, version, permissions ...).
 */
public final class PackageInfo2 {

    public final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public String getVersion() {
        return (String) values.get("version");
    }
}
