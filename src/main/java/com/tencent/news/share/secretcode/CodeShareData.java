/*
 * Holds the data of a secret-code share, filled through public fields (with Gson names for the
 * nested pro_ext block), and decides whether that data is complete enough to show. verifyValidity
 * picks a rule set by type; getHeadUrl and getUserName return the user's fields only when it
 * passes, while getDesc and getJumpText substitute fallbacks for empty text. Each method first
 * asks the patch center for a redirector under its own class id and index and, if one exists,
 * returns its result instead of running the body.
 */
package com.tencent.news.share.secretcode;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 暗号分享数据
 */
public class CodeShareData extends TNBaseModel {

    /**
     * 业务类型
     */
    @ShareCodeType
    public String type;

    /**
     * 消息标题
     */
    public String title;

    /**
     * 消息描述
     */
    public String desc;

    /**
     * 用户信息
     */
    public GuestInfo user;

    /**
     * 跳转新闻标题；为空默认显示查看详情
     */
    public String jumpTitle;

    /**
     * 协议scheme
     */
    public String jumpScheme;

    /**
     * 参数为了获取暗号图片的标识，不能为空
     */
    public String identifyCode;


    @SerializedName("pro_ext")
    public ProText proText;
    public String  activityId;
    public String  background_img;            // 背景大图

    public CodeShareData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34256, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds a fixed sample with ret 0, filled title, description, jump fields and identify code,
     * a user with nick and icon, and a pro_ext block with invite status 1 and an empty ext map;
     * type stays null, so verifyValidity applies the default rule.
     */
    public static CodeShareData getTestData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34256, (short) 6);
        if (redirector != null) {
            return (CodeShareData) redirector.redirect((short) 6);
        }
        CodeShareData save = new CodeShareData();
        save.ret = 0;
        save.title = "阿根廷1-6，巴萨0-3！梅西连遭暴击 世界杯金球奖悬了";
        save.desc = "梅西在本赛季的状态不俗，他本人也期待可以重新夺回金球奖的荣誉，然而近期在俱乐部和国家队，梅西接连遭到了暴击…";
        save.jumpTitle = "查看详情";
        save.jumpScheme = "https://www.baidu.com";
        save.identifyCode = "0469c2703dd10befb1b108f55f2a6b10";

        GuestInfo user = new GuestInfo();
        user.nick = "测试用户";
        user.icon = "https://img.example/avatar/test_user.jpeg";
        save.user = user;

        CodeShareData.ProText proText = new CodeShareData.ProText();
        proText.proInviteStatus = 1;
        proText.extMap = "";
        save.proText = proText;

        return save;
    }

    /**
     * Nested block read from the pro_ext key, with the snake_case JSON keys mapped onto these
     * camelCase fields by the annotations.
     */
    public static class ProText implements Serializable {

        @SerializedName("pro_invite_status")
        public int proInviteStatus;
        @SerializedName("ext_map")
        public String extMap;

        public ProText() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34255, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }


    /**
     * 校验有效性
     */
    public boolean verifyValidity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34256, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Only the exact string "firework" switches rules; a null type falls through to the
        // default check because equals is called on the literal.
        if ("firework".equals(type)) {
            return verifyValidityFirework();
        }
        // Default rule: title, user nickname, user icon and identify code must all be non-empty
        // and user non-null; e.g. a share with title and code but a null user fails.
        return !StringUtil.isEmpty(title) && user != null
                && !StringUtil.isEmpty(user.nick)
                && !StringUtil.isEmpty(user.icon)
                && !StringUtil.isEmpty(identifyCode);
    }

    /**
     * 校验有效性：烟花
     */
    private boolean verifyValidityFirework() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34256, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Firework shares need no user: only title, jump scheme and identify code are checked, so
        // a share without a user can still pass.
        return !StringUtil.isEmpty(title)
                && !StringUtil.isEmpty(jumpScheme)
                && !StringUtil.isEmpty(identifyCode);
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34256, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Whenever StringUtil reports desc as empty, the result is the literal empty string rather
        // than desc itself.
        if (StringUtil.isEmpty(desc)) {
            return "";
        } else {
            return desc;
        }
    }

    public String getHeadUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34256, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Because user.icon is read only after verifyValidity passes and user is non-null, a null
        // user yields "" here instead of throwing, including for a valid "firework" share.
        return verifyValidity() && user != null ? user.icon : "";
    }

    public String getUserName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34256, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Same gate as getHeadUrl: a non-firework share with a nick but an empty icon fails
        // verifyValidity, so the name comes back as "" too.
        return verifyValidity() && user != null ? user.nick : "";
    }

    /**
     * 获取跳转提示文案
     */
    public String getJumpText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34256, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // An empty jumpTitle falls back to the fixed "查看详情" text, the same value the sample data
        // sets explicitly.
        return !StringUtil.isEmpty(jumpTitle) ? jumpTitle : "查看详情";
    }
}
