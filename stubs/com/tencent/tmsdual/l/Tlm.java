package com.tencent.tmsdual.l;

import android.content.Context;

import java.util.Properties;

/**
 * Stands in for the outside licence manager of the dual-sim SDK. No licence can be had here, so
 * checkLicence always refuses and licence stays null.
 */
public class Tlm {
    private static Tlm instance;

    public Licence licence;

    public static synchronized Tlm getInstance(Context context) {
        if (instance == null) {
            instance = new Tlm();
        }
        return instance;
    }

    public boolean checkLicence() {
        return false;
    }

    /** A verified licence file: its entries (key, code, kcurl, appid). */
    public static class Licence {
        public Properties properties = new Properties();
    }
}
