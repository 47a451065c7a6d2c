package com.tencent.thumbplayer.api.capability;

/**
 * Stand-in for the player engine's description of one DRM type on the device: its security level.
 */
public class TPDrmCapAttribute {

    private final String securityLevel;

    public TPDrmCapAttribute(String securityLevel) {
        this.securityLevel = securityLevel;
    }

    public String getSecurityLevel() {
        return securityLevel;
    }
}
