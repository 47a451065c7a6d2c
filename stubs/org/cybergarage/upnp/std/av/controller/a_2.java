// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): the commands a media controller sends a renderer; no renderer can be reached here, so each command gets no reply (null, false, or -1).
package org.cybergarage.upnp.std.av.controller;

import org.cybergarage.upnp.e;

import java.util.List;

public class a_2 {

    /** Result of a command that got no reply. */
    public static final int NO_REPLY = -1;

    /** The transport state and speed a renderer reports. */
    public static class b {

        public String ʻ;

        public String ʼ;
    }

    /** The position and duration a renderer reports. */
    public static class a_3 {

        private String position;

        private String duration;

        public void ʽ(String position) {
            this.position = position;
        }

        public void ʾ(String duration) {
            this.duration = duration;
        }

        public String ʻ() {
            return position;
        }

        public String ʼ() {
            return duration;
        }
    }

    /** Sets what to play: 0 when accepted. */
    public int ʼˊ(e renderer, org.cybergarage.upnp.std.av.server.object.item.c_2 item,
                  List<org.cybergarage.upnp.std.av.server.object.item.a_2> itemNodes, List<org.cybergarage.upnp.Argument> arguments) {
        return NO_REPLY;
    }

    /** Plays: 0 when done. */
    public int ʼˈ(e renderer) {
        return NO_REPLY;
    }

    public boolean ʼˆ(e renderer) {
        return false;
    }

    public boolean ʼˎ(e renderer) {
        return false;
    }

    public boolean ʼˉ(e renderer, String position) {
        return false;
    }

    public boolean ʼˋ(e renderer, int volume) {
        return false;
    }

    /** The volume, or null without a reply. */
    public String ʼʾ(e renderer) {
        return null;
    }

    /** The volume range, or null without a reply. */
    public String ʼʿ(e renderer) {
        return null;
    }

    /** The transport state, also written into info; null without a reply. */
    public String ʼʽ(e renderer, b info) {
        return null;
    }

    /** Reads position and duration into info; false without a reply. */
    public boolean ʻⁱ(e renderer, a_3 info) {
        return false;
    }

    /** The media's duration, or null without a reply. */
    public String ʻᵢ(e renderer) {
        return null;
    }
}
