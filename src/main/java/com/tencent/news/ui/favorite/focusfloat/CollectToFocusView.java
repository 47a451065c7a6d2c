/*
 * A floating follow-prompt bar that shows one account's portrait, name and a description beside a
 * follow button and a close button. The constructors inflate the layout and find its child views,
 * then attach click handlers. setData fills the texts and portrait and registers the exposure and
 * click report elements, so setDescStr should be called before it. Show and hide animations are
 * passed to the inner shadow snack-bar view. A close tap is forwarded to the CloseListener, and
 * attaching or detaching the view triggers a page traversal for reporting.
 */
package com.tencent.news.ui.favorite.focusfloat;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.PlayLogic;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.topic.topic.controller.FocusReporter;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView;

/**
 * Child views are only usable after init has run in the three-argument constructor, which every
 * other constructor ends up calling.
 */
public class CollectToFocusView extends FrameLayout {
    private String mDescStr;
    public TextView mTitle;
    public TextView mDesc;
    public CustomFocusBtn mRightBtn;
    public View mCloseBtn;
    private PortraitView mPortraitView;
    private ShadowSnackBarAnimatorView mShadowSnackBarAnimatorView;
    private Context mContext;
    private CloseListener helper;
    public PropertiesSafeWrapper mPageContext;
    public GuestInfo cpInfo;
    public String channelId;
    /**
     * Starts empty rather than null, so the reported focus_from value is an empty string until
     * setFocusFrom is called.
     */
    private String focusFrom = "";

    /**
     * Goes through the constructor that stores the listener after init, so the listener is missing
     * while the views are built; the close handler reads it only at click time.
     */
    public static CollectToFocusView create(Context context, CloseListener helper) {
        return new CollectToFocusView(context, helper);
    }

    /**
     * The string values meant for setFocusFrom, which are then reported under the focus_from key.
     */
    public @interface FocusFrom {
        String AFTER_SHARE = "after_share";
        String ARTICLE_END = "article_end";
        String FAVOR_CLICK = "favor_clck";
        String DEEP_READ = "deep_read";
    }

    public CollectToFocusView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public CollectToFocusView(@NonNull Context context, CloseListener helper) {
        this(context);
        this.helper = helper;
    }


    public CollectToFocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectToFocusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();

    }

    private void init() {
        initView();
        initListener();
    }

    /**
     * Runs on every setData call, so calling setData again registers the elements again.
     */
    private void setReportData() {
        ElementReporter.ElementReporterBuilder builder = new ElementReporter.ElementReporterBuilder();
        // The dynamic-params lambda reads the focusFrom field each time it is invoked, so a later
        // setFocusFrom call still changes the reported value.
        builder.setElementWithId(this, "em_focus_bar")
                .setDynamicParams(() -> new MapBuilder()
                        .put("focus_from", focusFrom)
                        .getParams())
                .setEnableExposure(false)
                .report();
        FocusReporter.INSTANCE.setFocusBtnDynamicParams(mRightBtn,
                () -> new MapBuilder().put("focus_type", "om")
                        .put("is_focus", 1)
                        .getParams());
        ElementReporter.ElementReporterBuilder builder2 = new ElementReporter.ElementReporterBuilder();
        builder2.setElementWithId(mCloseBtn, "em_close").report();
        ElementReporter.ElementReporterBuilder builder3 = new ElementReporter.ElementReporterBuilder();
        builder3.setElementWithId(mPortraitView, "em_user_head").report();
    }

    public void doAnimatorIn() {
        mShadowSnackBarAnimatorView.doAnimatorIn();
    }

    public void doAnimatorOut(AnimatorListenerAdapter listenerAdapter) {
        mShadowSnackBarAnimatorView.doAnimatorOut(listenerAdapter);
    }

    public CustomFocusBtn getFocusBtn() {
        return mRightBtn;
    }

    /**
     * Returns the guest's icon, or an empty string when guestInfo is null, so the portrait tag is
     * never null.
     */
    public String getLeftIconUrl(GuestInfo guestInfo) {
        if (guestInfo != null) {
            return guestInfo.icon;
        }
        return "";
    }

    public int getResourceId() {
        return PlayLogic.collect_to_focus_layout;
    }

    public void initListener() {
        ViewUtils.setClickListenerSafe(mPortraitView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCpActivity();
            }
        });

        ViewUtils.setClickListenerSafe(mShadowSnackBarAnimatorView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes clicks on the bar without any action
            }
        });

        ViewUtils.setClickListenerSafe(mCloseBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper != null) {
                    helper.onCloseClicked("fromCloseBtn");
                }
            }
        });
    }


    public void initView() {
        // Attaches the inflated layout to this FrameLayout, which is why the findViewById calls
        // below can find the children.
        LayoutInflater.from(mContext).inflate(getResourceId(), this, true);
        mShadowSnackBarAnimatorView = findViewById(ResIdsPrimary.shadow_snack_bar_view);
        mPortraitView = findViewById(ResIdsPrimary.portrait_img);
        mRightBtn = findViewById(ResIdsPrimary.focus_btn);
        mTitle = findViewById(ResIdsPrimary.title);
        mDesc = findViewById(ResIdsPrimary.collect_to_focus_detail);
        mCloseBtn = findViewById(ResIdsPrimary.close_btn);
        // Fills the parent; the visible bar size comes from the inflated layout itself.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                   ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PageReport.traversePage(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PageReport.traversePage(this);
    }

    public void setData(GuestInfo guestInfo, String channelId, PropertiesSafeWrapper propertiesSafeWrapper) {
        this.cpInfo = guestInfo;
        this.channelId = channelId;
        this.mPageContext = propertiesSafeWrapper;
        ViewUtils.setBoldFont(mTitle);
        mTitle.invalidate();
        // Runs after cpInfo is assigned above, so the title shows the new guest's nickname.
        setTextInfo();
        // With a null guest the portrait keeps whatever it showed before, but the report data is
        // still registered below.
        if (guestInfo != null) {
            guestInfo.debuggingPortrait();
            mPortraitView.setPortraitImageHolder(ResIds.default_avator);
            mPortraitView.setData(VipPortraitBuilder.create4().setTag(getLeftIconUrl(guestInfo)).setText(guestInfo.getNick()).setVipResource(guestInfo.getVipTypeNew()).setVipFlag(guestInfo.vip_place).setSizeConfig(PortraitSize.MIDDLE2).build());
        }
        setReportData();
    }

    public void setDescStr(String text) {
        mDescStr = text;
    }

    public void setFocusFrom(String focusFrom) {
        this.focusFrom = focusFrom;
    }

    public void setTextInfo() {
        // A null cpInfo leaves the title text unchanged instead of clearing it.
        if (cpInfo != null) {
            ViewUtils.setTextValue(mTitle, cpInfo.getNick());
        }
        // A description set through setDescStr wins; if it is null or empty, the remote-config
        // default is used and stored in mDescStr, so later calls reuse it. For example, with no
        // setDescStr call, the bar shows the configured guide text.
        if (StringUtil.isEmpty(mDescStr)) {
            mDescStr = RemoteConfigValues.getFavoriteFloatingFollowGuideDesc();
        }
        ViewUtils.setTextValue(mDesc, mDescStr);
    }

    public void startCpActivity() {
        // callMayNull runs the lambda only when a UserMediaHelper service is available, so
        // otherwise the tap does nothing. The lambda passes the cpInfo and channelId stored by
        // setData.
        Services.callMayNull(UserMediaHelper.class, e -> {
            e.openGuestSpace(getContext(), cpInfo, channelId, "", null);
        });
    }


    /**
     * Receives a reason string; the close button in this view sends "fromCloseBtn".
     */
    public interface CloseListener {
        void onCloseClicked(String reason);
    }
}
