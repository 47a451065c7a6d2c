/*
 * Maps the stored main-account name to OEM login types and names, and reads a login type saved for
 * debugging. getOemLoginType yields huaweiLoginType (5 unless reassigned), while
 * getHuaweiLoginType, getOemNameByType and OemDetector use 4. Callers must not compare values from
 * these two families. An empty or unrecognised main account gives -1, or false from isHuawei.
 */
package com.tencent.news.oauth.oem;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.utils.AppUtil;

/**
 * 厂商登陆帮助类
 */
public class OemLoginHelper {
    public static int huaweiLoginType = 5;

    /**
     * debug环境 用于记录本次调试登陆态
     */
    public static String loginTypeKey = "debug_oem_login_type";


    /**
     * 根据当前主账号返回厂商登陆类型
     *
     * @return 华为主账号返回华为登陆类型，否则为-1
     */
    public static int getOemLoginType() {
        String mainAccount = LoginPreferences.getMainAccount();
        if (TextUtils.isEmpty(mainAccount)) {
            return -1;
        }
        // The match is case-sensitive, so "huawei" gives -1 here, while isHuawei and
        // getHuaweiLoginType accept it.
        if (mainAccount.equals("HUAWEI")) {
            return huaweiLoginType;
        }
        return -1;
    }

    /**
     * 获取华为登陆类型
     *
     * @return 华为登陆类型
     */
    public static int getHuaweiLoginType() {
        // The comparison ignores case. A match returns 4, the value that OemDetector and
        // getOemNameByType understand.
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("HUAWEI")) {
            return 4;
        }
        return -1;
    }


    /**
     * 厂商登陆类型
     *
     * @param loginType : 4 华为登陆
     * @return oem type name
     */
    public static String getOemNameByType(int loginType) {
        // Only 4 maps to a name. Any other type, including huaweiLoginType 5, gives "".
        switch (loginType) {
            case 4:
                return "HUAWEI";
        }
        return "";
    }

    /**
     * 判断当前登陆态是不是华为
     *
     * @return 是否是华为登陆 true是
     */
    public static boolean isHuaweiOem() {
        return isHuawei(LoginPreferences.getMainAccount());
    }

    /**
     * @param oemName ：厂商名
     * @return 是否是华为
     */
    public static boolean isHuawei(String oemName) {
        if (TextUtils.isEmpty(oemName)) {
            return false;
        }
        if (oemName.equalsIgnoreCase("HUAWEI")) {
            return true;
        }

        return false;
    }


    /**
     * 返回默认的厂商昵称
     *
     * @return 厂商昵称
     */
    public static String getDefaultNickname() {
        // Depends on the detected device type, not on which account is logged in.
        if (OemDetector.oemType == 4) {
            return "华为网友";
        }
        return "";
    }

    /**
     * 获取调试时保存的登陆类型
     *
     * @return ：保存的登陆类型 如果不存在则为-1
     */
    public static int getSavedLoginType() {
        // Reads the private "sp_config" preferences and returns -1 when the key is absent.
        // OemDetector consults this value only in debug mode.
        SharedPreferences sp = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
        return sp.getInt(loginTypeKey, -1);
    }

}
