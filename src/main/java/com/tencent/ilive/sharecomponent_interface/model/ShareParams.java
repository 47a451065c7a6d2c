/*
 * Mutable holder for one share request: text fields, jump and image URLs, mini-program id and
 * path, two flags and a string map of extras.
 */
package com.tencent.ilive.sharecomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;

public class ShareParams {
    public String content;
    public HashMap<String, String> extras;
    public boolean isFromLive;
    public boolean isMiniProgram;
    public String jumpUrl;
    public String miniProgramId;
    public String miniProgramPath;
    public String imageUrl;
    public String title;
    
    public ShareParams() {
        // If a redirector exists, construction is handed to it and the defaults below are never
        // set, so the fields stay null or false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33489, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Strings start empty and extras starts as an empty map, so readers can append or compare
        // without null checks.
        this.title = "";
        this.content = "";
        this.jumpUrl = "";
        this.imageUrl = "";
        this.isMiniProgram = false;
        this.miniProgramPath = "";
        this.miniProgramId = "";
        this.isFromLive = false;
        this.extras = new HashMap<>();
    }
}
