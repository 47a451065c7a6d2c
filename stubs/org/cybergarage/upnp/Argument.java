// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): one extra argument sent along with a command: name, value and direction.
package org.cybergarage.upnp;

public class Argument {

    private String name;

    private String value;

    private String direction;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDirection() {
        return direction;
    }
}
