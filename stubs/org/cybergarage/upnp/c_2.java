// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): one extra argument sent along with a command: name, value and direction.
package org.cybergarage.upnp;

public class c_2 {

    private String name;

    private String value;

    private String direction;

    public void ˎ(String name) {
        this.name = name;
    }

    public void ˑ(String value) {
        this.value = value;
    }

    public void ˋ(String direction) {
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
