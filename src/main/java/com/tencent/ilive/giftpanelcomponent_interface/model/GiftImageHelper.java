/*
 * Keeps a logo name per gift id and one set of image display options in static fields, so every
 * caller in the process shares them. putGiftLogoUrl writes an id's entry once, and findCachedUrl
 * reads it back. setGiftDisplayOptions and defaultDisplayOptions store and return the options.
 * Each method asks PatchRedirectCenter for a redirector first and, if one exists, hands the call
 * over and skips its own body.
 */
package com.tencent.ilive.giftpanelcomponent_interface.model;

import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide static cache of gift logo urls by id, plus one shared image option. clearCache() resets
 * both.
 */
public class GiftImageHelper {
    /**
     * Public and not final, so code may also assign it directly and bypass setGiftDisplayOptions.
     */
    public static ImageLoaderOptions imageLoader;
    /**
     * A plain HashMap with no locking, so use from several threads needs outside synchronization.
     */
    public static final Map<Integer, String> nameMap;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33444, (short) 7);
        // On this path nameMap is set to null and imageLoader keeps its default null.
        if (redirector != null) {
            redirector.redirect((short) 7);
            nameMap = null;
        } else {
            imageLoader = null;
            nameMap = new HashMap<>();
        }
    }

    public static void putGiftLogoUrl(int id, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33444, (short) 2);
        if (redirector != null) {
            // Arguments go to the redirector as an Object array with the id boxed.
            redirector.redirect((short) 2, new Object[]{Integer.valueOf(id), name});
            return;
        }
        // The first name registered for an id wins, and later puts for that id are ignored. Call
        // clearCache() before registering new names.
        if (!nameMap.containsKey(id)) {
            // A null name is stored too, and it still blocks later puts for that id.
            nameMap.put(id, name);
        }
    }

    public static String findCachedUrl(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33444, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, new Object[]{Integer.valueOf(id)});
        }
        // Returns null for an id never put, for one cleared, or for one stored with a null name.
        // For example, after putGiftLogoUrl(5, "a") and putGiftLogoUrl(5, "b"), this returns "a"
        // for 5.
        return nameMap.get(id);
    }

    public static ImageLoaderOptions defaultDisplayOptions() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33444, (short) 5);
        if (redirector != null) {
            return (ImageLoaderOptions) redirector.redirect((short) 5);
        }
        // Null until setGiftDisplayOptions is called, and null again after clearCache.
        return imageLoader;
    }

    public static void setGiftDisplayOptions(ImageLoaderOptions imageLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33444, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, imageLoader);
            return;
        }
        // The parameter shadows the static field, so the assignment names the class.
        GiftImageHelper.imageLoader = imageLoader;
    }

    public static void clearCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33444, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            return;
        }
        GiftImageHelper.imageLoader = null;
        nameMap.clear();
    }
}
