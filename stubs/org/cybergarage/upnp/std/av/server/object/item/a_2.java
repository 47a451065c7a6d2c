// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): one extra property of a media item: a name, a value and attributes.
package org.cybergarage.upnp.std.av.server.object.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {

    private final Map<String, String> attributes = new LinkedHashMap<>();

    private final Map<String, String> children = new LinkedHashMap<>();

    private String name;

    private String value;

    /** Drops the attributes. */
    public void removeAllAttributes() {
        attributes.clear();
    }

    /** Drops the child properties. */
    public void removeAllNodes() {
        children.clear();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
