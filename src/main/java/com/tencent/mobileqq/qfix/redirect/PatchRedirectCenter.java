package com.tencent.mobileqq.qfix.redirect;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Where every method of the app asks whether a hot-fix patch replaces it. The patch loader
 * registers one redirector a patched class id; with none registered, the method runs its own code.
 */
public class PatchRedirectCenter {

    private static final ConcurrentHashMap<Integer, IPatchRedirector> redirectors = new ConcurrentHashMap<>();

    public static IPatchRedirector getRedirector(int classId, short methodId) {
        return redirectors.get(classId);
    }

    public static void setRedirector(int classId, IPatchRedirector redirector) {
        if (redirector == null) {
            redirectors.remove(classId);
        } else {
            redirectors.put(classId, redirector);
        }
    }
}
