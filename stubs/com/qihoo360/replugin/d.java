// Stand-in for RePlugin (outside code, not served): a plug-in's class loader, a plain dex class loader.
package com.qihoo360.replugin;

import dalvik.system.DexClassLoader;

public class d extends DexClassLoader {

    public d(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }
}
