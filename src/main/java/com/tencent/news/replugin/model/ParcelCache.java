/*
 * Keeps shared Parcelable payloads in a table keyed by an int token, each with a reference count,
 * and offers two converters that rebuild or look up payloads for a given class loader. Every
 * method first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call
 * and its arguments to it instead of running the body below. alloc stores a payload with count 1,
 * copy adds a reference, release drops one and evicts the token at zero, and getObject reads
 * without touching the count. TokenResolver ends in getObject, so it only finds payloads that are
 * still held between alloc and the last release.
 */
package com.tencent.news.replugin.model;

import android.os.Parcelable;
import android.util.SparseArray;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.SLog;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class ParcelCache<T extends Parcelable> {

    /**
     * Pairs one payload with the number of holders that have not yet released it.
     */
    public class CacheEntry<T> {

        public T payload;
        /**
         * Only changed through increment and decrement, which the outer class calls from its
         * synchronized methods, so updates on one cache are serialized by the cache's lock.
         */
        public volatile int refCount;

        public CacheEntry() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25165, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ParcelCache.this);
            }
        }

        /**
         * Pre-increment, so the returned value is the count after the change; alloc on a fresh
         * entry therefore yields 1.
         */
        public final int increment() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25165, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this);
            }
            return ++refCount;
        }

        /**
         * Returns the count after the change, which release compares against zero to decide
         * eviction.
         */
        public final int decrement() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25165, (short) 2);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 2, this);
            }
            return --refCount;
        }
    }

    /**
     * Token to entry map; SparseArray avoids boxing the int keys.
     */
    public SparseArray<CacheEntry<T>> cache;

    public ParcelCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25167, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        cache = new SparseArray<>();
    }

    /**
     * A fresh entry starts at 0 and is raised to 1 here; allocating a token that already exists
     * replaces the old entry and discards its count.
     */
    public synchronized void alloc(int token, T payload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25167, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, token, payload);
            return;
        }
        CacheEntry<T> entry = new CacheEntry<>();
        entry.payload = payload;
        cache.put(token, entry);
        refIncrement(entry);
    }

    /**
     * The token must already be present: a missing token gives a null entry, and the increment
     * call on it throws NullPointerException. Example: after alloc the count is 1, and copy makes
     * it 2 and returns the same payload object.
     */
    public synchronized T copy(int token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25167, (short) 3);
        if (redirector != null) {
            return (T) redirector.redirect((short) 3, this, token);
        }
        CacheEntry<T> entry = cache.get(token);
        refIncrement(entry);
        return entry.payload;
    }

    /**
     * Read-only lookup that leaves the count unchanged and returns null for an unknown token.
     */
    public synchronized T getObject(int token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25167, (short) 5);
        if (redirector != null) {
            return (T) redirector.redirect((short) 5, this, token);
        }
        CacheEntry<T> entry = cache.get(token);
        return null != entry ? entry.payload : null;
    }

    /**
     * Example: count 2 becomes 1 and the entry stays; the next release brings it to 0 and removes
     * the token. As with copy, the token must be present.
     */
    public synchronized void release(int token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25167, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, token);
            return;
        }
        CacheEntry entry = cache.get(token);
        if (refDecrement(entry) <= 0) {
            cache.remove(token);
        }
    }

    private static int refIncrement(ParcelCache.CacheEntry entry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25165, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, entry);
        }
        return entry.increment();
    }

    private static int refDecrement(ParcelCache.CacheEntry entry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25165, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, entry);
        }
        return entry.decrement();
    }

    /**
     * Builds a new payload by calling a public constructor of the named class that takes one
     * Parcelable, with the class resolved through the caller's loader.
     */
    public class ConstructorResolver implements TypeIdentifyService.Converter {

        public HashMap<ClassLoader, Constructor> constructorCache;
        public String className;

        public ConstructorResolver(String name) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25164, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ParcelCache.this, name);
                return;
            }
            constructorCache = new HashMap<>();
            className = name;
        }

        @Override
        public Parcelable convert(Parcelable object, ClassLoader loader) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25164, (short) 2);
            if (redirector != null) {
                return (Parcelable) redirector.redirect((short) 2, this, object, loader);
            }
            // The same class name can resolve to a different class under each loader, so
            // constructors are cached per loader.
            Constructor constructor = constructorCache.get(loader);

            if (null == constructor) {
                try {
                    constructor = loader.loadClass(className).getConstructor(Parcelable.class);

                    constructorCache.put(loader, constructor);
                } catch (Exception e) {
                    // A failed lookup is only logged and not cached, so the next call with this
                    // loader tries again; this call then returns null.
                    SLog.logException(e);
                }
            }

            Parcelable result = null;
            if (null != constructor) {
                try {
                    // Any failure inside the constructor is logged and turns into a null result.
                    result = (Parcelable) constructor.newInstance(object);
                } catch (Exception e) {
                    SLog.logException(e);
                }
            }

            return result;
        }
    }

    /**
     * Finds an already cached payload by reading the token that the given parcelable reports and
     * looking it up in this cache.
     */
    public class TokenResolver implements TypeIdentifyService.Converter {

        public HashMap<ClassLoader, Method> methodCache;
        public String methodName;

        public TokenResolver(String name) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25166, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ParcelCache.this, name);
                return;
            }
            methodCache = new HashMap<>();
            methodName = name;
        }

        @Override
        public Parcelable convert(Parcelable parcelable, ClassLoader loader) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25166, (short) 2);
            if (redirector != null) {
                return (Parcelable) redirector.redirect((short) 2, this, parcelable, loader);
            }

            Parcelable result = null;
            Method method = null;

            // retrieve getToken method, getToken is an instance method
            ClassLoader bodyLoader = parcelable.getClass().getClassLoader();
            // The loader used is the one that defined the parcelable's class, not the loader
            // argument, and the class that is loaded is the one named by methodName.
            if (null == (method = methodCache.get(bodyLoader))) {
                try {
                    // search body holded token
                    method = bodyLoader.loadClass(methodName).getMethod("getToken"); // NoSuchMethodException
                } catch (Exception e) {
                    SLog.logException(e);
                    // Returns null at once when the class or its public no-arg getToken cannot be
                    // found.
                    return null;
                }
            }

            if(method != null) {
                try {
                    // The result is unboxed as an Integer and used as the token; getObject gives
                    // null for an unknown token and does not add a reference.
                    int token = (Integer) o.ʻ(method, parcelable);
                    result = getObject(token);
                } catch (Exception e) {
                    SLog.logException(e);
                }
            }

            return result;
        }
    }
}
