// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): a media item to play: class, title, creator, date, address and resource.
package org.cybergarage.upnp.std.av.server.object.item;

import org.cybergarage.xml.AttributeList;

public class c_2 {

    private String upnpClass;

    private String title;

    private String creator;

    private String date;

    private String url;

    private String resource;

    private String protocolInfo;

    private AttributeList resourceAttributes;

    private int id;

    private int parentId;

    private int restricted;

    public void setUPnPClass(String upnpClass) {
        this.upnpClass = upnpClass;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setParentID(int parentId) {
        this.parentId = parentId;
    }

    public void setRestricted(int restricted) {
        this.restricted = restricted;
    }

    public void ʼʊ(String url) {
        this.url = url;
    }

    public String ʼˉ() {
        return url;
    }

    /** Sets the item's resource with its protocol info and attributes. */
    public void setResource(String resource, String protocolInfo, AttributeList attributes) {
        this.resource = resource;
        this.protocolInfo = protocolInfo;
        this.resourceAttributes = attributes;
    }

    public String getCreator() {
        return creator;
    }

    public String getDate() {
        return date;
    }

    public String getResource() {
        return resource;
    }
}
