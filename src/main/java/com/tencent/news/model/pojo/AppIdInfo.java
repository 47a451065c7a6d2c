/*
 * Stores a string-to-string app id map and an integer counter that defaults to 100, with getters
 * and setters for both. Every accessor first looks up a PatchRedirectCenter redirector and, when
 * one is returned, uses its result instead of the field.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.HashMap;

public class AppIdInfo implements Serializable {
    private static final long serialVersionUID = 3456437050933891815L;
    private HashMap<String, String> fileSize;
    private int lastNum;
    private HashMap<String, String> mapAppId;

    public AppIdInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25302, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        } else {
            // Skipped when a redirector handles construction, in which case lastNum stays 0 unless
            // the redirector sets it.
            this.lastNum = 100;
        }
    }

    public int getLastNum() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25302, (short) 4);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue() : this.lastNum;
    }

    /**
     * The local path never returns null: a null map, whether at start or after setMapAppId(null),
     * is replaced by a new empty HashMap that is stored and returned, so entries a caller puts
     * into it stay in this object.
     */
    public HashMap<String, String> getMapAppId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25302, (short) 2);
        if (iPatchRedirector != null) {
            return (HashMap) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        if (this.mapAppId == null) {
            this.mapAppId = new HashMap<>();
        }
        return this.mapAppId;
    }

    public void setLastNum(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25302, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, i);
        } else {
            this.lastNum = i;
        }
    }

    public void setMapAppId(HashMap<String, String> hashMap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25302, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) hashMap);
        } else {
            this.mapAppId = hashMap;
        }
    }
}
