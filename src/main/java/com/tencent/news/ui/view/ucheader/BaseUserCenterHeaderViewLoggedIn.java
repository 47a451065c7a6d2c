/*
 * Shows the logged-in header of the user center: a nickname and an avatar whose image goes through
 * a chain of fallbacks. setUserInfoFromUserInfo stores the avatar, backup and WeChat URLs in
 * shared fields, and updateUserIconImage then loads one of them through ImageLoader.
 * HeaderImageCallback reacts to a failed load by moving on to the WeChat avatar, then to the
 * backup URL. Every successful path ends in loadUserIconByUrl, which builds the portrait with its
 * VIP badge. mHeadName, mPortraitView and mMedalHelper are used without null checks, so they must
 * be assigned before the methods that touch them are called.
 */
package com.tencent.news.ui.view.ucheader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.LayoutResIds;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.log.LogFacade;
import com.tencent.news.medal.api.MedalLifecycle;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.ThirdPartyAccountManager;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.portrait.api.info.AvatarFrameWrapper;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.api.vip.VipType;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.my.UserCenterCallback;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.user.growth.flex.debug.FlexDebugConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.LifeCycleCallbackRegistry;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 此类功能:用户中心 登录成功后的视图
 */
public class BaseUserCenterHeaderViewLoggedIn extends RelativeLayout {

    /**
     * A guest vip_type equal to this value skips both VIP setters on the portrait builder in
     * loadUserIconByUrl.
     */
    private static final int OFFICIAL_WRITER = 4;
    public static final int SINGLE_CLICK_TIME_1000 = 1000;

    public static final String TAG = "UserCenterHeaderView";
    public static final String TAG_LOGO = "UserCenterViewLogo";

    /**
     * 更新头像
     */
    public void updateUserIconImage() {
        // The avatar URL wins when it is non-empty; otherwise the backup URL is used, even if it
        // is null, and the log then shows it as empty.
        if (!TextUtils.isEmpty(mHeaderUrl)) {
            loadHeaderImage(mHeaderUrl);
        } else {
            final String defaultUrl = mHeaderBackUpUrl;
            loadHeaderImage(defaultUrl);
        }
    }

    /**
     * 更新头像/背景 所需的图片Url
     */
    public String mHeaderUrl = null;
    /**
     * Tried after the avatar URL and the WeChat URL have failed; mWxHeaderUrl records the WeChat
     * URL last chosen as a fallback.
     */
    public String mHeaderBackUpUrl = null;
    public String mWxHeaderUrl = null;

    public TextView mHeadName;
    public PortraitView mPortraitView;
    public UserCenterCallback mParentView;
    public MedalLifecycle mMedalHelper;

    /**
     * 适配回收
     */
    private LifeCycleCallbackRegistry mImageReleaseHelper = new LifeCycleCallbackRegistry();

    public BaseUserCenterHeaderViewLoggedIn(Context context) {
        super(context);
        // Each constructor ends here; the method has no body in this class.
        initLoggedInView(context);
    }


    public BaseUserCenterHeaderViewLoggedIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoggedInView(context);
    }

    public BaseUserCenterHeaderViewLoggedIn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoggedInView(context);
    }

    /**
     * 此方法功能:初始化视图
     */
    public void initLoggedInView(Context context) {

    }




    /**
     * 加载头像图片
     */
    private void loadHeaderImage(String url) {
        LogFacade.warnMessage(TAG_LOGO, String.format("loadHeaderImage(url:%s)", StringUtil
                .nullToEmpty(url)));

        // Results come back through HeaderImageCallback, and image release is tied to
        // mImageReleaseHelper, so closeBitMap can free them.
        ImageLoader.ImageResult result = ImageLoader.getInstance().loadImageFull(url,
                "head",
                null,
                ImageType.SMALL_IMAGE,
                JobPriority.NORMAL,
                false,
                true,
                false,
                false,
                0,
                new HeaderImageCallback(),
                null, true, mImageReleaseHelper, "", true, false);

        // A live bitmap returned right away, for example from a cache, is applied at once;
        // otherwise the callback handles the result later.
        if (result != null && result.getBitmap() != null
                && !result.getBitmap().isRecycled()) {
            loadUserIconFromHttpSuccess(result);
        }
    }

    /**
     * A debug build in flex testing always shows the entry; otherwise the remote "signSwitch" must
     * equal "1", ignoring case, and a missing value defaults to "0", so it stays hidden.
     */
    private boolean isShowEntry() {
        if (AppUtil.isDebug() && FlexDebugConfig.isTesting()) {
            return true;
        }
        return "1".equalsIgnoreCase(RemoteConfigValues.getString("signSwitch", "0"));
    }

    public class HeaderImageCallback implements ImageLoadCallback {
        public HeaderImageCallback() {
        }

        @Override
        public void onReceiving(ImageLoader.ImageResult imageResult, int curPos, int totalLen) {
            //TODO：暂不需要此回调
        }

        @Override
        public void onError(ImageLoader.ImageResult result) {
            if (result == null) {
                return;
            }

            String url = result.getUrl();
            // url为空时不再加载默认头像, 避免重复加载
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // Only a failed main avatar starts the fallback chain. For example, if the avatar URL
            // fails and the WeChat URL is a different non-empty string, the WeChat image loads; if
            // not, the backup URL is passed to loadUserIconByUrl. A failure of any other URL ends
            // below with an empty tag.
            if (url.equals(mHeaderUrl)) {
                if (!loadWxHeadUrl(url)) {
                    loadUserIconByUrl(mHeaderBackUpUrl);
                }

                // The WeChat account info is synced only when the network is up, so offline
                // failures do not trigger requests.
                if (NetStatusHelper.isConnected()) {
                    ThirdPartyAccountManager.syncWeixinUserInfo();//如果头像加载失败,去拉取一下微信头像
                }

                return;
            }

            loadUserIconByUrl("");
        }

        @Override
        public void onResponse(ImageLoader.ImageResult result) {
            // A response with no bitmap compares against "", so any non-empty WeChat URL is tried;
            // if there is none, the null-checked success path below still runs.
            if (result == null || result.getBitmap() == null) {
                if (loadWxHeadUrl("")) {
                    return;
                }
            }

            loadUserIconFromHttpSuccess(result);
        }
    }

    /**
     * 加载微信头像
     */
    private boolean loadWxHeadUrl(String url) {
        String wxUrl = MainAccountHelper.getHeadImgUrl();

        // Returns false when the WeChat URL is the one that just failed, or when both are empty,
        // so the same image is not reloaded in a loop.
        if (StringUtil.isSameOrBothEmpty(wxUrl, url)) {
            return false;
        }

        if (!StringUtil.isEmpty(wxUrl)) {
            mWxHeaderUrl = wxUrl;
            loadUserIconByUrl(mWxHeaderUrl);
            LogFacade.warnMessage("GuestInfoLoader", "center use wx img");
            return true;
        }

        return false;
    }

    /**
     * 通过url加载用户头像
     */
    private void loadUserIconByUrl(String url) {
        // Without guest info the portrait is left unchanged; the URL only becomes the builder's
        // tag.
        final GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        if (guestInfo == null) {
            return;
        }

        guestInfo.debuggingPortrait();

        final VipPortraitBuilder builder = VipPortraitBuilder.create()
                .setTag(url)
                .setText(guestInfo.getNick())
                .setEnabled(true)
                .setPortraitInfo(new AvatarFrameWrapper(guestInfo.avatarFrameInfo))
        .setSizeConfig(PortraitSize.LARGE2);

        // The VIP tag view is hidden first, so it only shows again if the data set below turns it
        // on.
        ViewUtils.setVisibilityValue(mPortraitView.getVipTag(), View.GONE);

        // A left-aligned vip_place uses the new VIP resource, and any other place clears the badge
        // with VipType.NONE.
        if (guestInfo.vip_type != OFFICIAL_WRITER) {
            if (ListImageUtils.isLeftAlign(guestInfo.vip_place)) {
                builder.setVipResource(guestInfo.getVipTypeNew());
            } else {
                builder.setVipType(VipType.NONE);
            }
        }

        // The default head placeholder is set before the data, so it shows while the tagged image
        // loads.
        mPortraitView.setPortraitImageHolder(LayoutResIds.defaultUserHead);
        mPortraitView.setData(builder.build());

        final RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
        // The tag becomes clickable only while the privilege switch is open, and it opens the
        // configured H5 page; the EventCollector calls bracket the click for reporting.
        if (remoteConfig.isPrivilegeSwitchOpen()) {
            mPortraitView.getVipTag().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    MyCenterNavigator.openNewsDetailUrl(getContext(), remoteConfig.getPrivilegeH5Url());
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    private void loadUserIconFromHttpSuccess(ImageLoader.ImageResult result) {
        if (result == null) {
            return;
        }

        loadUserIconByUrl(result.getUrl());
    }

    /**
     * 设置成功登录的事件监听
     */
    public void setOnLoginSuccessListener(UserCenterCallback parentView) {
        mParentView = parentView;
    }

    public void refreshLoginUI() {

    }

    /**
     * 服务器通过接口返回的数据, 设置视图信息
     */
    public void setUserInfoFromUserInfo() {
        // mWxHeaderUrl is cleared so a WeChat fallback from an earlier account does not carry
        // over. No image loads here; updateUserIconImage must be called to apply the new URLs.
        final UserInfoManager.LoginInfo2 loginInfo = UserInfoManager.getCurrentUserInfo();
        mHeaderUrl = loginInfo.avatarUrl;
        mWxHeaderUrl = null;
        mHeaderBackUpUrl = loginInfo.headUrl;
        final String nickName = loginInfo.nick;

        LogFacade.warnMessage(TAG_LOGO, "setUserInfoFromUserInfo() header-url:"
                + StringUtil.nullToEmpty(mHeaderUrl)
                + '/'
                + "bg_url:"
                + StringUtil.nullToEmpty(mHeaderBackUpUrl));

        // A null nickname shows as an empty string, not as "null".
        mHeadName
                .setText(nickName != null ? nickName : "");
    }

    public void updateUserInfo() {

    }

    /**
     * 更新用户信息与勋章, 更新UI
     */
    public void onUserInfoUpdate() {
        // Refreshes user info before notifying the medal helper.
        updateUserInfo();

        //更新medal信息
        mMedalHelper.onStop();
    }

    /**
     * 资源回收与释放
     */
    public void closeBitMap() {
        // Releases the callbacks registered for header image loads.
        mImageReleaseHelper.destroyCallbacks();
    }

    /**
     * 用户勋章更新
     */
    public void setMedalInfo() {
        mMedalHelper.onPause();
    }

    //销毁时需要做的工作
    public void onDestroyed() {
        mMedalHelper.onDestroy();
    }

    /**
     * 点击头像响应函数
     */
    public void doHeadClick() {
        // A logged-in user goes to the user page; otherwise the parent refreshes its UI and login
        // starts.
        if (isLogin()) {
            gotoUserActivity();
        } else {
            if (mParentView != null) {
                mParentView.refreshUI();
            }
            // The success handler is empty, so any UI update after login has to come from outside
            // this method.
            LoginHelper.loginWithType(44, new AbsLoginSubscriber() {
                @Override
                public void onLoginSuccess(String wxCode) {
                }
            });

            LogFacade.error(TAG, "Click user portrait view without login.");
        }
    }

    public void gotoUserActivity() {
        // When logged out and the sign entry is enabled, control goes through doUnLoginClick back
        // to doHeadClick, which starts login.
        if (isLogin()) {
            gotoGuestPage(null);
        } else if (isShowEntry()) {
            //进行微信登陆
            doUnLoginClick();
        }
    }

    public void doUnLoginClick() {
        // Does nothing for a logged-in user, so it cannot open login while an account is active.
        if (!isLogin()) {
            doHeadClick();
        }
    }

    /**
     * 跳转个人页
     */

    public void gotoGuestPage(Bundle bundle) {

    }

    /**
     * 判断是否login
     */
    public boolean isLogin() {
        // Login state here means the main account is available; a null result from getUserInfo is
        // not guarded.
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

}
