/*
 * Keeps a list of rows, each pairing a picshowtype with a blockmode, and turns a length into a
 * count for one picshowtype. getBlockNum scans getConfigTable for the first row whose picshowtype
 * matches and passes its blockmode to getBlockNumByMode; length <= 0, a null table or no match
 * gives -1. Both constructors and every method first ask PatchRedirectCenter for a redirector
 * under a fixed id and index; when one exists, its result replaces the body. Without a redirector,
 * getConfigTable swaps a null table for an empty list, so it never returns null.
 */
package com.tencent.news.config;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

import java.util.ArrayList;
import java.util.List;

@WuWeiKey(value = "wuwei_ww_app_picshowtype_itemcount",
        batchLoad = true)
@SaveConfig(initStage = true)
public class PicShowTypeBlockConfig extends BaseWuWeiConfig<PicShowTypeBlockConfig.Data> {

    private static final long serialVersionUID = -363847395630088841L;

    @SuppressWarnings("WeakerAccess")
    public static class Data extends WuWeiConfigRow {

        private static final long serialVersionUID = 8296645401308501149L;

        /**
         * Equals the blockmode value for which getBlockNumByMode returns 0.
         */
        public static final int MODE_ZERO = 0;

        /**
         * 0 gives 0, a positive value divides the length, and a negative value is returned as its
         * absolute value whatever the length.
         */
        public int blockmode;
        /**
         * Matched against the second argument of getBlockNum; when several rows share a value, the
         * first one in the list wins.
         */
        public int picshowtype;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35457, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public PicShowTypeBlockConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35458, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * @param length      总长度
     * @param PicShowType 详情见：PicShowType.class
     * @return 匹配到的配置按 blockmode 计算出的数量，未匹配时返回 -1
     */
    public int getBlockNum(int length, int PicShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35458, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(length), Integer.valueOf(PicShowType)});
        }
        // The data check avoids scanning when no table was ever set; a length of 0 returns -1 even
        // if a row matches.
        if (length > 0 && data != null) {
            for (Data configRow : getConfigTable()) {
                if (configRow.picshowtype == PicShowType) {
                    // Returns on the first match, so later rows with the same picshowtype are
                    // never read.
                    return getBlockNumByMode(length, configRow.blockmode);
                }
            }
        }
        return -1;
    }

    /**
     * blockMode 为 0 返回 0；大于等于 1 时按 length / blockMode 计算（结果不大于 0 返回 -1）；为负数时取绝对值
     */
    private int getBlockNumByMode(int length, int blockMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35458, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(length), Integer.valueOf(blockMode)});
        }
        if (blockMode == 0) {
            return 0;
        } else if (blockMode >= 1) {
            // Integer division, e.g. length 10 and blockMode 3 give 3, while blockMode 20 gives 0
            // and so returns -1.
            int result = length / blockMode;
            return result > 0 ? result : -1;
        } else {
            // For example, -4 gives 4 for any length; Math.abs of Integer.MIN_VALUE stays
            // negative.
            return Math.abs(blockMode);
        }
    }

    @NonNull
    @Override
    public List<Data> getConfigTable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35458, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // Stores the new empty list in data, so rows added to the returned list stay in the
        // config.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setConfigTable(List<Data> data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35458, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, data);
            return;
        }
        // Keeps the given reference; null is accepted and becomes an empty list on the next
        // getConfigTable call.
        this.data = data;
    }

    @Override
    public void onParseFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35458, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }
}
