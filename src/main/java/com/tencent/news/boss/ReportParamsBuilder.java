/*
 * Builds report parameter maps. buildTimeParams combines the login info with begin and end times,
 * a duration in seconds and caller-supplied key/value pairs. buildLoginInfo gathers QQ and WeChat
 * identifiers only when a main login exists; otherwise it returns null.
 */
package com.tencent.news.boss;

import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;

import java.util.Map;

/**
 * 上报参数（时长、登录信息）构造类
 */
public class ReportParamsBuilder {

    /**
     * Times are in milliseconds, and the duration uses integer division: start 1000 and end 4500
     * give time_long 3. The varargs are read as key/value pairs, and a trailing unpaired element
     * is ignored, so ("a", "1", "b") adds only a=1.
     */
    public static Map<String, String> buildTimeParams(long startTime, long endTime, String... params) {
        final ReportInfo info = new ReportInfo();
        info.append(buildLoginInfo())
                .append("begin_time", startTime)
                .append("end_time", endTime)
                .append("time_long", (endTime - startTime) / 1000);  // 单位为  秒

        if (params != null && params.length > 0) {
            for (int i = 0; i +1 < params.length; i += 2) {
                info.append(params[i], params[i + 1]);
            }
        }
        return info;
    }

    public static ReportInfo buildLoginInfo() {
        final UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null && userInfo.isMainLogin()) {
            // QQ and WeChat fields are both filled in, whichever login type is the default.
            final String loginType = String.valueOf(UserInfoManager.getDefaultLoginType());

            // QQ
            final UserInfo qqUser = QQUserInfoCache.getInstance().getQQUserInfo();
            final String uin = qqUser.getQQUin();
            final String luin = qqUser.getQQLuin();

            // 微信
            final WeiXinUserInfo wxUser = WeixinSpHelper.getUserInfo();
            final WeixinOAuth wxOAuth = WeixinSpHelper.getOAuth();

            final String openid = wxUser.getOpenid();
            final String accessToken = wxOAuth.getAccess_token();
            final String unionId = wxUser.getUnionId();

            final ReportInfo info = new ReportInfo();

            info.append("logintype", loginType)
                    .append("openid", openid)
                    .append("access_token", accessToken)
                    .append("appid", "WECHAT_APP_ID_PLACEHOLDER")
                    .append("unionid", unionId)
                    .append("uin", uin)
                    .append("luin", luin)
                    .append("qq_userid", qqUser.getQQUserId());
            return info;
        }
        // Returned when there is no user or no main login.
        return null;
    }
}
