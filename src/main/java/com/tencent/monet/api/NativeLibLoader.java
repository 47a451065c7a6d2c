package com.tencent.monet.api;

/**
 * Loader for native libraries.
 */
public interface NativeLibLoader {
    /**
     * Loads a native library.
     * @param libName the name of the library
     * @param libPath the path of the library
     * @return true if this loader has successfully loaded the library
     */
    boolean loadLib(String libName, String libPath);
}
