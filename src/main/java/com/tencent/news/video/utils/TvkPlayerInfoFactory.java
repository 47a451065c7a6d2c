/*
 * Builds the two objects the TVK player is handed before playback: a video-info object saying what
 * to play and how, and a user-info object carrying the current login state. Both methods are
 * static and keep no state, so they can be called in any order.
 */
package com.tencent.news.video.utils;

import androidx.annotation.NonNull;

import com.tencent.news.kkvideo.utils.PlayerUserInfoProvider;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetBase;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset;

public class TvkPlayerInfoFactory {

    @NonNull
    public static TVKPlayerVideoInfo createPlayerInfo(String str, boolean z) {
        TVKAssetBase tVKAssetBase;
        // Play type 1 goes with the live asset and 2 with the on-demand asset, so the type always
        // matches the asset chosen below.
        int i = z ? 1 : 2;
        if (z) {
            tVKAssetBase = TVKAssetFactory.createLiveSidAsset(str, "");
        } else {
            tVKAssetBase = new TVKOnlineVodVidAsset(str, "");
        }
        TVKPlayerVideoInfo tVKPlayerVideoInfo = new TVKPlayerVideoInfo(tVKAssetBase);
        tVKPlayerVideoInfo.setPlayType(i);
        // Every video info built here carries this config entry with the value "1", for live and
        // on-demand alike.
        tVKPlayerVideoInfo.addConfigMap("disable_preview_feature", "1");
        return tVKPlayerVideoInfo;
    }

    @NonNull
    public static TVKUserInfo createUserInfo() {
        // A registered provider takes precedence; the cache-based fallback below runs only when no
        // provider is found.
        PlayerUserInfoProvider playerUserInfoProvider = Services.get(PlayerUserInfoProvider.class);
        if (playerUserInfoProvider != null) {
            return playerUserInfoProvider.getPlayerUserInfo(null, false);
        }
        UserInfo qQUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
        boolean isMainAvailable = qQUserInfo.isMainAvailable();
        TVKUserInfo tVKUserInfo = new TVKUserInfo();
        // When the main account is not available, the cookie and uin are empty strings, so the
        // openid search below finds nothing and leaves the openid empty.
        String createCookieStr = isMainAvailable ? UserInfoManager.createCookieStr() : "";
        tVKUserInfo.setLoginCookie(createCookieStr);
        tVKUserInfo.setUin(isMainAvailable ? qQUserInfo.getQQUin() : "");
        // Extract the openid value from the cookie string.
        String str = "";
        if (createCookieStr.indexOf("openid=") > -1) {
            String substring = createCookieStr.substring(createCookieStr.indexOf("openid="));
            // Skips the 7 characters of "openid=" and stops at the next semicolon; for example,
            // "uin=1; openid=abc; k=v" yields "abc".
            str = substring.substring(7, substring.indexOf(";"));
        }
        tVKUserInfo.setOpenApi(str, "", "", "");
        return tVKUserInfo;
    }
}
