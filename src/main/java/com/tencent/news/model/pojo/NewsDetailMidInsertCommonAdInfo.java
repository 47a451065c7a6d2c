/*
 * Holds one ad or game card to insert into article text, in public Serializable fields: text
 * anchors, display texts, jump targets and cloud-game ids, with mode choosing among the MODE_*
 * display styles. The constructor first asks PatchRedirectCenter for a redirector under this
 * class's code and, when one is returned, hands construction to it; no other logic runs here.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 插入到文中的公用广告对象
 */
public class NewsDetailMidInsertCommonAdInfo implements Serializable {

    /**
     * Values for mode. Since mode is an int, an instance whose mode was never set holds 0, which
     * matches none of these four constants.
     */
    public static final int MODE_NORMAL_GAME = 1;
    public static final int MODE_YUN_GAME = 2;
    public static final int MODE_FINANCE_BANNER = 3;
    public static final int MODE_FORECAST = 4;
    private static final long serialVersionUID = 2673454468024412896L;
    // 用于定位插入点，插入点前后的文字都匹配成功则插入
    public String preCheckStr;
    /**
     * Paired with preCheckStr: the text expected directly after the insertion point.
     */
    public String postCheckStr;

    public String oid;

    //物料类型
    public String material_type;
    public String title;
    public String desc;
    public String icon;
    public String android_url;

    //游戏文内插入类型
    public String game_insert_type;
    //云游戏字段
    public String sdk_cloud_game_id;
    public String cloud_play_url;
    public String ad_h5_url;
    public String qq_app_id;
    public String wx_app_id;
    public String permission_url;
    //游戏得分
    public String game_score;
    //banner标签
    public String banner_tag;
    public String banner_title;

    //小程序id
    public String jump_app_id;
    //小程序路径
    public String jump_app_path;
    //是否有图标
    public String has_icon;
    public String locationIndex;

    public String gameId;

    public String jump_text;
    public String jump_type;
    public String jump_url;

    //展示模式，取值见 MODE_* 常量
    public int mode;

    public NewsDetailMidInsertCommonAdInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35747, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
