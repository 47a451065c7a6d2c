package com.tencent.ams.mosaic.load;

/**
 * Stands in for the dynamic ad engine's description of one QuickJS native library build (where to
 * fetch it). Only the type is needed so far.
 */
public class QuickJSSoConfig {
}
