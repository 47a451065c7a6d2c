/*
 * Runs the channel-management screen. It merges the fixed left channels and the user's navigation
 * channels into one ordered list, shows that list in a drag-and-drop grid, and lets the user
 * reorder, add or remove channels in edit mode, or tap a channel outside edit mode to jump to it
 * and close. The animation controller plays each change, and the matching animation-end callback
 * here updates the list, the adapter and the presenter, then records one ChannelSettingCommand per
 * channel. The recorded commands become position updates for the default channel entry when edit
 * mode is left and again in finish, which also sets the activity result to the id of the first
 * newly added or tapped channel.
 */
package com.tencent.news.ui.menusetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.global.provider.ProviderUtils;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.IChannelDataObserver;
import com.tencent.news.qndetail.scroll.ComponentContainer;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.submenu.ChannelFilter;
import com.tencent.news.submenu.ChannelLabelPicConfig;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.VisibilityLogger;
import com.tencent.news.submenu.navigation.LeftChannels;
import com.tencent.news.submenu.navigation.RightNavChannels;
import com.tencent.news.submenu.ui.SubMenuLayoutIds;
import com.tencent.news.submenu.ui.SubMenuResIds;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.component.AnimIds;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.mainchannel.CitySubmenuLauncher;
import com.tencent.news.ui.menusetting.adapter.ChannelEditAdapter;
import com.tencent.news.ui.menusetting.controller.ChannelAnimationController;
import com.tencent.news.ui.menusetting.controller.ChannelDragController;
import com.tencent.news.ui.menusetting.util.NewChannelRedDotFrequencyUtil;
import com.tencent.news.ui.menusetting.util.GuideTipHelper;
import com.tencent.news.ui.menusetting.util.ChannelLayoutUtils;
import com.tencent.news.ui.menusetting.util.TextSizeHelper2;
import com.tencent.news.ui.menusetting.util.ViewVisibilityUtils;
import com.tencent.news.ui.menusetting.view.DragDropGridView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.config.ConfigCallback;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.windowsize.WindowSizeInfo;
import com.tencent.news.windowsize.WindowSizeListener;
import com.tencent.news.windowsize.WindowSizeUtils;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.framework.entry.ChannelApi;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.manager.ChannelPair;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

@LandingPage(path = "/submenu/settings")
public class MenuSettingActivity extends BaseActivity implements ChannelEditCallback, IChannelDataObserver, MyChannelViewProvider {

    public static final String REPORT_LOG = "reportLog";

    // 右侧导航的频道
    @Nullable
    public List<IChannelModel> rightNavChannels;

    public View contentView;

    public View closeButton;

    /**
     * Kept in fields so that onDestroy can remove the same listener instances. Writing the method
     * references again there would create new objects that were never registered.
     */
    public WindowSizeListener windowSizeListener = this::onWindowSizeChanged;
    public ConfigCallback<ChannelLabelPicConfig> labelPicConfigListener = this::onLabelPicConfigChanged;

    public View hintView;
    public TextView titleView;
    public TextView tipsView;

    public DragDropGridView gridView;
    public LinearLayout tabLayout;

    public ComponentContainer componentContainer;
    public ChannelEditAdapter channelAdapter;
    /**
     * Displayed order: left channels first, then the user channels. The adapter and presenter
     * receive it, and the presenter reads it back through getSelectedChannelList, so every move
     * edits this list in place.
     */
    public List<IChannelModel> selectedChannels = new ArrayList<>();
    public MenuSettingPresenter presenter;

    /**
     * At most one command per channel, because recordSettingCommand replaces any earlier command
     * for the same channel. The list is emptied only after a commit in commitChannelChanges.
     */
    public ArrayList<ChannelSettingCommand> pendingCommands = new ArrayList<>();

    public TextView editButton;

    public ChannelDragController editController;
    public ChannelAnimationController selectionController;

    /**
     * Set when a channel is tapped outside edit mode; saveChannelChanges then uses its id instead
     * of the committed result.
     */
    public ChannelInfo selectedChannel = null;
    public String selectedChannelId = "";

    public View anchorView;
    /**
     * Keeps the last non-empty result id, so a later save that changes nothing does not blank the
     * returned extra.
     */
    public String firstNewChannelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("selected_channel_id")) {
            selectedChannelId = intent.getStringExtra("selected_channel_id");
        }
        // The order matters. initView creates gridView and presenter, initAdapter needs gridView,
        // refreshChannelData needs both the adapter and the presenter, and initControllers binds
        // views found in initView.
        initView();
        initAdapter();
        refreshChannelData();
        initControllers();
        applyTheme();
        if (anchorView != null) {
            ImmersiveHelper.applyPaddingOnce(contentView, this, 1);
        }
        ChannelDataHelper.addChannelObserver(this);
        // Passes a static method reference so that withChannelData can run it against the channel
        // manager.
        ChannelDataHelper.withChannelData(MenuSettingActivity::hideIntelliTips);
        WuWeiConfigs.addListenerWithFlags(ChannelLabelPicConfig.class, labelPicConfigListener, false, true);

        setPageInfo();
        new ChannelReportPage("boss_channel_modify_exp").report();

        WindowSizeUtils.addWindowSizeListener(this, windowSizeListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView() {
        setContentView(SubMenuLayoutIds.activity_menu_setting);
        ImmersiveHelper.applyPaddingOnce(findViewById(SubMenuResIds.title_bar), this, 1);
        setSlideDirection(5);
        setSlideFlingDuration(250);
        gridView = (DragDropGridView) findViewById(SubMenuResIds.drag_grid_view);
        componentContainer = (ComponentContainer) findViewById(SubMenuResIds.component_container);
        hintView = findViewById(SubMenuResIds.hint_layout);
        tabLayout = (LinearLayout) hintView.findViewById(ViewIds.tab_layout);
        titleView = (TextView) tabLayout.findViewById(ResIds.title_text);
        SkinHelper.setTextColorRes(titleView, ResColors.title_text_color);
        hintView.setVisibility(View.GONE);
        int horizontalMargin = DimenUtils.getDimensionPixelSize(DimenIds.grid_horizontal_margin);
        int verticalMargin = DimenUtils.getDimensionPixelSize(ResourceIds.grid_vertical_margin);
        gridView.setCellHorizonMargin(horizontalMargin);
        gridView.setCellVerticalMargin(verticalMargin);
        updateChildSize();
        anchorView = findViewById(ResIds.anchor_view);
        closeButton = findViewById(SubMenuResIds.close_btn);
        ViewUtils.setOnClickListener(closeButton, this::onCloseClicked);
        tipsView = (TextView) findViewById(SubMenuResIds.tips_text);
        contentView = findViewById(SubMenuResIds.content_view);
        editButton = (TextView) findViewById(SubMenuResIds.edit_btn);
        editButton.setOnClickListener(this::onEditClicked);
        ImageView channelImage = (ImageView) findViewById(SubMenuResIds.channel_image);
        // The presenter gets grid touch handling and live access to selectedChannels through these
        // callbacks rather than copies.
        presenter = new MenuSettingPresenter(contentView, this::onGridTouchEvent, this::getSelectedChannelList);
        new ElementReporter.Builder().setElementId(closeButton, "em_close").report();
        // The edit button's report reads its parameters at report time through getEditModeParams,
        // so they reflect the current mode.
        new ElementReporter.Builder().setElementId(editButton, "em_edit").setDynamicParams(this::getEditModeParams).report();
    }

    private void onCloseClicked(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // Going through quitActivity lets the close button follow the same exit path as the back
        // key.
        quitActivity();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onEditClicked(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // Ignored until initAdapter has run, since edit mode lives in the adapter.
        if (channelAdapter != null) {
            toggleEditMode();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    private List<IChannelModel> getSelectedChannelList() {
        return selectedChannels;
    }

    @Override
    public void setCreatePendingTransition() {
        overridePendingTransition(AnimIds.slide_in_right, AnimIds.hold);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor sc) {
        SlideInterceptorRegistry.addSlideInterceptor(this, sc);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor sc) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, sc);
    }

    public static void hideIntelliTips(ChannelManager channelManager) {
        channelManager.requestChannels(8);
    }

    @Override
    public void applyTheme() {
    }

    /**
     * Each lookup asks the presenter at call time, so grids resolve against its current state
     * rather than one captured when the provider is made.
     */
    public final com.tencent.news.ui.menusetting.GridViewProvider createGridViewProvider() {
        return new com.tencent.news.ui.menusetting.GridViewProvider() {
            @Override
            public DragDropGridView getGridViewByKey(String channelId) {
                return getPresenter(MenuSettingActivity.this).getGridView(channelId);
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The privacy prompt is only considered while the personalized switch is off; the callback
        // runs only when a PrivacyService is available.
        if (!PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            Services.getMayNull(PrivacyService.class, this::onPrivacyChecked);
        }
    }

    private Object onPrivacyChecked(PrivacyService privacyService) {
        privacyService.showPrivacyIfNeeded(this);
        // The callback shape requires a return value; null carries nothing.
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        RedDotManager.getInstance().refreshDot(11);
    }

    @Override
    public void setFinishPendingTransition() {
        this.overridePendingTransition(AnimIds.hold, AnimIds.slide_out_right);
    }

    @Override
    public String getOperationPageType() {
        return "ChannelSetting";
    }

    @Override
    public void setPageInfo() {
        super.setPageInfo();
        new PageReport.PageReportBuilder().setPage(this, "pg_channel_manage").reportNow();
    }

    public final void initAdapter() {
        channelAdapter = new ChannelEditAdapter(this);
        gridView.setAdapter(channelAdapter);
    }

    /**
     * Must run after initView: the drag controller binds titleView, hintView and gridView, and the
     * animation controller also needs tabLayout and the grid provider.
     */
    public final void initControllers() {
        editController = new ChannelDragController();
        editController.bindViews(this, titleView, hintView, gridView);

        selectionController = new ChannelAnimationController();
        selectionController.setup(this, gridView, createGridViewProvider(), tabLayout, hintView);
    }

    private boolean onGridTouchEvent(DragDropGridView dragDropGridView, MotionEvent event) {
        return editController.onGridTouch(dragDropGridView, event);
    }

    public final void toggleEditMode() {
        boolean editing;
        // Entering edit mode changes only the UI. Leaving it first commits pending commands and
        // sets the result, then restores normal mode.
        if (!isUnderEditMode()) {
            enterEditMode("click_btn");
            editing = true;
        } else {
            saveChannelChanges();
            editing = false;
            exitEditMode();  // 退出编辑模式
        }

        // The reported editMode is "0" after entering edit mode and "1" after leaving it.
        new ChannelReportPage("boss_channel_btn").put2("editMode", editing ? "0" : "1").report();
    }

    /**
     * Called when edit mode is left and again from finish, so the result intent is rewritten each
     * time.
     */
    public final void saveChannelChanges() {
        // 取消所有编辑中的动画
        if (selectionController != null) {
            // Stops any running move animation before committing, so its end callback cannot
            // record a command after the commit.
            selectionController.cancelCurrentAnimator();
        }

        String firstNewAddChannel = commitChannelChanges();  // 提交频道更改
        // A channel tapped outside edit mode overrides the committed first-new id, because the
        // caller should land on the tapped channel.
        if (selectedChannel != null) {
            firstNewAddChannel = selectedChannel.getChannelID();
        }
        if (!StringUtil.isEmpty(firstNewAddChannel)) {
            firstNewChannelId = firstNewAddChannel;
        }
        Intent intent = new Intent();
        intent.putExtra("first_new_add_channel", firstNewChannelId);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void enterEditMode(String type) {
        if (channelAdapter != null) {
            channelAdapter.enterEditMode();
        }
        // The button label and the tip text switch together; updateTipsVisibility reads the
        // adapter's mode, so the adapter must change first.
        editButton.setText("完成");
        updateTipsVisibility();
    }

    public final void exitEditMode() {
        if (channelAdapter != null) {
            channelAdapter.exitEditMode();
        }
        editButton.setText("编辑");
        updateTipsVisibility();
    }

    @Override
    public boolean isUnderEditMode() {
        return channelAdapter != null && channelAdapter.isEditMode();
    }

    private Map getEditModeParams() {
        Map params = new HashMap();
        // Reports 1 when not editing, so tapping the button while in edit mode is reported as
        // finishing the edit.
        params.put("is_edit_completed", !isUnderEditMode() ? 1 : 0);
        return params;
    }

    @Override
    public View getMyChannelView() {
        return presenter.getMyChannelView();
    }

    @Override
    public Point getGlobalXYInScroll(View view) {
        // The presenter returns {x, y} relative to its scroll container.
        int[] loc = presenter.getLocationInContainer(view);
        return new Point(loc[0], loc[1]);
    }

    @Override
    public void onChannelButtonClicked(ChannelInfo modelToRemove) {
        // Outside edit mode a tap selects the channel and closes the screen. In edit mode the same
        // tap removes the channel with an animation that starts from its current index.
        if (!isUnderEditMode()) {
            selectChannelAndQuit(modelToRemove);
            return;
        }
        // Target 0 when canRemoveChannel allows the removal, -1 otherwise; the animation
        // controller receives it as the end position.
        int endPosition = canRemoveChannel(modelToRemove) ? 0 : -1;
        selectionController.animateRemove(modelToRemove, selectedChannels.indexOf(modelToRemove),
                endPosition);

        new ReportBuilder("boss_menu_setting_remove_click").put2("channelId", modelToRemove
                .getChannelID()).report();
    }

    public final boolean canRemoveChannel(IChannelModel channelToRemove) {
        return true;
    }

    @Override
    public boolean onChannelSelected(ChannelInfo channel) {
        if (selectedChannels.contains(channel)) {
            // For a channel that is already shown, the tap is replayed on its grid cell instead of
            // adding it again.
            int highlightPosition = CollectionUtils.indexOfSafe(selectedChannels, channel);
            View view = gridView.getChildAt(highlightPosition);
            highLightSelectedChannel(view);
            return true;
        }

        if (channel instanceof MoreBtnFakeChannel) {
            // 拉起城市频道
            CitySubmenuLauncher.launch(getContext(), selectedChannels, 0, "");
            new ChannelReportPage("boss_channel_allcity_click").report();

            return true;
        }

        if (TextSizeHelper2.isLocalChannel(channel.getChannelKey())) {
            // If the list already holds a subscribed channel, the existing local cell is
            // highlighted and the "Location" tip may show; otherwise the city picker opens.
            if (ChannelLayoutUtils.containsSubscribedChannel(selectedChannels)) {
                int index = ChannelLayoutUtils.findLocalChannelIndex(channelAdapter);
                if (index > -1) {
                    View view = gridView.getChildAt(index);
                    highLightSelectedChannel(view);
                    GuideTipHelper.showTipIfNeeded(this, componentContainer, view, "Location", true);
                }
            } else {
                CitySubmenuLauncher.launch(getContext(), selectedChannels, 0, "");
            }
            return true;
        }

        int currentSelectedSize = selectedChannels.size();
        LogFacade.warnMessage("MenuSetting", "select new channel:" + channel.getChannelID() + "  order is:" + currentSelectedSize);
        // The new channel is appended after the current last index (its size) and animates toward
        // the slot the presenter reports for its id.
        int endPosition = presenter.getChannelIndex(channel.getChannelID());
        selectionController.animateAdd(channel, currentSelectedSize, endPosition);

        return false;
    }

    public final void selectChannelAndQuit(ChannelInfo channel) {
        selectedChannel = channel;
        quitActivity();
        if (channel != null) {
            new ReportBuilder("boss_menu_channel_select").put2("selectedChannelId", channel.getChannelID()).report();
        }
    }

    public void highLightSelectedChannel(View view) {
        ViewVisibilityUtils.isViewFullyVisible(componentContainer, view);
        // Posting to the main thread delays the simulated click until after the current event
        // finishes.
        AppUtil.postToMainThread(() -> onItemViewClicked(view));
    }

    private void onItemViewClicked(View view) {
        channelAdapter.handleItemClick(view);
    }

    @Nullable
    public final View getSelectedChildView() {
        // Returns the grid cell of the local channel, or null when the adapter has none.
        int index = ChannelLayoutUtils.findLocalChannelIndex(channelAdapter);
        if (index > -1) {
            return gridView.getChildAt(index);
        }
        return null;
    }

    @Override
    public void onDragDenied() {
        // Tips are refreshed only when the grid holds no more than the minimum child count from
        // ChannelDragController.
        if (gridView.getChildCount() <= getDragLimit()) {
            updateTipsVisibility();
        }

    }

    @Override
    public void onDragViewEnd(ChannelInfo lastChannel, int currentDropPosition, boolean dragToRemove) {
        if (dragToRemove) {
            // Dropping onto the remove area plays the same removal as a tap; any other drop plays
            // a reorder to the drop position.
            int endPosition = canRemoveChannel(lastChannel) ? 0 : -1;
            selectionController.animateRemove(lastChannel, currentDropPosition, endPosition);
        } else {
            selectionController.animateSelectChange(lastChannel, currentDropPosition);
        }
    }

    @Override
    public void onStartDragView(int x, int y) {
        onDragStarted();
    }

    @Override
    public void onNewSelectedAnimationStart(ChannelInfo lastChannel, int currentDropPosition) {
        // At animation start the channel is placed in the list and adapter, but the grid is not
        // yet notified; insertChannelAt does that at animation end.
        addChannelAt(lastChannel, currentDropPosition);
        channelAdapter.clearItemState(gridView.getAppendView(), lastChannel);
    }

    @Override
    public void onNewSelectedAnimationEnd(ChannelInfo lastChannel, int currentDropPosition,
                                          DragDropGridView gridView) {
        insertChannelAt(lastChannel, currentDropPosition);
        // Each animation end resets the drag controller and re-enables presenter interception,
        // which onDragStarted turned off.
        editController.resetState();
        updatePresenterState();
    }

    @Override
    public void onSelectChangedAnimationEnd(ChannelInfo channel, int position) {
        // Remove then insert, so position indexes the list without the channel. For [A,B,C,D],
        // moving A to 2 gives [B,C,A,D].
        selectedChannels.remove(channel);
        selectedChannels.add(position, channel);
        channelAdapter.setChannels(selectedChannels);
        channelAdapter.notifyDataSetChanged();
        updatePresenterState();
        editController.resetState();
        recordSettingCommand(channel, position);
    }

    @Override
    public void onUnSelectAnimationEnd(ChannelInfo lastChannel) {
        removeChannel(lastChannel);
        editController.resetState();
        updatePresenterState();

        // A removed channel no longer shows as a newly added red-dot channel.
        NewChannelRedDotFrequencyUtil.setShowing(lastChannel.getChannelKey(), false);
    }

    @Override
    public void onChannelDataUpdate(int type) {
        refreshChannelData();
    }

    public final void removeChannel(ChannelInfo lastChannel) {
        selectedChannels.remove(lastChannel);
        channelAdapter.setChannels(selectedChannels);
        channelAdapter.notifyDataSetChanged();
        // Records -1, which commitChannelChanges passes through unchanged as the removal order.
        presenter.onChannelSelected(lastChannel);
        recordSettingCommand(lastChannel, -1);
        updateTipsVisibility();
    }

    public final void addChannelAt(ChannelInfo lastChannel, int position) {
        int maxDisplayPosition = selectedChannels.size();
        // A position past the end becomes an append. With 10 channels, position 14 gives index 10.
        final int targetPosition = position > maxDisplayPosition ? maxDisplayPosition : position;
        selectedChannels.add(targetPosition, lastChannel);
        channelAdapter.setChannels(selectedChannels);
        presenter.onChannelRemoved(lastChannel);
    }

    public final void insertChannelAt(ChannelInfo channel, int position) {
        //进行移除后,如果拖动channel在最后一页空白区域,需要修正position的值指向空白区域
        int maxDisplayPosition = selectedChannels.size();
        // Clamped again against the list that now includes the channel, so the recorded order
        // never exceeds the list size.
        int targetPosition = (position > maxDisplayPosition) ? maxDisplayPosition : position;
        channelAdapter.notifyDataSetChanged();
        recordSettingCommand(channel, targetPosition);
        updateTipsVisibility();
        // The drag tip is anchored to the last cell in the grid.
        final View localView = gridView.getChildAt(channelAdapter.getCount() - 1);
        GuideTipHelper.showTipIfNeeded(this, componentContainer, localView, "Drag", false);
    }

    public final void refreshChannelData() {
        updateTipsVisibility();
        List<IChannelModel> channels = RightNavChannels.getUserChannels();
        // List equality means the same channels in the same order, so an unchanged list keeps any
        // in-progress edits on screen.
        if (rightNavChannels != null && rightNavChannels.equals(channels)) {
            ChannelDataHelper.logEvent("MenuSetting",
                    "\u53f3\u5bfc\u822a\u6570\u636e\u6ca1\u53d8\uff0c\u65e0\u9700\u5237\u65b0\u7f16\u8f91\u9875\u6570\u636e");
            return;
        }
        if (rightNavChannels != null) {
            ChannelDataHelper.logEvent("MenuSetting",
                    "\u53f3\u5bfc\u822a\u6570\u636e\u53d8\u5316\uff1a%s->%s\uff0c\u5237\u65b0\u7f16\u8f91\u9875\u6570\u636e\uff08\u5f53\u524d\u4fee\u6539\u8bb0\u5f55\uff1a%s \u53ef\u80fd\u4e22\u5931\uff09",
                    ChannelDataHelper.joinChannelKeys(rightNavChannels), ChannelDataHelper.joinChannelKeys(channels),
                    pendingCommands);
        }
        rightNavChannels = channels;
        // The rebuild replaces the displayed order; pendingCommands are kept and are only written
        // to the log.
        selectedChannels.clear();
        selectedChannels.addAll(LeftChannels.getLeftChannels());
        selectedChannels.addAll(channels);
        // The channel id from the launching intent is passed to the adapter as channelTag before
        // the channels are set.
        channelAdapter.channelTag = selectedChannelId;
        channelAdapter.setChannels(selectedChannels);
        channelAdapter.notifyDataSetChanged();
        presenter.bindChannels(selectedChannels, this);
    }

    public final void updateTipsVisibility() {
        if (isUnderEditMode()) {
            // In edit mode the tip reads the grid child count through a supplier, so it uses the
            // count at the time the text is built.
            IntelliChannelTipsKt.setKeepCountText(tipsView, this::getGridChildCount);
        } else {
            IntelliChannelTipsKt.setDefaultTipText(tipsView);
        }
    }

    private Integer getGridChildCount() {
        return gridView.getChildCount();
    }

    public final void onDragStarted() {
        presenter.disableInterception();
    }

    public final void updatePresenterState() {
        presenter.enableInterception();
    }

    public final int getDragLimit() {
        // Minimum number of cells, from the drag controller, used by onDragDenied.
        return ChannelDragController.getMinChildCount();
    }

    @Override
    public void finish() {
        // setResult must happen before super.finish for the caller to receive it, so saving comes
        // first.
        saveChannelChanges();
        // Asks the channel service to refresh, if one is registered, so other screens pick up the
        // committed order.
        Services.callMayNull(com.tencent.news.qnchannel.ChannelApi.class, com.tencent.news.qnchannel.ChannelApi::refreshChannels);
        RedDotManager.getInstance().refreshDot(16);
        NewChannelRedDotFrequencyUtil.clearAll();
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters everything added in onCreate, using the same listener instances.
        super.onDestroy();

        ChannelDataHelper.removeChannelObserver(this);
        WuWeiConfigs.removeListener(ChannelLabelPicConfig.class, labelPicConfigListener);

        WindowSizeUtils.removeWindowSizeListener(this, windowSizeListener);
    }

    @Override
    public void onBackPressed() {
        // 点击后退键, 关闭页面
        quitActivity();
    }

    public final void recordSettingCommand(ChannelInfo channel, int position) {
        // A null channel records nothing.
        if (channel == null) {
            return;
        }

        // Drops this channel's earlier command so that only its latest position is sent. The loop
        // can stop at the first match because at most one exists.
        Iterator<ChannelSettingCommand> iterator = pendingCommands.iterator();
        while (iterator.hasNext()) {
            if (channel.equals(iterator.next().info)) {
                iterator.remove();
                break;
            }
        }

        ChannelSettingCommand command = new ChannelSettingCommand();
        command.info = channel;
        command.newOrder = position;
        pendingCommands.add(command);

        VisibilityLogger.log("在设置页，操作频道位置 %s -> %d(UI位置)", channel.getChannelKey(), position);

        // Any recorded move or removal clears the channel's new flag.
        channel.setNewChannel(false);
    }

    public final String commitChannelChanges() {
        ChannelApi channels = ChannelEntryHolder.getDefaultEntry();
        List<ChannelInfo> orderedChannels = channels.getRecommendChannels();
        // Nothing is sent and "" is returned when the edited list matches the stored recommended
        // order.
        boolean isChannelChanged = hasChannelOrderChanged(orderedChannels);
        if (!isChannelChanged) {
            logDebug("checkAndReportChannelState, do not change");
            return "";
        }
        logNavigationState(orderedChannels);

        ChannelSettingCommand firstNewAddChannel;
        ArrayList requests = new ArrayList<>();
        StringBuilder sb = new StringBuilder();

        firstNewAddChannel = null;

        for (ChannelSettingCommand command : pendingCommands) {
            ChannelInfo channel = command.info;
            int position = command.newOrder;
            String id = channel.getChannelID();
            // The first new channel is the one with the smallest positive order whose id is not
            // yet enabled; on equal orders the later command wins because of <=.
            if (position > 0 && !channels.isChannelEnabled(id)) {
                if (firstNewAddChannel == null || position <= firstNewAddChannel.newOrder) {
                    firstNewAddChannel = command;
                }
            }

            // Orders 0 and -1 skip the conversion and are sent as they are.
            if (position > 0) {
                // UI positions count the left channels, and the stored list does not. With 2 left
                // channels, UI position 5 becomes 3 before hidden channels are accounted for.
                int actualPosition = Math.max(0, position - LeftChannels.getLeftChannelCount());
                position = ChannelFilter.adjustIndexForHidden(orderedChannels, actualPosition, id);
            }
            requests.add(new ChannelPair(id, Integer.valueOf(position)));
            sb.append(String.format(Locale.CHINA, "%s[%d]，", id, position));
        }

        channels.updateChannels(requests, 1, "MenuSettingActivity");
        // Cleared after sending, so a second commit in finish sends nothing unless new edits were
        // made.
        pendingCommands.clear();
        String firstNewAddChannelId = firstNewAddChannel == null ? "" : firstNewAddChannel.info.getChannelID();
        logDebug("modified: %s firstNewAddChannel: %s", sb.toString(), firstNewAddChannelId);
        return firstNewAddChannelId;
    }

    public final void logNavigationState(List<ChannelInfo> orderedChannels) {
        StringBuilder sb = new StringBuilder();
        int idx = 0;
        for (ChannelInfo info : orderedChannels) {
            // Each stored channel is logged with its index and √ when it is not a navigation
            // duplicate, × when it is.
            sb.append("[").append(idx).append(isChannelSelectable(info) ? "√" : "×").append("]").append(info.getChannelID()).append(" ");
            idx++;
        }
        VisibilityLogger.log("准备应用导航修改，当前导航状态：%s", sb.toString());
    }

    public final boolean isChannelSelectable(IChannelModel info) {
        return !ChannelFilter.isNavigationDuplicate(info);
    }

    // 比较编辑后的频道顺序与已保存的顺序，有变化时上报
    public final boolean hasChannelOrderChanged(List<ChannelInfo> orderedChannels) {
        if (orderedChannels == null) {
            return false;
        }

        StringBuilder oldOrderBuilder = new StringBuilder();
        StringBuilder newOrderBuilder = new StringBuilder();
        // A size difference already counts as a change. The index loop below reads
        // orderedChannels.get(i) only while hasChanged is false, so the sizes are equal there and
        // the index stays in range.
        boolean hasChanged = selectedChannels.size() != orderedChannels.size();

        // The joined id strings are built only here and are not used further in this method.
        for (int i = 0; i < orderedChannels.size(); i++) {
            oldOrderBuilder.append(orderedChannels.get(i).getChannelID()).append(",");
        }
        if (oldOrderBuilder.length() > 0) {
            oldOrderBuilder.setLength(oldOrderBuilder.length() - 1);
        }

        for (int i = 0; i < selectedChannels.size(); i++) {
            IChannelModel currentChannel = selectedChannels.get(i);
            newOrderBuilder.append(currentChannel.getChannelKey()).append(",");
            if (!hasChanged) {
                hasChanged = !TextUtils.equals(orderedChannels.get(i).getChannelID(), currentChannel.getChannelKey());
            }
        }
        if (newOrderBuilder.length() > 0) {
            newOrderBuilder.setLength(newOrderBuilder.length() - 1);
        }

        if (hasChanged) {
            // The change report for the new list is sent here, as a side effect of the check.
            NetworkCommandHelper.executeCommand(ChannelReportRequests.buildChannelReport(selectedChannels), this);
        }
        return hasChanged;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // Only results for request code 0 that carry a non-empty "changed" map are applied.
        if (requestCode != 0) {
            return;
        }

        @SuppressWarnings("unchecked")
        HashMap<String, ChannelSettingCommand> pendingCommandMap = (HashMap<String, ChannelSettingCommand>) data.getSerializableExtra("changed");
        if (CollectionUtils.isEmptyMap(pendingCommandMap)) {
            return;
        }

        for (ChannelSettingCommand command : pendingCommandMap.values()) {
            // Order -1 removes the channel. Any other order repeats the animated add path
            // (addChannelAt, clear item state, insertChannelAt) without animation.
            if (command.newOrder == -1) {
                removeChannel(command.info);
            } else {
                addChannelAt(command.info, command.newOrder);
                channelAdapter.clearItemState(getSelectedChildView(), command.info);
                insertChannelAt(command.info, command.newOrder);
            }
        }
    }

    public final void updateChildSize() {
        // Guards calls made before initView has found the grid.
        if (gridView == null) {
            return;
        }
        Pair<Integer, Integer> size = ChannelLayoutUtils.getGridItemSize(this);
        // The grid gets the cell size computed for this activity's current window.
        gridView.setChildSize(size.getFirst(), size.getSecond());
    }

    private void onWindowSizeChanged(WindowSizeInfo info) {
        // After a window size change, cells are resized first, then the adapter and presenter
        // redraw with the new size.
        updateChildSize();
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            presenter.onWindowSizeChange();
        }
    }

    private void onLabelPicConfigChanged(ChannelLabelPicConfig channelLabelPicConfig) {
        // The presenter redraws all its data only when it is present.
        ProviderUtils.deliverIfPresent(presenter, MenuSettingPresenter::notifyAllDataSetChanged);
    }


    public static MenuSettingPresenter getPresenter(MenuSettingActivity activity) {
        return activity.presenter;
    }

    public static void logDebug(String format, Object... args) {
        try {
            // Formatting errors, such as a format that does not match its arguments, are caught
            // and logged as an error instead of being thrown.
            String message = String.format(Locale.CHINA, format, args);
            LogFacade.warnMessage("MenuSetting", message);
        } catch (Exception e) {
            LogFacade.errorMessage("MenuSetting", String.format(Locale.CHINA, "Exception in MenuSettingActivity #log, msg:%s", e.getMessage()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch event is reported before dispatch and again after it with the dispatch result,
        // which is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
