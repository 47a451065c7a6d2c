/*
 * Holds two int switches for showing the sport gift entry and its rank, left at Java's default 0
 * because the constructor assigns nothing.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 体育礼物入口与排行的展示开关
 */
public class ShowSportGift implements Serializable {
    private static final long serialVersionUID = -4791242281271782479L;
    /**
     * Public and unvalidated, so any int read from data is kept as it is.
     */
    public int show_sport_gift_entry;
    public int show_sport_gift_rank;

    public ShowSportGift() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32454, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
