// Stand-in for RePlugin (outside code, not served): lets an intent's extras be read with a plug-in's class loader, falling back to the host's.
package com.qihoo360.loader2;

import android.content.Intent;

public class x {

    public static void ʼ(final ClassLoader pluginLoader, final ClassLoader hostLoader, Intent intent) {
        if (intent == null) {
            return;
        }
        if (pluginLoader == null || pluginLoader == hostLoader) {
            intent.setExtrasClassLoader(hostLoader);
            return;
        }
        intent.setExtrasClassLoader(new ClassLoader(hostLoader) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                return pluginLoader.loadClass(name);
            }
        });
    }
}
