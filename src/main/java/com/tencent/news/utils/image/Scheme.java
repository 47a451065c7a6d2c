package com.tencent.news.utils.image;

/**
 * Uri schemes of image sources; wrap turns a plain path into a uri of the scheme.
 */
public enum Scheme {
    FILE("file://");

    private final String prefix;

    Scheme(String prefix) {
        this.prefix = prefix;
    }

    public String wrap(String path) {
        if (path == null || path.startsWith(prefix)) {
            return path;
        }
        return prefix + path;
    }
}
