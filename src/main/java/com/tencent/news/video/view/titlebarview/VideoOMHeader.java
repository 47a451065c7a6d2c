/*
 * Header view for a video author, built on CommonUserView, that adds portrait click handling, a
 * CPID follow button and a source line. Each constructor ends in init, which installs a click
 * listener that reads mItem, mCpInfo and mChannel when a click happens. So setData and setItem
 * must be called before the header is tapped. setData also needs initView to have found
 * cpSourceView. Every method first asks PatchRedirectCenter for a redirector and, if one is
 * returned, forwards the call and skips the rest, including init in the constructors.
 */
package com.tencent.news.video.view.titlebarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.ui.listitem.view.CommonUserView;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.videopage.livevideo.utils.CpidFollowController;
import com.tencent.news.user.api.GuestPortraitChecker;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.user.medal.api.HighlightMedalStyle;
import com.tencent.news.user.medal.api.MedalStyle;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.view.CpSourceView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import org.jetbrains.annotations.NotNull;

public class VideoOMHeader extends CommonUserView {
    public VideoOMHeader(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public VideoOMHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public VideoOMHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    /**
     * Created only by showFocusBtn for a CPID guest and null until then; refreshFocusState skips
     * it while null.
     */
    private CpidFollowController mCPIDFocusHandler;
    /**
     * Set by setItem; passed to the portrait checker on click and to CpidFollowController, so it
     * must be set before either runs.
     */
    private Item mItem;
    /**
     * Set by setData; used as the channel when the guest space is opened.
     */
    private String mChannel;
    /**
     * Looked up in initView; setData calls it without a null check.
     */
    private CpSourceView cpSourceView;
    /**
     * Set by setData; the guest whose portrait check or guest space a click opens.
     */
    private GuestInfo mCpInfo;

    /**
     * Installs the header's click handling; the listener reads the fields at click time, not at
     * install time.
     */
    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, context);
            return;
        }
        setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(18076, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, VideoOMHeader.this, context);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(18076, (short) 2);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 2, this, v);
                    return;
                }
                // The handling sits between onViewClickedBefore and onViewClicked so the event
                // collector sees both ends of the click.
                EventCollector.getInstance().onViewClickedBefore(v);
                final GuestPortraitChecker guestPortraitChecker = Services.get(GuestPortraitChecker.class);
                // The guest page opens when no GuestPortraitChecker service is registered, or when
                // the checker returns false for this context, item, guest and the MIDDLE1 portrait
                // size. A true result means the checker handled the click, and nothing else
                // happens.
                if (guestPortraitChecker== null ||
                        !guestPortraitChecker.handlePortraitClick(context, mItem, mCpInfo, getPortraitSize())) {
                    // callMayNull hands the UserMediaHelper service, if any, to openGuestPage.
                    Services.callMayNull(UserMediaHelper.class, helper -> openGuestPage(helper));
                }
                EventCollector.getInstance().onViewClicked(v);
            }

            private void openGuestPage(UserMediaHelper userMediaHelper) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(18076, (short) 3);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 3, this, userMediaHelper);
                    return;
                }
                // Opens the guest space for the guest and channel stored by setData, passing an
                // empty string and null for the last two arguments.
                userMediaHelper.openGuestSpace(getContext(), mCpInfo, mChannel, "", null);
            }
        });
    }

    @NonNull
    @Override
    public GuestFocusController createFocusHandler(GuestInfo cpInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 13);
        if (redirector != null) {
            return (GuestFocusController) redirector.redirect((short) 13, this, cpInfo);
        }
        // Hands the base class's mFocusBtn to the handler, so focus clicks for non-CPID guests go
        // through HeaderFocusHandler.
        return new HeaderFocusHandler(this, getContext(), cpInfo, mFocusBtn);
    }

    @NotNull
    @Override
    public PortraitSize getPortraitSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 6);
        if (redirector != null) {
            return (PortraitSize) redirector.redirect((short) 6, this);
        }
        // The same size is passed to the portrait checker in the click listener.
        return PortraitSize.MIDDLE1;
    }

    @Override
    public MedalStyle getDefaultUIConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 4);
        if (redirector != null) {
            return (MedalStyle) redirector.redirect((short) 4, this);
        }
        return new HighlightMedalStyle();
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.initView();
        // The medal view may be absent in the inflated layout. When present it is resized to a
        // square of medalIconSize on both sides.
        if (mOneMedalView != null) {
            mOneMedalView.setMedalSize(ResourceIds.medalIconSize, ResourceIds.medalIconSize);
        }
        // Must run before setData, which uses cpSourceView unconditionally.
        cpSourceView = (CpSourceView) findViewById(ResIds.cpSourceViewId);
    }

    @Override
    public int getLayoutID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // The layout must contain the view with ResIds.cpSourceViewId, or initView leaves
        // cpSourceView null.
        return VideoResIds.videoOmHeaderLayout;
    }

    @Override
    public void setData(GuestInfo cpInfo, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cpInfo, channel);
            return;
        }
        // The base setData runs first; cpInfo must be non-null, since cp_source is read right
        // after.
        super.setData(cpInfo, channel);
        mCpInfo = cpInfo;
        mChannel = channel;

        // A non-empty cp_source hides the media description so the source line stands in its
        // place. With an empty one, the description keeps whatever visibility the base setData
        // gave it.
        if (!StringUtil.isEmpty(cpInfo.cp_source)) {
            ViewUtils.setVisible(mMediaDesc, false);
        }
        // Text size and color are set after the data on every setData call.
        cpSourceView.setData(cpInfo);
        cpSourceView.setCpSourceTextSize(DimenUtils.getDimens(ResourceIds.cpSourceTextSize));
        cpSourceView.setCpSourceTextColor(AttrRes2.cpSourceTextColor);
    }

    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
            return;
        }
        this.mItem = item;
    }

    @Override
    public void showFocusBtn(GuestInfo info, String itemId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, info, itemId);
            return;
        }
        // A CPID guest gets its own follow logic. The button is shown, its state comes from
        // isCPIDFollowed, and a new CpidFollowController built from the current mItem replaces the
        // button's click listener on each call.
        if (info.isCPID()) {
            ViewUtils.setVisibility(mFocusBtn, View.VISIBLE);
            mFocusBtn.setIsFocus(info.isCPIDFollowed());
            mCPIDFocusHandler = new CpidFollowController(info, mFocusBtn, mItem, itemId);
            mFocusBtn.setOnClickListener(mCPIDFocusHandler);
        } else {
            // Other guests use the base behaviour, which uses the handler from createFocusHandler.
            super.showFocusBtn(info, itemId);
        }
    }

    @Override
    public void refreshFocusState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18078, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // The base state refreshes first. The CPID controller refreshes only once showFocusBtn has
        // created one.
        super.refreshFocusState();
        if (mCPIDFocusHandler != null) {
            mCPIDFocusHandler.refreshFocusState();
        }
    }
}
