/*
 * Builds and shows a user mini-card dialog. The factories store the model in the fragment
 * arguments. initViews looks up the header, count, follow-button and footer views, applies the
 * layout for the model's styleType, then fills in the follow button and the fan and follow counts.
 * Follow-button and home-page clicks go to the inherited callback, and for follows a
 * MiniCardUpdater is handed back so the bound views can be updated. An optional UI custom service
 * supplies abilities applied to the content view, and an optional report proxy attaches click
 * reporting.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.fragment.app.FragmentManager;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.ilive.uicomponent.custom.ability.CustomAbility;
import com.tencent.ilive.uicomponent.custom.ViewBehaviorApplier;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardDimens;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardResIds;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardLayouts;
import com.tencent.ilive.uicomponent.minicardcomponent.view.FollowButton;
import com.tencent.ilive.uicomponent.minicardcomponent.view.NumberTextView;
import com.tencent.ilive.uicomponent.minicardcomponent.view.MiniCardUpdater;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardComponent;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUIModel;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardUiType;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UiUpdater;
import com.tencent.ilivesdk.uicustomservice_interface.UICustomServiceInterface;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;
import java.util.Map;

public class BasicMiniCardDialog extends AbsMiniCardDialog {

    public TextView homePageView;
    public UICustomServiceInterface customService;
    public View diffPlatView;
    /**
     * Outer header container whose height setHeaderHeight changes for each style.
     */
    public View headerView2;
    public View footerView;
    public FollowButton followButton;
    public NumberTextView followsView;
    public NumberTextView fansView;

    public AutoReportProxy reportProxy;

    /**
     * One shared updater: bindModel uses it to bind the follow button and fan count, and
     * createUiUpdater returns this same instance to click callbacks.
     */
    public MiniCardUpdater cardBinder = new MiniCardUpdater();

    /**
     * Same as newInstanceWithService with no custom service, so refreshCustomAbilities returns at
     * once for these dialogs.
     */
    public static BasicMiniCardDialog newInstance(MiniCardUIModel item, AutoReportProxy reportProxy) {
        return newInstanceWithService(item, null, reportProxy);
    }

    public static BasicMiniCardDialog newInstanceWithService(MiniCardUIModel item, UICustomServiceInterface service, AutoReportProxy reportProxy) {
        BasicMiniCardDialog dialog = new BasicMiniCardDialog();
        dialog.setCustomService(service);
        Bundle bundle = new Bundle();
        // Only the model goes into the arguments bundle under "ui_model"; the service and report
        // proxy live in plain fields and are not saved in the bundle.
        bundle.putSerializable("ui_model", item);
        dialog.setArguments(bundle);
        dialog.reportProxy = reportProxy;
        return dialog;
    }

    @Override
    public void initViews() {
        super.initViews();
        headerView2 = contentView.findViewById(ResIds.OUTSIDE_CONTAINER);
        followsView = contentView.findViewById(MiniCardResIds.FOLLOW_COUNT_TEXT);
        fansView = contentView.findViewById(MiniCardResIds.FANS_COUNT_TEXT);
        diffPlatView = contentView.findViewById(ResIds.DIFF_PLAT_TIPS);
        footerView = contentView.findViewById(MiniCardResIds.BOTTOM_LAYOUT);
        followButton = contentView.findViewById(ResIds.FOLLOW_BTN);
        homePageView = contentView.findViewById(MiniCardResIds.HOME_PAGE);
        // All view lookups above must come first, because updateStyle and bindModel dereference
        // these fields.
        updateStyle();
        // Binds the model the dialog already holds; bindModel also reapplies custom abilities, and
        // the next line applies them once more.
        bindModel(uiModel);
        refreshCustomAbilities();

        // Sets the page view returned for null as the logical parent of contentView for element
        // reporting.
        ElementReporter.setLogicParent(contentView, PageReport.getPageView(null));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the transaction or from the show is printed and swallowed, so a
        // failed show leaves the dialog hidden without reaching the caller.
        try {
            manager.beginTransaction()
                    // 先移除本实例，再重新显示
                    .remove(this)
                    .commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return MiniCardLayouts.BASIC_DIALOG;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        View.OnClickListener followClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler is wrapped in the EventCollector before and after calls, so the
                // collector records the click around it.
                EventCollector.getInstance().onViewClickedBefore(view);
                handleFollowClick(view);
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        // The follow listener is attached only when the model says the button is shown. This reads
        // uiModel without a null check, so a model must be set before bindListeners runs.
        if (isFollowBtnShown()) {
            followButton.setOnClickListener(followClickListener);
        }
        homePageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Home-page clicks pass the data from buildClickData and no updater.
                callback.onClick(MiniCardUiType.HOME_PAGE, buildClickData(), null);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Reporting is attached only when a proxy exists. The follow button's parameters come from
        // a supplier, so is_focus reflects the follow state when the report fires, not when the
        // listener is bound.
        if (reportProxy != null) {
            reportProxy.autoReport(followButton, "em_focus", true, false, null, () -> buildReportParams());
            reportProxy.autoReport(homePageView, "em_user_home_page", true, false, null, null);
        }
    }

    @Override
    public UiUpdater createUiUpdater() {
        return cardBinder;
    }

    @Override
    public void bindModel(final MiniCardUIModel itemUIModel) {
        super.bindModel(itemUIModel);
        // Checks the field after the superclass call, not the argument. With no model, nothing
        // below runs and the counts and button stay unbound.
        if (uiModel == null) {
            return;
        }
        // The binder first receives the follow button and fan view, then sets the button's state
        // from the model.
        cardBinder.bindViews(followButton, fansView, uiModel);
        cardBinder.updateFollowButton(followButton, uiModel);
        // The counts come straight from the model, and the labels are fixed to fans and follows.
        fansView.setNumValue(uiModel.totalFans);
        fansView.setNumDesc("粉丝");
        followsView.setNumValue(uiModel.totalFollows);
        followsView.setNumDesc("关注");
        refreshCustomAbilities();
    }

    private void handleFollowClick(View clickView) {
        // The id check limits the handler to the follow button; without a callback the click is
        // dropped.
        if (clickView.getId() == ResIds.FOLLOW_BTN && callback != null) {
            FollowClickParams clickParams = new FollowClickParams();
            // selected is the requested new state: a followed user gives false (unfollow), and an
            // unfollowed one gives true.
            clickParams.selected = !uiModel.isFollowed;
            clickParams.uidInfo = uiModel.clickedUid;
            // Passing the shared binder lets the callback update the same follow button and fan
            // views that bindModel bound.
            callback.onClick(MiniCardUiType.FOLLOW, clickParams, createUiUpdater());
        }
    }

    /**
     * Fetches the abilities registered for MiniCardComponent and applies them to the whole content
     * view.
     */
    public final void refreshCustomAbilities() {
        if (null == customService) {
            return;
        }
        List<CustomAbility> abilities = customService.getAbilities(MiniCardComponent.class);
        ViewBehaviorApplier.applyBehaviors(contentView, abilities);
    }

    public final boolean isFollowBtnShown() {
        return uiModel.isShowFollowBtn();
    }

    /**
     * Picks the header height and view visibility from styleType. The different-platform style
     * shows the tips, footer and description; the same-platform style hides only the tips; the
     * visitor style hides the tips, description and footer. The action button is hidden in all
     * three, and any other styleType leaves the views as inflated.
     */
    public final void updateStyle() {
        if (uiModel == null) {
            return;
        }
        if (uiModel.styleType == MiniCardUIModel.DIFF_PLAT_STYLE) {
            setHeaderHeight(MiniCardDimens.OUTSIDE_CONTAINER_DIFF_PLAT_HEIGHT);
            diffPlatView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else if (uiModel.styleType == MiniCardUIModel.SAME_PLAT_STYLE) {
            setHeaderHeight(MiniCardDimens.OUTSIDE_CONTAINER_SAME_PLAT_HEIGHT);
            diffPlatView.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else if (uiModel.styleType == MiniCardUIModel.VISITOR_PLAT_STYLE) {
            setHeaderHeight(MiniCardDimens.OUTSIDE_CONTAINER_VISITOR_PLAT_HEIGHT);
            diffPlatView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }

    public final void setHeaderHeight(@DimenRes int resId) {
        ViewGroup.LayoutParams layoutParams = headerView2.getLayoutParams();
        // Converts the dimension resource to whole pixels. getContext() is dereferenced, so the
        // fragment must be attached.
        layoutParams.height = getContext().getResources().getDimensionPixelOffset(resId);
        headerView2.setLayoutParams(layoutParams);
    }

    public final void setCustomService(UICustomServiceInterface service) {
        customService = service;
    }

    /**
     * is_focus is 1 when the user is not yet followed (the tap would follow) and 0 when already
     * followed or when there is no model. focus_type is always "om".
     */
    private Map buildReportParams() {
        int isFocus = 0;
        if (null != uiModel) {
            isFocus = uiModel.isFollowed ? 0 : 1;
        }

        return new MapBuilder()
                .put("is_focus", isFocus)
                .put("focus_type", "om")
                .getParams();
    }

    @Override
    public String getNameTag() {
        return "BasicMiniCardDialog";
    }
}
