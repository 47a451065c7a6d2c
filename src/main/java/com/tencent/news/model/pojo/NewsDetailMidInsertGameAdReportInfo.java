/*
 * Holds the reporting info for an in-article ad. Gson @SerializedName maps the snake_case JSON
 * keys onto camelCase fields. isGame compares materialType with the game type string shared with
 * NewsDetailMidInsertGameAdInfo. The constructor and isGame both first defer to a redirector from
 * PatchRedirectCenter when one is returned.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 文内广告投放监测信息
 */
public class NewsDetailMidInsertGameAdReportInfo implements Serializable {


    private static final long serialVersionUID = 2680231359809651340L;

    /**
     * 匹配方案的类型
     */
    @SerializedName("match_type")
    public String matchType;


    /**
     * 广告物料类型，如 game、cms_ad
     */
    @SerializedName("material_type")
    public String materialType;

    public NewsDetailMidInsertGameAdReportInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35751, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 是否为游戏
     */
    public boolean isGame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35751, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // The constant comes first, so a null materialType gives false.
        return NewsDetailMidInsertGameAdInfo.TYPE_GAME.equals(materialType);
    }
}
