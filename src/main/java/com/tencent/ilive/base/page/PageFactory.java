package com.tencent.ilive.base.page;

import android.util.Log;

import com.tencent.ilive.base.page.fragment.LiveFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the live pages: each page type is registered with the fragment class that shows it, and
 * createFragment makes a new fragment of that class for the page type with the given arguments.
 */
public final class PageFactory {
    private static final String TAG = "PageFactory";
    private static final Map<Integer, Class<? extends LiveFragment>> pageClasses = new ConcurrentHashMap<>();

    private PageFactory() {
    }

    /** A second registration for the same page type replaces the first. */
    public static void registerPage(int pageType, Class<? extends LiveFragment> pageClass) {
        if (pageClass != null) {
            pageClasses.put(pageType, pageClass);
        }
    }

    public static boolean isRegistered(int pageType) {
        return pageClasses.containsKey(pageType);
    }

    /**
     * Null when no class is registered for the page type or it cannot be instantiated (the class
     * needs a public no-argument constructor).
     */
    public static LiveFragment createFragment(int pageType, PageArgs args) {
        Class<? extends LiveFragment> pageClass = pageClasses.get(pageType);
        if (pageClass == null) {
            Log.e(TAG, "no page registered for page type " + pageType);
            return null;
        }
        LiveFragment fragment;
        try {
            fragment = pageClass.newInstance();
        } catch (Exception e) {
            Log.e(TAG, "cannot create page " + pageClass.getName(), e);
            return null;
        }
        fragment.setPageType(pageType);
        fragment.setPageArgs(args);
        return fragment;
    }
}
