/*
 * Holds the URL, name, type and size of one resource to preload, as public fields with matching
 * getters.
 */
package com.tencent.ams.fusion.service.splash.preload.resource;

public final class PreloadResource {

    public String name;
    public String url;
    public int type;
    public int size;

    public PreloadResource() {
    }

    public PreloadResource(String url, String name, int type) {
        // The three-argument form passes a size of 0, so a resource built without a size reports 0
        // from getSize.
        this(url, name, type, 0);
    }

    public PreloadResource(String url, String name, int type, int size) {
        this.url = url;
        this.name = name;
        this.type = type;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
