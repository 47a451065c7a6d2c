package com.tencent.monet.gles;

/**
 * Stand-in for Monet's EGL context holder (the GL renderer is not in this build): it names the
 * context and never makes one current.
 */
public class GlContext {

    private final String name;

    public GlContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
