package com.tencent.monet.api.module;

/**
 * A picture effect of Monet (grayscale, VR, super resolution ...), as the host sees it.
 */
public interface IMonetModule {

    /** The kind of module (its class's registered name). */
    String getModuleType();
}
