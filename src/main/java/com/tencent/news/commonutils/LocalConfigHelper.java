/*
 * Answers local configuration queries by key, routing each supported LocalConfigKey to a SoManager
 * call with arguments read from the Bundle. Unsupported keys, and a null Bundle where one is read,
 * give false, an empty string or 0.
 */
package com.tencent.news.commonutils;

import android.os.Bundle;

import com.tencent.news.so.SoManager;
import com.tencent.news.utils.interfaces.LocalConfigKey;

public class LocalConfigHelper {

    public static boolean getConfigBoolean(LocalConfigKey key, Bundle args){
        switch (key){
            case sharpPNeedForceUpgrade :
                if (args != null){
                    // Missing int entries read from the Bundle as 0, and the result is whatever
                    // isResInstalled reports for these three values.
                    boolean needForceUpgrade = SoManager.isResInstalled(
                            args.getString("res_id"),
                            args.getInt("res_installed_version"),
                            args.getInt("res_installed_arch")
                    );
                    return needForceUpgrade;
                }
                break;
            default: break;
        }
        return false;
    }

    public static String getConfigString(LocalConfigKey key, Bundle args){
        switch (key){
            case mapSharpPResId: {
                if (args != null){
                    return   SoManager.mapSharpPResId(args.getString("res_id"));
                }
            }
            default: break;
        }
        return "";
    }


    public static int getConfigInt(LocalConfigKey key, Bundle args){
        switch (key){
            // soBit never reads args, so a null Bundle is fine here.
            case soBit: return SoManager.getSoBit();
            default: break;
        }
        return 0;
    }
}
