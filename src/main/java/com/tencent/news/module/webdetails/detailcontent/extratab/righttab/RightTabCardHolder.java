/*
 * Holds the views of a header card in a detail page's right-side tab and fills them from article
 * and author data. The constructor stores the root view, builds a throttled click listener and
 * calls initViews, which looks up the child views, wires the portrait and source text to that
 * listener, and records the title's starting text size. bindData then fills title, source and
 * publish time from the page params, swaps in the author's portrait and nickname when the detail
 * carries a card with a nick, and adds a QA tips view under the header when a type-614 related
 * item exists. A click on the portrait or source goes through dispatchClick to openMediaPage,
 * which opens the author's guest page through UserMediaHelper and reports the click. Each method
 * of the holder first asks PatchRedirectCenter for a redirector and, when one is returned, hands
 * the call to it and skips its own body.
 */
package com.tencent.news.module.webdetails.detailcontent.extratab.righttab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qa.api.QaTipsView;
import com.tencent.news.qa.api.QaTipsViewFactory;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.CollectionUtils2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.boss.ShareReport;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RightTabCardHolder {
    /**
     * The item view passed to the constructor; every child lookup and the QA view insertion go
     * through it.
     */
    public ViewGroup rootView;
    public TextView sourceView;
    public TextView titleView;
    /**
     * Title size in pixels; zero means not yet recorded, and initViews fills it from the title
     * view only in that case.
     */
    public float titleTextSize;
    public PortraitView portraitView;
    public View guestInfoView;
    public View placeholderView;
    public QaTipsView qaView;
    /**
     * Set only by bindGuestInfo for a guest with a non-empty nick; openMediaPage does nothing
     * while it is null.
     */
    public GuestInfo guestInfo;
    /**
     * Article id from the page params, sent to the guest page as RSS_MEDIA_OPEN_FROM.
     */
    public String openFrom;
    /**
     * Source from the page params, passed to openGuestSpace and to the QA view's setData.
     */
    public String pageId;
    public ClickThrottleUtils.ThrottledClickListener clickListener;

    public RightTabCardHolder(ViewGroup itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        // One listener is shared by the portrait and the source text. It must exist before
        // initViews runs, because initViews attaches it; in the other order both views would get a
        // null listener.
        this.clickListener = new ClickThrottleUtils.ThrottledClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14869, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, RightTabCardHolder.this);
                }
            }

            @Override
            public void onThrottledClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14869, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                dispatchClick(RightTabCardHolder.this);
            }
        };
        // Must be assigned before initViews, whose lookups all start from this view.
        this.rootView = itemView;
        initViews();
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.portraitView = (PortraitView) this.rootView.findViewById(ResIds.portraitView);
        this.guestInfoView = this.rootView.findViewById(ResIds.guestInfoLayout);
        this.placeholderView = this.rootView.findViewById(ResIds.headerPlaceholder);
        this.titleView = (TextView) this.rootView.findViewById(ResIds.titleText);
        this.sourceView = (TextView) this.rootView.findViewById(ResIds.sourceText);
        RelativeLayout relativeLayout2 = this.portraitView;
        if (relativeLayout2 != null) {
            relativeLayout2.setOnClickListener(this.clickListener);
        }
        // The guest block starts GONE and the placeholder VISIBLE; bindGuestInfo reverses both
        // once the guest has a portrait URL.
        View view = this.guestInfoView;
        if (view != null) {
            view.setVisibility(8);
        }
        View view2 = this.placeholderView;
        if (view2 != null) {
            view2.setVisibility(0);
        }
        SkinHelper.setTextColorRes(this.titleView, AttrRes2.titleTextColor);
        SkinHelper.setTextColorRes(this.sourceView, ResColors.subtitleTextColor);
        TextView textView = this.sourceView;
        if (textView != null) {
            textView.setOnClickListener(this.clickListener);
        }
        // The size is read only while still zero, so a repeat call to initViews keeps the first
        // recorded size; for a title at 48px, 48 is stored and applyTitleTextSize sets 48px back.
        if (this.titleTextSize == 0.0F) {
            this.titleTextSize = this.titleView.getTextSize();
        }
        applyTitleTextSize();
    }

    public final void openMediaPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // With no bound guest a click has no target and is ignored, and no report is sent.
        if (this.guestInfo == null) {
            return;
        }
        String str = this.openFrom;
        // A null openFrom becomes an empty string so the bundle always carries a string under this
        // key.
        if (str == null) {
            str = "";
        }
        final Bundle bundle = new Bundle();
        bundle.putString("RSS_MEDIA_OPEN_FROM", str);
        Services.callMayNull(UserMediaHelper.class, userMediaHelper -> openGuestPage(bundle, userMediaHelper));
        // The report runs after the service call in the line above, whatever that call did.
        ShareReport.reportGuest("boss_comment_page_media_click", this.guestInfo);
    }

    public void bindData(SimpleNewsDetail simpleNewsDetail, WebDetailParams webDetailParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, simpleNewsDetail, webDetailParams);
            return;
        }
        // With null params the header is not bound and openFrom and pageId keep their earlier
        // values.
        if (webDetailParams != null) {
            bindHeader(webDetailParams.getItem());
            this.openFrom = webDetailParams.getArticleId();
            this.pageId = webDetailParams.getSource();
        }
        // The card must carry a non-empty nick; bindGuestInfo repeats this check for direct
        // callers.
        if (simpleNewsDetail != null && simpleNewsDetail.getCard() != null && !TextUtils.isEmpty(simpleNewsDetail.getCard().getNick())) {
            bindGuestInfo(simpleNewsDetail.getCard());
        }
        // Called even when both arguments are null; bindQaView itself decides whether a QA view is
        // needed.
        bindQaView(simpleNewsDetail, webDetailParams);
    }

    public final void bindHeader(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
            return;
        }
        // The item must be non-null, and the title view must have been found, since neither is
        // checked here.
        bindTime(item);
        this.titleView.setText(item.getTitle());
        TextView textView = this.sourceView;
        if (textView != null) {
            textView.setText(item.getSource());
        }
    }

    public final void bindGuestInfo(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, guestInfo);
            return;
        }
        // A guest with an empty nick is ignored, leaving the previous guest, portrait and source
        // text in place.
        if (guestInfo != null && !TextUtils.isEmpty(guestInfo.getNick())) {
            this.guestInfo = guestInfo;
            int i = ResIdsPrimary.defaultPortrait;
            // Without a head URL only the default portrait image is set; the guest block stays
            // hidden and the placeholder stays shown, but the nick still replaces the source text
            // below.
            if (TextUtils.isEmpty(guestInfo.getHead_url())) {
                SkinHelper.setImageViewRes(this.portraitView.getPortrait(), i);
            } else if (this.portraitView != null) {
                guestInfo.debuggingPortrait();
                // The portrait is built from the head URL as tag, the nick as text, the VIP type
                // and the SMALL1 size, with the default portrait as image holder, and only then is
                // the guest block shown and the placeholder hidden.
                this.portraitView.setData(VipPortraitBuilder.create4().setTag(guestInfo.getHead_url()).setText(guestInfo.getNick()).setVipResource(guestInfo.getVipTypeNew()).setSizeConfig(PortraitSize.SMALL1).build());
                this.portraitView.setPortraitImageHolder(i);
                this.guestInfoView.setVisibility(0);
                View view = this.placeholderView;
                if (view != null) {
                    view.setVisibility(8);
                }
            }
            // bindData binds the header before the guest, so the nick set here overwrites the
            // source written by bindHeader.
            TextView textView = this.sourceView;
            if (textView != null) {
                textView.setText(guestInfo.getNick());
            }
        }
    }

    private void openGuestPage(final Bundle bundle, UserMediaHelper userMediaHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, bundle, userMediaHelper);
            return;
        }
        userMediaHelper.openGuestSpace(this.rootView.getContext(), this.guestInfo, this.pageId, "", bundle);
    }

    public final void bindTime(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // These views are looked up on each call rather than cached, and any of them may be
        // absent, hence the null checks below.
        TextView textView = (TextView) this.rootView.findViewById(ResIds.monthText);
        TextView textView2 = (TextView) this.rootView.findViewById(ResIds.dayTimeText);
        ImageView imageView = (ImageView) this.rootView.findViewById(ResIds.timeDivider);
        int i = ResColors.subtitleTextColor;
        SkinHelper.setTextColorRes(textView, i);
        SkinHelper.setTextColorRes(textView2, i);
        SkinHelper.setImageViewRes(imageView, CommentListLayouts.timeDividerIcon);
        // The publish time is shown as a month part and a "day hour:minute" part; the divider only when both exist
        String month = "";
        String dayTime = "";
        boolean z = false;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(item.getTime());
            simpleDateFormat.applyPattern("MM");
            month = simpleDateFormat.format(date);
            simpleDateFormat.applyPattern("dd HH:mm");
            dayTime = simpleDateFormat.format(date);
            z = !TextUtils.isEmpty(month) && !TextUtils.isEmpty(dayTime);
        } catch (Exception e) {
            SLog.e(e);
        }
        if (textView != null) {
            textView.setText(month);
        }
        if (textView2 != null) {
            textView2.setText(dayTime);
        }
        if (imageView != null) {
            // The divider is VISIBLE only when both the month and the day-time parts came out
            // non-empty, otherwise GONE.
            imageView.setVisibility(z ? 0 : 8);
        }
    }

    public final void bindQaView(final SimpleNewsDetail simpleNewsDetail, final WebDetailParams webDetailParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, simpleNewsDetail, webDetailParams);
            return;
        }
        // The QA tips view appears only when at least one related extend item is of pic-show type
        // 614. Otherwise this method returns before creating or updating the view. A null
        // simpleNewsDetail, which bindData allows, also returns here.
        if (simpleNewsDetail == null || !CollectionUtils.any(simpleNewsDetail.getRelateModule().extendItems, ItemClassifier::isPicShowType614)) {
            return;
        }
        // The tips view is created once and reused on later binds. It is added to the root full
        // width (MATCH_PARENT) and wrap-content high, placed below the header placeholder (rule 3
        // is BELOW), with the same horizontal margin on both sides.
        if (this.qaView == null) {
            this.qaView = Services.get(QaTipsViewFactory.class).createTipsView(this.rootView.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(3, ResIds.headerPlaceholder);
            layoutParams.leftMargin = DimenUtils.getDimensionPixelSize(ResourceIds.horizontalMargin);
            layoutParams.rightMargin = DimenUtils.getDimensionPixelSize(ResourceIds.horizontalMargin);
            this.rootView.addView(this.qaView.getView(), layoutParams);
        }
        // The same type-614 check used in the guard above picks the first such item, so the view
        // only ever gets an entry that passed that check. The item and pageId may be null when no
        // params were bound.
        this.qaView.setData(CollectionUtils2.find(simpleNewsDetail.getRelateModule().extendItems, ItemClassifier::isPicShowType614),
                webDetailParams != null ? webDetailParams.getItem() : null, this.pageId);
    }

    public final void applyTitleTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        TextView textView = this.titleView;
        if (textView != null) {
            // Unit 0 is pixels, the same unit getTextSize returns, so the recorded size is applied
            // back unchanged.
            textView.setTextSize(0, this.titleTextSize);
        }
    }

    public static void dispatchClick(RightTabCardHolder right) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14870, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, right);
            return;
        }
        // The holder must be non-null; the shared click listener always passes its enclosing
        // holder.
        right.openMediaPage();
    }
}
