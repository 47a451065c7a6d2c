/*
 * Converts protobuf nano messages into model objects of a requested class through one shared
 * ProtoModelMapper. The static initializer creates that mapper, sets PbSettings.enabled and
 * installs a PbDataLogger, so this setup has run before any parse call. parse hands each message
 * to MAPPER.convert. isPbDataDisabled reads a debug-only switch from the default preferences.
 */
package com.tencent.news.utilshelper;

import com.google.protobuf.nano.MessageNano;
import com.tencent.far.pbmodel.ProtoModelMapper;
import com.tencent.far.pbmodel.util.PbLog;
import com.tencent.far.pbmodel.util.PbSettings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

public class PbDataManager {

    /**
     * Assigned once in the static initializer and shared by every parse call.
     */
    public static final ProtoModelMapper MAPPER;

    /**
     * Returns whatever MAPPER.convert builds for cls. An InstantiationException from that call
     * reaches the caller.
     */
    public static <T> T parse(MessageNano messageNano, Class<T> cls) throws InstantiationException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37127, (short) 2);
        if (redirector != null) {
            return (T) redirector.redirect((short) 2, messageNano, cls);
        }
        return MAPPER.convert(messageNano, cls);
    }

    public static class PbDataLogger implements PbLog.Logger {
        /**
         * Private, so the only instance is the one the static initializer installs.
         */
        private PbDataLogger() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37126, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        // Warnings from the model mapper are discarded
        @Override
        public void w(String str, String str2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37126, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, str, str2);
            }
        }
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37127, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            MAPPER = null;
        } else {
            MAPPER = new ProtoModelMapper();
            PbSettings.enabled = true;
            // From here on, the mapper library's warnings go to PbDataLogger.w.
            PbLog.setLogger(new PbDataLogger());
        }
    }

    public static boolean isPbDataDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37127, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3);
        }
        // True only in a debug build with "sp_disable_pb_data" set to true. A release build
        // returns false whatever the preference holds.
        if (!AppUtil.isDebugMode() || !AppEnv.getDefaultPrefs().getBoolean("sp_disable_pb_data", false)) {
            return false;
        }
        return true;
    }
}
