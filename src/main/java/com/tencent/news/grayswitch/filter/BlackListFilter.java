/*
 * Keeps a rule from matching on listed devices or networks. The constructor splits the
 * comma-separated list into entries of the form type:value, turning m entries into
 * DeviceBlackFilter and n entries into NetworkBlackFilter. matches passes only when none of them
 * match the current FilterParam.
 */
package com.tencent.news.grayswitch.filter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.grayswitch.FilterParam;
import com.tencent.news.grayswitch.GraySwitch;

import java.util.ArrayList;
import java.util.List;

public class BlackListFilter implements Filter {

    public List<Filter> blackListFilters = new ArrayList<>();

    @Override
    public String toString() {
        return "BlackListFilter{" +
                "blackListFilters=" + blackListFilters +
                '}';
    }

    public BlackListFilter(String blackListFilter) {
        if (blackListFilter == null) {
            return;
        }

        /**
         * 多个:m:huawei_18,m:sumsung_19,n:3G,n:2G
         */
        String[] blacks = blackListFilter.split(",");
        for (String black : blacks) {
            /**
             * 单个：m:huawei_18 ：只对该品牌的该SDK版本生效
             * 单个：n:3G
             */
            String[] segs = black.split(":");
            // Entries without exactly one colon, such as "m" or "m:a:b", are skipped, as are types
            // other than m and n; a null or empty list therefore blocks nothing.
            if (segs.length == 2) {
                Filter f = createFilter(segs[0], segs[1]);
                if (f != null) {
                    blackListFilters.add(f);
                }
            }
        }
    }

    public final Filter createFilter(String type, String value) {
        if ("m".equals(type)) {
            return new DeviceBlackFilter(value);
        } else if ("n".equals(type)) {
            return new NetworkBlackFilter(value);
        }
        return null;
    }


    @Override
    public boolean matches(@NonNull FilterParam param) {
        // With no entries the loop never runs and the rule stays eligible.
        for (Filter blacklist : blackListFilters) {
            // 要求所有黑名单条件都不符合才生效
            if (blacklist.matches(param)) {
                return false;
            }
        }
        return true;
    }

    public class NetworkBlackFilter implements Filter {
        public String netType;

        public NetworkBlackFilter(String netType) {
            // Lowercased once here so the check below is case-insensitive.
            this.netType = netType == null ? null : netType.toLowerCase();
        }

        @Override
        public String toString() {
            return "NetworkBlackFilter{" +
                    "netType='" + netType + '\'' +
                    '}';
        }

        @Override
        public boolean matches(@NonNull FilterParam param) {

            String currentNetType = param.getNetType();
            GraySwitch.debug("current net = %s", currentNetType);
            // Substring match: "3g" blacklists a current type of "3G" or any text containing it.
            // An empty current type, which FilterParam reports when it has no DeviceInfo2, never
            // matches, so the entry blocks nothing.
            if (!TextUtils.isEmpty(currentNetType)
                    && !TextUtils.isEmpty(netType)
                    && currentNetType.toLowerCase().contains(netType)) {
                return true;
            }
            return false;
        }
    }

    public class DeviceBlackFilter implements Filter {
        public String targetManufacturer;
        public int targetSdkVersion = 0;

        public DeviceBlackFilter(String deviceFilter) {
            if (deviceFilter != null) {
                // "huawei_18" gives manufacturer huawei and SDK 18. Text without exactly one
                // underscore leaves targetManufacturer null, and a non-numeric SDK leaves 0, which
                // matches only devices reporting SDK 0.
                String[] segs = deviceFilter.split("_");
                if (segs.length == 2) {
                    targetManufacturer = segs[0];
                    if (targetManufacturer != null) {
                        targetManufacturer = targetManufacturer.toLowerCase();
                    }
                    try {
                        targetSdkVersion = Integer.valueOf(segs[1]);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }

        @Override
        public String toString() {
            return "DeviceBlackFilter{" +
                    "targetManufacturer='" + targetManufacturer + '\'' +
                    ", targetSdkVersion=" + targetSdkVersion +
                    '}';
        }

        /**
         * 指定：品牌_SDK版本,比如huawei_18；all 匹配所有品牌，-1 匹配所有版本
         */

        @Override
        public boolean matches(@NonNull FilterParam param) {
            String currentManufacturer = param.getManufacturer();
            if (currentManufacturer != null) {
                currentManufacturer = currentManufacturer.toLowerCase();
            } else {
                currentManufacturer = "";
            }

            // "all" skips the manufacturer check; otherwise an exact lowercase match is needed. A
            // null target never equals the current string, so a malformed entry matches no device.
            if (!"all".equals(targetManufacturer)) {
                if (!currentManufacturer.equals(targetManufacturer)) {
                    return false;
                }
            }

            // -1 accepts every SDK version of the chosen manufacturer, so "all_-1" blacklists
            // every device.
            if (targetSdkVersion == -1) {
                return true;
            }

            return targetSdkVersion == param.getSdkVersion();
        }
    }
}
