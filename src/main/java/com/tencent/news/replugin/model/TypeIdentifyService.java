/*
 * Converts Parcelable objects passed to it by picking a Converter according to the parcel's
 * runtime class. Services register converters by class name through register, and init publishes
 * this object under "type_service". getConvertedParcelable then finds a converter whose named
 * class the parcel's class is assignable to, remembers that choice per concrete class in cache,
 * and returns the converter's result. Converters must be registered before the first lookup of a
 * class, because a cached choice is never looked up again.
 */
package com.tencent.news.replugin.model;

import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.ITypeIdentifyService;
import com.tencent.news.log.LogFacade;

import java.util.HashMap;
import java.util.Map;

public class TypeIdentifyService implements ITypeIdentifyService {

    private static final String TAG = "TypeService";

    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25171, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.setService(this);
        serviceProvider.addFitCode("0.1");
        serviceProvider.register("type_service");
    }

    /**
     * Maps a class name to its converter and is filled by register; a second registration for the
     * same name replaces the first.
     */
    private HashMap<String, Converter> map;
    /**
     * Maps a concrete parcel class to the converter found for it. Only matches are stored, so a
     * class with no matching converter is searched again on every call.
     */
    private HashMap<Class, Converter> cache;

    public TypeIdentifyService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25171, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        map = new HashMap();
        cache = new HashMap();
    }

    public static interface Converter {
        public abstract Parcelable convert(Parcelable p, ClassLoader loader);
    }

    public void register(String clzName, Converter delegate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25171, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, clzName, delegate);
            return;
        }
        map.put(clzName, delegate);
    }

    @Override
    public Parcelable getConvertedParcelable(Parcelable p, ClassLoader loader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25171, (short) 2);
        if (redirector != null) {
            return (Parcelable) redirector.redirect((short) 2, this, p, loader);
        }
        if (p == null) {
            return null;
        }
        Class<? extends Parcelable> clz = p.getClass();
        Converter delegate = cache.get(clz);
        if (delegate == null) {
            // pick a converter whose registered class is assignable from the parcel's class
            ClassLoader cloader = p.getClass().getClassLoader();
            // Names are resolved with the parcel's own class loader, not the loader argument, so a
            // name that loader cannot load is skipped through the empty catch. The loop does not
            // stop at a match: if several registered classes fit, the last one visited is kept,
            // and HashMap order decides which one that is.
            for (Map.Entry<String, Converter> entry : map.entrySet()) {
                Class cls = null;
                try {
                    cls = cloader.loadClass(entry.getKey());
                } catch (ClassNotFoundException e) {

                }
                if (cls != null && cls.isAssignableFrom(clz)) {
                    delegate = entry.getValue();
                    cache.put(clz, delegate);
                }

            }
        }

        if (delegate != null) {
            // The loader argument is used only here, by the chosen converter.
            Parcelable plugarticle = delegate.convert(p, loader);
            return plugarticle;
        }

        // Reached when no registered class fits; the caller gets null, not the original parcel.
        LogFacade.warnMessage(TAG, "can not convert parcel " + p);

        return null;
    }

    @Override
    public String invoke(String s, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse runtimeResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25171, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, s, hashMap, runtimeResponse);
        }
        // String commands are not supported: invoke yields null and stringOnly reports false.
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25171, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }
}
