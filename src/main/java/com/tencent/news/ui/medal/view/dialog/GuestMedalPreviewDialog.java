/*
 * Preview dialog for one medal of a guest user. newInstance stores the medal and the guest.
 * initViews adds the medal button and reports page and element exposure. bindData draws the medal
 * and fills the quoted title and the description, or closes the dialog when no medal was given.
 * Tapping the medal button closes the dialog and asks MedalApi to open the guest's medal list,
 * using the root view's context.
 */
package com.tencent.news.ui.medal.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class GuestMedalPreviewDialog extends BaseDialog {
    /**
     * Found in initViews and skinned in applyTheme; the click listener from addListeners opens the
     * medal list.
     */
    public TextView medalButton;

    /**
     * Static accessor the click listener uses to reach rootView for a Context; it only works after
     * the view has been created.
     */
    public static View rootViewOf(GuestMedalPreviewDialog guestMedalPreviewDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 11);
        if (redirector != null) {
            return (View) redirector.redirect((short) 11, guestMedalPreviewDialog);
        }
        return guestMedalPreviewDialog.rootView;
    }

    public GuestMedalPreviewDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Fields are set directly instead of through fragment arguments; a null medalInfo makes
     * bindData dismiss at once.
     */
    public static GuestMedalPreviewDialog newInstance(MedalInfo medalInfo, GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 2);
        if (redirector != null) {
            return (GuestMedalPreviewDialog) redirector.redirect((short) 2, medalInfo, guestInfo);
        }
        GuestMedalPreviewDialog guestMedalPreviewDialog = new GuestMedalPreviewDialog();
        guestMedalPreviewDialog.medalInfo = medalInfo;
        guestMedalPreviewDialog.guestInfo = guestInfo;
        return guestMedalPreviewDialog;
    }

    @Override
    public void addListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // super first so the close button is wired too; medalButton must be non-null, which
        // initViews ensures.
        super.addListeners();
        this.medalButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4557, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GuestMedalPreviewDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4557, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                GuestMedalPreviewDialog.this.dismiss();
                // The context is read from rootView after dismiss, which still works because the
                // field keeps the view reference.
                Services.call(MedalApi.class).openMedalList(GuestMedalPreviewDialog.this.guestInfo, GuestMedalPreviewDialog.rootViewOf(GuestMedalPreviewDialog.this).getContext());
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Base skinning first, then the content is scaled and the medal button gets its own
        // background and text color.
        super.applyTheme();
        ViewScaleKt.scaleView(this.contentView, 1f);
        SkinHelper.setViewBackgroundRes(this.medalButton, ResIdsPrimary.resId2130903109);
        SkinHelper.setTextColorRes(this.medalButton, AttrRes2.attrGroup4Sub11);
    }

    @Override
    public void bindData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        MedalInfo medalInfo = this.medalInfo;
        // Without a medal there is nothing to show, so the dialog closes instead of binding empty
        // views.
        if (medalInfo == null) {
            dismiss();
            return;
        }
        // The medal container draws medalInfo in its big sub-medal style, with the flag set to
        // true.
        this.medalContainer.setBigSubMedalViewStyle(medalInfo, true);
        this.descView.setText(this.medalInfo.medal_desc);
        // For medal_name "Reader" the title becomes “Reader”勋章; a null name is formatted as the
        // text null.
        this.titleView.setText(String.format("“%s”勋章", this.medalInfo.medal_name));
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Overridden only so a patch can intercept dismiss; otherwise it behaves like the
        // parent's.
        super.dismiss();
    }

    @Override
    public int getContentLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return UserResIdsC.userResIdR02;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.initViews();
        this.medalButton = (TextView) this.rootView.findViewById(UserResIdsB.userIdC23);
        // Called after medalButton is assigned, because the third report binds to that view.
        reportExposure();
    }

    public final void reportExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Reports rootView as page pg_channel, tagged with the channel current when the views were
        // created.
        new PageReport.PageReportBuilder().setPage(this.rootView, "pg_channel").addParam("chl_id", ChannelNavigator.currentChannel).reportNow();
        // The dialog body reports exposure, while the medal button below reports clicks only, with
        // exposure turned off.
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.rootView, "em_window_medal").setEnableExposure(true).report();
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.medalButton, "em_medal").setClickReportAll(true).setEnableExposure(false).report();
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4558, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Fixed tag that identifies this dialog to the parent fragment class.
        return "GuestMedalPreviewDialog";
    }
}
