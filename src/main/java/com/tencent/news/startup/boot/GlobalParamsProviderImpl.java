package com.tencent.news.startup.boot;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.IGlobalParamsProvider;
import com.tencent.news.managers.location.LocationCodeHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.report.OaidManager;
import com.tencent.news.report.ReportCommonParams;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.system.abtest.GlobalInfoHelper;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.ChannelInfo2;
import com.tencent.news.utilshelper.DeviceIdHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's global report params for the DT report SDK (InitDatongTask hands it to DtReportManager).
 * Every value is read from its source on each call.
 */
public class GlobalParamsProviderImpl implements IGlobalParamsProvider {

    /**
     * Start sources and their QnDtStartType codes; any other source is QnDtStartType.NONE.
     */
    static class QnStartType {
        static final Map<String, Integer> TYPES = new HashMap<String, Integer>() {
            private static final long serialVersionUID = -6398044487285969456L;

            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3408, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, (Object) this);
                } else {
                    put("icon", 0);
                    put("push", 1);
                }
            }
        };
    }

    @Override
    public boolean isColdStart() {
        return ProcessStatus.isColdStart();
    }

    @Override
    public int getStartType() {
        Integer type = QnStartType.TYPES.get(StartFromManager.getStartFrom());
        return type != null ? type : QnDtStartType.NONE;
    }

    /**
     * The channel the package was built for (the OEM channel).
     */
    @Override
    public String getFactoryChannelId() {
        return ChannelInfo2.getBaseChannel();
    }

    /**
     * The channel in use now, which a shell update may have changed.
     */
    @Override
    public String getModifyChannelId() {
        return ChannelInfo2.getChannel();
    }

    @Override
    public String getCallFrom() {
        return StartFromManager.getStartFrom();
    }

    @Override
    public String getCallScheme() {
        return StartupInfo.getInstance().getStartUrl();
    }

    @Override
    public String getGuid() {
        return DeviceIdHelper.getDeviceId();
    }

    /**
     * No source in the app holds a tid, so none is reported.
     */
    @Override
    public String getTid() {
        return "";
    }

    @Override
    public String getMainLogin() {
        return UserInfoManager.getLoginTypeIfAvailable();
    }

    @Override
    public String getQQ() {
        return UserInfoManager.getCachedQQUserId();
    }

    @Override
    public String getWxOpenID() {
        return UserInfoManager.getWxOpenidIfLoggedIn();
    }

    @Override
    public String getQQOpenID() {
        return QQUserInfoCache.getInstance().getQQUserInfo().getQQOpenid();
    }

    /**
     * The app has no Weibo login, so there is no Weibo open id.
     */
    @Override
    public String getWbOpenID() {
        return "";
    }

    @Override
    public String getWxUnionID() {
        return StringUtil.nullToEmpty(WeixinSpHelper.getUserInfo().getUnionId());
    }

    @Override
    public String getSIMType() {
        return String.valueOf(DeviceIdHelper.getCarrierType());
    }

    @Override
    public String getOaid() {
        return OaidManager.getInstance().getCachedOaid();
    }

    @Override
    public String getAdCode() {
        return LocationCodeHelper.getAdCode();
    }

    @Override
    public Map<String, Object> getCommonParams() {
        return new HashMap<>(ReportCommonParams.buildCommonParams());
    }

    /**
     * The start and page state of this session (start source, article, timestamps, current tab).
     */
    @Nullable
    @Override
    public Map<String, Object> getSessionParams() {
        return new HashMap<>(ReportCommonParams.buildBossParams(true));
    }

    /**
     * The test bucket, when one is stored.
     */
    @Nullable
    @Override
    public Map<String, Object> getOptionalParams() {
        String testBucket = GlobalInfoHelper.getTestBucket();
        if (StringUtil.isEmpty(testBucket)) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("global_info", testBucket);
        return params;
    }
}
