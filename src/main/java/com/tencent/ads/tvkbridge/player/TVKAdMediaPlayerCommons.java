/*
 * Plain holders for the arguments of player error, info and video-size events and of an
 * open-player request, with public mutable fields and no checks. Each constructor here, the outer
 * one included, first asks PatchRedirectCenter for an IPatchRedirector using a fixed pair of
 * numbers and, when one is returned, hands it the new instance. Either way the fields start at
 * Java defaults: 0 for numbers, null for references.
 */
package com.tencent.ads.tvkbridge.player;

import com.tencent.ads.tvkbridge.data.QAdVideoItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.tvkplayer.tpplayer.api.BuilderAccessTag;

import java.util.List;

/**
 * The outer class has no fields of its own; it only groups the nested holders under one name.
 */
public class TVKAdMediaPlayerCommons {
    public TVKAdMediaPlayerCommons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22256, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static class TVKOnErrorParams {
        /**
         * Typed as BuilderAccessTag, and nothing here checks it, so it may be null when a caller
         * leaves it unset.
         */
        public BuilderAccessTag player;
        public int errorType;
        public int errorCode;
        public long arg1;
        public long arg2;

        public TVKOnErrorParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22252, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public static class TVKOnInfoParams {
        public BuilderAccessTag player;
        /**
         * Unlike the error holder, the info event carries a single code plus an untyped extra
         * object that readers must cast themselves.
         */
        public int what;
        public long arg1;
        public long arg2;
        public Object extraObject;

        public TVKOnInfoParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22253, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public static class TVKOnVideoSizeChangedParams {
        public BuilderAccessTag player;
        public long width;
        public long height;

        public TVKOnVideoSizeChangedParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22254, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public static class TVKOpenPlayerParams {
        /**
         * Holds whatever list reference is assigned; the holder neither copies nor checks it, so
         * later changes to that list are visible through this field.
         */
        public List<QAdVideoItem> adVideoItemList;
        public long startPositionMilsec;

        public TVKOpenPlayerParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22255, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
