// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): a UPnP device and what its description tells (type, maker, model, addresses), kept as set.
package org.cybergarage.upnp;

import java.net.URI;

public class Device extends e {

    private final long createdAt = System.currentTimeMillis();

    private String udn;

    private String deviceType;

    private String manufacture;

    private String manufactureUrl;

    private String model;

    private String modelDescription;

    private String modelNumber;

    private String modelUrl;

    private String ipv4;

    private String ipv6;

    private String descriptionFile;

    private String descriptionFilePath;

    public void setFriendlyName(String name) {
        friendlyName = name;
    }

    public void setDeviceType(String type) {
        deviceType = type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public void setModelName(String model) {
        this.model = model;
    }

    public void setManufactureURL(String url) {
        manufactureUrl = url;
    }

    public void setModelDescription(String description) {
        modelDescription = description;
    }

    public void setModelNumber(String number) {
        modelNumber = number;
    }

    public void setModelURL(String url) {
        modelUrl = url;
    }

    public void ʼᐧ(String address) {
        ipv4 = address;
    }

    public void ʼᴵ(String address) {
        ipv6 = address;
    }

    /** The device's unique name; its location where none was read. */
    public String getUDN() {
        return udn != null ? udn : location;
    }

    public String getDescriptionFile() {
        return descriptionFile;
    }

    public String getDescriptionFilePath() {
        return descriptionFilePath;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getModelName() {
        return model;
    }

    /** Milliseconds since this device was made known. */
    public long getElapsedTime() {
        return System.currentTimeMillis() - createdAt;
    }

    public String getManufactureURL() {
        return manufactureUrl;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getModelURL() {
        return modelUrl;
    }

    public String ᵔᵔ() {
        return ipv4;
    }

    public String יי() {
        return ipv6;
    }

    /** The port of the device's location, or 0. */
    public int ʿʿ() {
        if (location == null || location.isEmpty()) {
            return 0;
        }
        try {
            int port = URI.create(location).getPort();
            return Math.max(port, 0);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
