/*
 * Starts router registration through reflection: init hands Loader's public no-argument init
 * method to o.ʻ, and initModule does the same for a RouterEntry class found from a module name.
 */
package com.tencent.news.qnrouter.utils;

import com.tencent.news.qnrouter.Loader;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Method;

/**
 * 支持模块化
 */
public class RouterInitializer {

    public static boolean debugMode;

    public static void init(boolean debug){
        RouterInitializer.debugMode = debug;
        try {
            Method init = Loader.class.getMethod("init");
            o.ʻ(init, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Reflection failures are printed, and only in debug mode do they stop start-up as a
            // RuntimeException.
            if(debugMode){
                throw new RuntimeException(e);
            }
        }
    }

    public static void initModule(String module) throws ReflectiveOperationException{
        // A module name news-detail_x becomes the package suffix newsdetailx, and any missing
        // class or method throws to the caller.
        String pkg = "com.tencent.news." + stripSeparators(module);
        String clsName = pkg + "." + "RouterEntry";
        Class<?> entry = Class.forName(clsName);
        Method initImplMethod = entry.getMethod("init");
        o.ʻ(initImplMethod, null);
    }

    public static String stripSeparators(String segment) {
        if (segment == null || segment.isEmpty()) return segment;
        // Null and empty names come back unchanged; neither - nor _ is special in a regex, so both
        // are removed literally.
        return segment.replaceAll("-", "").replaceAll("_", "");
    }

    public static boolean isDebug() {
        return debugMode;
    }
}
