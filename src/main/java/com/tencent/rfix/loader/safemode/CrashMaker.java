/*
 * Deliberately triggers failures for safe-mode testing, controlled by debug boolean properties:
 * testCrash either throws an unchecked exception or corrupts the class loader's internal table and
 * then forces a class lookup through it.
 */
package com.tencent.rfix.loader.safemode;

import com.tencent.rfix.loader.debug.RFixDebug;
import com.tencent.rfix.loader.entity.RFixLoadResult;

import java.lang.reflect.Field;
import java.util.Random;

/**
 * Crash制造器
 */
public class CrashMaker {

    private static final boolean DBG = false;

    public static void makeCrashInP1(final RFixLoadResult result) {
    }

    public static void makeCrashInP2() {
    }

    public static void makeCrashInP3() {
    }

    /**
     * 若属性 crashKey 为 true 则直接抛出异常；
     * 若属性 crashKeyN 为 true 则破坏 ClassLoader 的 classTable 后加载随机类。
     */
    public static void testCrash(final String crashKey, final String crashKeyN) {
        // The first key is checked first, so when it is set the method throws and the second key
        // is never read.
        if (RFixDebug.getBooleanProp(crashKey)) {
            throw new RuntimeException("test crash " + crashKey);
        }
        if (RFixDebug.getBooleanProp(crashKeyN)) {
            try {
                final ClassLoader classLoader = RFixSafeModeKeeper.class.getClassLoader();
                final Field mClassLoaderCacheField = ClassLoader.class.getDeclaredField("classTable");
                mClassLoaderCacheField.setAccessible(true);
                final Random random = new Random();
                // A random long overwrites the table field, and the name below has random segments
                // so it cannot match any class already loaded, forcing a real lookup.
                mClassLoaderCacheField.setLong(classLoader, random.nextLong());
                classLoader.loadClass("a" + random.nextLong() + ".b" + random.nextLong() + ".c" + random.nextLong() + ".d" + random.nextLong());
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
                // Only these checked exceptions are caught and printed; anything else raised by
                // the lookup propagates to the caller.
                e.printStackTrace();
            }
        }
    }
}
