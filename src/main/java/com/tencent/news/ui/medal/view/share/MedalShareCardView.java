/*
 * Renders a rounded medal share card that is display only and is not clickable or enabled. It
 * inflates its layout, loads fixed background and foreground images, and setData fills it from a
 * MedalInfo with the medal style, name, description, the signed-in user's head and a QR code for
 * the guest's share link. A mask appears when the content is taller than its scroll view and is
 * removed the first time the user scrolls past the touch slop. As a doodle source it hands out the
 * inner extend view to draw on and a bitmap captured from the whole card.
 */
package com.tencent.news.ui.medal.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.ui.medal.view.MedalContainer;
import com.tencent.news.ui.view.ScrollViewEx;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedLinearLayout1;

public class MedalShareCardView extends RoundedLinearLayout1 implements ScreenCaptureDoodleView.DoodleSource {

    private Context mContext;
    private View mRoot;
    private MedalContainer mMedalContainer;
    private TextView mMedalName;
    private TextView mMedalDesc;
    private AsyncImageView mBgImg;
    private AsyncImageView mFgImg;
    private UserHeadView mUserHeadView;
    private QRCodeView mQRCodeView;
    private View mDoodleExtendView;
    private ScrollViewEx mScrollView;
    private View mCardMask;
    /**
     * Scroll distance, in pixels, that must be exceeded before the mask is removed.
     */
    private int mScrollSlop;
    /**
     * Set on the first scroll past the slop, so the mask is hidden at most once for the card's
     * lifetime.
     */
    private boolean hasPreLook;

    private View mCore;

    public MedalShareCardView(Context context) {
        super(context);
        // Each constructor reads the slop from the application context first and then builds the
        // view through init.
        mScrollSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        init();
    }

    public MedalShareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        init();
    }

    public MedalShareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScrollSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        init();
    }

    private void init() {
        mContext = getContext();
        // The layer type is set before the children are inflated, so the card draws through a
        // software layer from the start.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView();
    }

    private void initView() {
        // Because the layout is attached to this view, inflate returns this view itself rather
        // than the layout's top element.
        mRoot = LayoutInflater.from(mContext).inflate(UserResIdsC.medalShareCardLayout, this, true);

        mMedalContainer = (MedalContainer) findViewById(UserResIdsB.medalContainerId);
        mMedalName = (TextView) findViewById(UserResIdsB.medalNameId);
        mMedalDesc = (TextView) findViewById(UserResIdsB.medalDescId);
        mBgImg = (AsyncImageView) findViewById(ResIds.bgImgId);
        mFgImg = (AsyncImageView) findViewById(UserResIdsB.fgImgId);
        mUserHeadView = (UserHeadView) findViewById(UserResIdsB.userHeadViewId);
        mQRCodeView = (QRCodeView) findViewById(ResIds.qrCodeId);
        mCore = findViewById(ResIds.coreId);
        mDoodleExtendView = findViewById(ResIds.doodleExtendId);
        mScrollView = (ScrollViewEx) findViewById(ResIds.scrollViewId);
        mCardMask = findViewById(ResIds.cardMaskId);
        setClickable(false);
        setEnabled(false);
        appTheme();
    }

    public void appTheme() {
        // Both images come from fixed remote addresses and are loaded as large images.
        mBgImg.setUrl("https://static.example/app/images/6.8.20/share_medal_bg.png", ImageType.LARGE_IMAGE, 0);
        mFgImg.setUrl("https://static.example/app/images/6.8.20/share_medal_fg.png", ImageType.LARGE_IMAGE, 0);
    }

    @Override
    public View getDoodleView() {
        return mDoodleExtendView;
    }

    public void setData(MedalInfo medalInfo) {
        setData(medalInfo, "");
    }

    public void setData(MedalInfo medalInfo, String jsonStr) {
        // A null medal leaves the card as it is.
        if (medalInfo == null) {
            return;
        }
        // The caller's MedalInfo object is changed here, before the style reads it.
        medalInfo.setDayThemeOnly(true);
        // A non-empty JSON string takes priority over the style built from the medal object.
        if (StringUtil.isEmpty(jsonStr)) {
            mMedalContainer.setShareCardStyle(medalInfo);
        } else {
            mMedalContainer.setShareCardStyle(jsonStr);
        }
        mMedalName.setText(medalInfo.medal_name);
        // Example: a description of "brave" is shown as "-  brave  -".
        mMedalDesc.setText(String.format("-  %s  -", medalInfo.medal_desc));
        mUserHeadView.setMasterUserData();

        // Without guest info the QR code is not set and keeps whatever image it already had.
        if (UserInfoManager.getGuestInfo() != null) {
            mQRCodeView.setData(UserInfoManager.getGuestInfo().getShareUrl(), DimenUtils.getDimen(ResourceIds.medalShareQrCodeSize), true);
        }

        // Heights are compared only after layout has measured the views; the listener removes
        // itself on the first callback, so each setData call checks once.
        mDoodleExtendView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mDoodleExtendView.getMeasuredHeight() > mScrollView.getMeasuredHeight()) {
                    ViewUtils.setVisibilityValue(mCardMask, VISIBLE);
                }
                mDoodleExtendView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        mScrollView.setOnScrollListener(new ScrollViewEx.ScrollListener() {
            @Override
            public void onScroll(int scrollHeight) {
                // The absolute value counts scrolling in either direction; with a slop of 8, a
                // scroll of 5 keeps the mask and a scroll of 12 hides it.
                if (Math.abs(scrollHeight) > mScrollSlop && !hasPreLook) {
                    hasPreLook = true;
                    ViewUtils.setVisibilityValue(mCardMask, GONE);
                }
            }
        });
    }

    @Override
    public @Nullable Bitmap getSupplyBitmap() {
        // The capture covers the whole card, not just the doodle view.
        return ScreenCaptureHelper2.captureView(this);
    }
}
