/*
 * Shows a page of local city channels, grouped under their parent group in a ListView, with a
 * header for the located current city and an optional grid of history or recommended cities.
 * onCreate runs in a fixed order: parseIntent reads mode, selection and filter keys, loadCities
 * builds groups and currentInfo, initView builds the header and footer from those, and only then
 * is the GroupAdapter attached. A click ends in one of three ways, chosen by mode. Mode 0 toggles
 * selection and records net changes in commandMap. Mode 1 finishes and posts a TitleEvent after
 * 300 ms. Mode 2 goes through confirmCity. finish() returns commandMap as the activity result.
 */
package com.tencent.news.ui.menusetting;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.tencent.news.CommonResIds;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.channel.manager.ChannelDataLogger;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.AbstractChannel;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.channel.model.LocalChannel;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.ListWriteBackAction;
import com.tencent.news.location.LocationManager2;
import com.tencent.news.location.model.location.City;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnchannel.ChannelApi;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.TitleEvent;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.submenu.ChannelFilter;
import com.tencent.news.submenu.ChannelManager;
import com.tencent.news.submenu.city.CityHistoryManager;
import com.tencent.news.submenu.ui.SubMenuBarRes;
import com.tencent.news.submenu.ui.SubMenuLayoutIds;
import com.tencent.news.submenu.ui.SubMenuResIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.component.ImageIds;
import com.tencent.news.ui.menusetting.adapter.ChannelGridAdapter;
import com.tencent.news.ui.menusetting.util.ChannelLayoutUtils;
import com.tencent.news.ui.menusetting.view.DragDropGridView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * 城市频道选择页
 */
@LandingPage(path = "/submenu/city/list")
public class CityChannelDetailActivity extends BaseActivity {

    /**
     * Toggle mode: taps add or remove entries in selectedChannels, and commandMap collects the net
     * difference for the caller.
     */
    public static final int MODE_SELECT_CITY = 0;
    /**
     * Switch mode: a tap on an unselected city closes the page, and the switch is announced on
     * RxBus after a short delay. It needs a current channel from the intent.
     */
    public static final int MODE_CHANGE_CITY = 1;

    // 初始化所需数据，从Intent传递进来
    public List<ChannelInfo> selectedChannels = new ArrayList<>();
    /**
     * Besides the two constants, the value 2 is also handled; it routes every city tap through
     * confirmCity.
     */
    public int mode = MODE_SELECT_CITY;
    /**
     * Assigned from the intent only when mode is MODE_CHANGE_CITY, because parseIntent assigns it
     * inside a short-circuit condition. In other modes it stays "".
     */
    public String currentChannel = "";

    /**
     * Lookup from a LocalChannel group key to its ChannelGroup, so channels of the same group land
     * in one entry while loadCities runs.
     */
    public ArrayMap<String, ChannelGroup> groupMap = new ArrayMap<>();
    /**
     * The same ChannelGroup objects as groupMap, in first-seen order; GroupAdapter renders this
     * list, one row per group.
     */
    public ArrayList<ChannelGroup> groups = new ArrayList<>();

    // 所有的结果通过commandMap发送回去
    public HashMap<String, ChannelSettingCommand> commandMap = new HashMap<>();

    // 为true时选中项显示“已切换”，否则显示“当前选择”
    public boolean switched = false;

    /**
     * Channel keys from the intent. When non-empty, loadCities keeps only local channels whose key
     * is listed, and addFooter adds a footer.
     */
    @Nullable public List<String> filterKeys;

    // 以下为自选城市区域控件
    public View headerView;
    public View currentCityContainer; //《当前城市》整个布局条
    public TextView currentCityText;  //《当前城市》文本
    public LinearLayout cityListContainer; //自选城市列表的父容器
    public DragDropGridView gridView;
    public ListView listView;

    /**
     * Local channel whose name equals the located city name. It is filled in by loadCities, and
     * the header row is shown only when it is non-null and mode is not 2.
     */
    public ChannelInfo currentInfo;

    public GroupAdapter groupAdapter;
    public ChannelGridAdapter gridAdapter;//城市选择adapter

    public TextView titleView;
    /**
     * Created in onCreate before parseIntent, which reads show cities, mode and current channel
     * through it.
     */
    public CityChannelPageIntentParser intentParser;
    /**
     * Set only by confirmCity. finish() in mode 2 uses its emptiness to tell that the page closed
     * without a pick.
     */
    @Nullable
    public String selectedCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, or the window feature request is
        // rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        intentParser = new CityChannelPageIntentParser(getIntent());
        if (!parseIntent()) {
            finish();
            return;
        }

        // Must run before initView: setupHeader reads currentInfo, which only loadCities sets.
        loadCities();
        initView();
        setupListAdapter();
        applyTheme();
        setPageInfo();
    }

    @Override
    public void setCreatePendingTransition() {
        overridePendingTransition(DrawableIds.ICON_06, DrawableIds.ICON_05);

    }

    @Override
    public void setFinishPendingTransition() {
        overridePendingTransition(DrawableIds.ICON_05, DrawableIds.ICON_11);
    }

    @Override
    public void setPageInfo() {
        super.setPageInfo();
        new PageReport.PageReportBuilder()
                .setPage(this, "pg_city_channel_select")
                .reportNow();
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**
     * 初始化页面布局、标题和关闭按钮
     */
    public final void initView() {
        // The layout must be set before any findViewById below, and listView must exist before
        // setupHeader and addFooter inflate into it.
        setContentView(SubMenuLayoutIds.ID_LAYOUT_01);
        ImmersiveHelper.applyPaddingOnce(findViewById(SubMenuResIds.ID_ITEM_27), this, 1);
        setSlideDirection(4);

        // 滑动关闭的动画时长
        setSlideFlingDuration(250);

        listView = findViewById(ResIds.listViewId);
        // Header and footer are attached here, before setupListAdapter sets the adapter in
        // onCreate.
        setupHeader();
        addFooter();
        titleView = findViewById(SubMenuResIds.ID_ITEM_29); //标题
        titleView.setText(RemoteConfigValues.getString("local_channel_detail_title2", "选择地方频道"));
        findViewById(SubMenuResIds.ID_ITEM_25).setOnClickListener(v -> onCloseClicked(v)); //关闭按钮
    }

    /**
     * 点击关闭按钮事件
     */
    private void onCloseClicked(View view) {
        // The EventCollector before and after calls bracket the click so the reporting SDK records
        // it around quitActivity.
        EventCollector.getInstance().onViewClickedBefore(view);
        quitActivity();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * 点击返回键事件
     */
    @Override
    public void onBackPressed() {
        quitActivity();
    }

    @Override
    public void finish() {
        // 模式2下未选择城市就退出时，发送空城市事件
        if (2 == mode) {
            // An empty key tells listeners that no city was chosen; confirmCity sets selectedCity
            // before finishing, so a real pick skips this.
            if (StringUtil.isEmpty(selectedCity)) {
            	RxBus.getDefault().publish(new KeyHolder(""));
            }
        }

        //数据回传
        if (mode != MODE_CHANGE_CITY || !StringUtil.isEmpty(currentChannel)) {
            // The result is skipped only when mode is MODE_CHANGE_CITY and currentChannel is
            // empty, which is the case parseIntent rejects with RESULT_CANCELED.
            Intent data = new Intent();
            data.putExtra("changed", commandMap);
            setResult(RESULT_OK, data);
        }
        // Build the result after the mode-2 empty-city event, so every exit path (back key, close
        // button, city pick) of a launched page returns commandMap under "changed" with RESULT_OK.
        super.finish();
    }

    /**
     * 点击城市条目的事件流程
     */
    public final void handleItemClick(ViewHolder holder, ChannelInfo channelInfo) {
        // Row taps from both GroupAdapter leaf rows and ChannelAdapter rows end here.
        if (holder == null || channelInfo == null) {
            return;
        }
        // In mode 2 confirmCity records the pick and finishes, so nothing below runs.
        if (confirmCity(channelInfo.getChannelID())) {
            return;
        }
        if (mode == MODE_SELECT_CITY) {
            // Adding a city marks the row as "current selection" and closes the page at once.
            // Removing one only clears the row state and leaves the page open.
            if (!isSelected(channelInfo)) {
                addSelection(channelInfo);
                applyViewHolderState(holder, 1);
                finish();
            } else {
                removeSelection(channelInfo);
                applyViewHolderState(holder, 2);
            }
        } else if (mode == MODE_CHANGE_CITY && !isSelected(channelInfo)) { // 切换频道
            // The page is closed before the delayed task runs; the task captures currentChannel
            // and channelInfo itself, so it does not depend on the views. A tap on an already
            // selected city in this mode does nothing.
            finish();
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //上报--埋点
                    Services.callMayNull(ChannelApi.class, channelApi -> {
                        channelApi.reportCityEvent(currentChannel,
                            channelInfo.getChannelID(),
                            "CityChannelDetailActivity");
                    });
                    if (AppUtil.isDebugMode()) {
                        ToastHelper2.getInstance().showWithDuration("切换城市 from "
                            + currentChannel + " to " + channelInfo.getChannelID(), Toast.LENGTH_SHORT);
                    }
                }
            }, 300L);
        }
    }

    /**
     * 模式2下：记录选中城市、发送选择事件和回写事件后关闭页面
     * 其他模式返回false
     */
    public final boolean confirmCity(String city) {
        // Only mode 2 is handled. A false return tells the caller to go on with its own mode
        // handling.
        if (mode != 2) {
            return false;
        }

        // Assigned before finish() below, so the empty-city event in finish() is not published.
        selectedCity = city;
        // Adds the pick to the history list of type 2, the same list getCityList(2) shows in the
        // header grid.
        CityHistoryManager.INSTANCE.getHistory(2).addHistory(city);

        RxBus.getDefault().publish(new KeyHolder(city));
        // The write-back is keyed by the channel id the intent carries, read from the parser
        // because the currentChannel field is empty outside mode 1.
        postWriteBack(city);
        finish();
        return true;
    }

    public final void postWriteBack(String city) {
        // Builds a select_city write-back event whose value maps the intent's current channel to
        // the chosen city, and publishes it on RxBus.
        ListWriteBackEvent event = ListWriteBackEvent.create(ListWriteBackAction.select_city).putValue(intentParser.getCurrentChannel(), city);
        RxBus.getDefault().publish(event);
    }

    /**
     * Returns false only when mode is MODE_CHANGE_CITY without a current channel, and onCreate
     * then finishes before building any views.
     */
    public final boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A missing extra yields null, and a value of the wrong type throws and is caught.
                // Either way the recommended channels below become the selection.
                selectedChannels = (ArrayList) intent.getSerializableExtra("selected");
            } catch (Exception e) {
                selectedChannels = null;
                LogFacade.e("CityChannelDetailActivity", "解析selected列表出错");
            }
            filterKeys = intentParser.getShowCities();
            // The city mode decides header content, click handling and the result set in finish().
            mode = intentParser.getCityMode();
            // 频道切换模式必须带上当前频道
            if (mode == MODE_CHANGE_CITY && StringUtil.isEmpty(currentChannel = intentParser.getCurrentChannel())) {
                LogFacade.e("CityChannelDetailActivity", "频道切换模式下，缺少currentChannel参数");
                // Returning false makes onCreate finish before any view is built, with
                // RESULT_CANCELED set here. finish() then keeps this result.
                setResult(RESULT_CANCELED);
                return false;
            }
        }
        // Fallback: with no usable "selected" extra, membership is checked against the channel
        // manager's recommended channels.
        if (selectedChannels == null) {
            selectedChannels = ChannelManager.getInstance().getRecommendChannels();
        }
        return true;
    }


    /**
     * Membership uses List.contains, so it depends on ChannelInfo.equals.
     */
    public final boolean isSelected(ChannelInfo channelInfo) {
        return selectedChannels.contains(channelInfo);
    }

    /**
     * commandMap holds only net changes against the starting selection. Re-adding a city whose
     * removal is pending deletes that entry instead of adding a new one. An entry that is already
     * a pending add is left as is.
     */
    public final void addSelection(ChannelInfo channelInfo) {
        selectedChannels.add(channelInfo);

        String chlid = channelInfo.getChannelID();
        ChannelSettingCommand command = commandMap.get(chlid);
        if (command != null) {
            if (command.newOrder == -1) {
                commandMap.remove(chlid);
            }
        } else {
            command = new ChannelSettingCommand();
            command.info = channelInfo;
            // The count is taken after the add, so the new city gets the last position. With 3
            // cities selected, adding a fourth records newOrder 4.
            command.newOrder = getSelectedCount();
            commandMap.put(chlid, command);
        }
    }

    /**
     * Mirror of addSelection: removing a city whose add is still pending deletes the entry. A city
     * that was in the starting selection gets an entry with newOrder -1, which marks it as
     * removed.
     */
    public final void removeSelection(ChannelInfo channelInfo) {
        selectedChannels.remove(channelInfo);

        // whether to remove from commandMap or set newOrder=-1
        String chlid = channelInfo.getChannelID();
        ChannelSettingCommand command = commandMap.get(chlid);
        if (command != null) {
            if (command.newOrder != -1) {
                commandMap.remove(chlid);
            }
        } else {
            command = new ChannelSettingCommand();
            command.info = channelInfo;
            command.newOrder = -1;
            commandMap.put(chlid, command);
        }
    }

    public final int getSelectedCount() {
        return selectedChannels.size();
    }


    /**
     * Builds the list header: the optional city grid and the located-city row. It relies on mode
     * from parseIntent and currentInfo from loadCities.
     */
    public final void setupHeader() {
        View header = getLayoutInflater().inflate(SubMenuLayoutIds.ID_LAYOUT_06, listView, false);
        headerView = header;

        currentCityContainer = headerView.findViewById(SubMenuResIds.ID_ITEM_38);
        currentCityText = headerView.findViewById(CommonResIds.resId108);

        // Mode 2 gives the history cities, mode 1 the recommended city channels, and mode 0 gives
        // null, which leaves the grid container untouched.
        List<String> cities = getCityList(mode);
        cities = intentParser.filterShowCities(cities);
        if (!CollectionUtils.isEmpty(cities)) {
            //自选城市列表
            cityListContainer = (LinearLayout) headerView.findViewById(SubMenuResIds.ID_ITEM_31);
            cityListContainer.setVisibility(View.VISIBLE);
            gridView = headerView.findViewById(SubMenuResIds.ID_ITEM_02);
            // Horizontal gap comes from a dimension resource, vertical gap is a fixed 10 dp, and
            // ChannelLayoutUtils supplies each cell's width and height as a pair.
            int cellHor = DimenUtils.getDimensionPixelSize(ImageIds.IMAGE_12);
            int cellVer = DimenUtils.dp2px(10);
            Pair<Integer, Integer> pair = ChannelLayoutUtils.getGridItemSize(this);
            int cellWidth = pair.getFirst();
            int cellHeight = pair.getSecond();
            gridView.setCellHorizonMargin(cellHor);
            gridView.setCellVerticalMargin(cellVer);
            gridView.setChildSize(cellWidth, cellHeight);
            gridAdapter = new ChannelGridAdapter(this, cities);
            // Grid taps go to CityChannelSelectListener, not to handleItemClick.
            gridAdapter.setListener(new CityChannelSelectListener(this));
            gridView.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        }

        //当前城市
        listView.addHeaderView(headerView);

        //是否显示“当前城市”
        if (shouldShowCurrentCity()) {
            // The located-city row routes its taps through handleChannelClick, which in mode 0
            // refreshes the list instead of closing the page.
            currentCityText.setText(currentInfo.getChannelName());
            currentCityContainer.setClickable(false);
            currentCityContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    handleChannelClick(currentInfo);
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        } else {
            // Hidden when no local channel matches the located city, or in mode 2.
            currentCityContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 设置分割线
     */
    public final void addFooter() {
        // The footer appears only when the intent restricted the list with filter keys.
        if (CollectionUtils.isEmpty(filterKeys)) {
            return;
        }

        View footer = LayoutInflater.from(getContext()).inflate(SubMenuLayoutIds.ID_LAYOUT_12, listView, false);
        listView.addFooterView(footer);
    }

    /**
     * 获取城市数据
     */
    @Nullable
    public final List<String> getCityList(@CityMode final int type) {
        // Two different CityHistoryManager classes serve the two modes: the submenu one keeps
        // per-type history, and the channel utils one supplies recommended city channels.
        if (2 == type) { //城市历史记录
            return CityHistoryManager.INSTANCE.getHistory(type).getCities();
        } else if (MODE_CHANGE_CITY == type) { //频道切换
            return com.tencent.news.channel.utils.CityHistoryManager.getRecommendCityChannels();
        }
        // Mode 0 and any other value get null, so setupHeader shows no city grid.
        return null;
    }

    public final boolean shouldShowCurrentCity() {
        // Mode 2 never shows the located-city row, even when currentInfo was found.
        return currentInfo != null && mode != 2;
    }

    /**
     * Static grid-click listener that reaches the page through the activity reference it holds.
     */
    public static class CityChannelSelectListener implements ChannelGridAdapter.OnChannelClickListener {

        public final CityChannelDetailActivity activity;

        public CityChannelSelectListener(CityChannelDetailActivity pActivity) {
            activity = pActivity;
        }

        @Override
        public void onChannelClick(@Nullable String city) {
            // If confirmCity handled the tap (mode 2), nothing more happens. Otherwise the page
            // closes first, and the city is announced 300 ms later.
            if (!activity.confirmCity(city)) {
                activity.finish();
                TaskBridge.getDispatcher().postDelayed(new CitySelectedRunnable(this, city), 300L);
            }
        }

        /**
         * Posted from the grid listener. It publishes a TitleEvent from the activity's
         * currentChannel to the tapped city.
         */
        public static class CitySelectedRunnable implements Runnable {

            public final CityChannelSelectListener listener;
            public final String city;

            public CitySelectedRunnable(CityChannelSelectListener l, String pCity) {
                listener = l;
                city = pCity;
            }

            @Override
            public void run() {
                // Reads currentChannel at run time; in modes other than 1 that field is "".
                RxBus.getDefault().publish(new TitleEvent(listener.activity.currentChannel, city,"CityChannelDetailActivity"));
            }
        }
    }

    /**
     * Adapter is set after initView has added the header and footer to listView.
     */
    public final void setupListAdapter() {
        groupAdapter = new GroupAdapter();
        listView.setAdapter(groupAdapter);
    }

    public final void loadCities() {
        // May be null. isCurrentCity then returns false, so currentInfo stays null and the header
        // row is hidden.
        City currentCity = LocationManager2.getInstance().getLbsCity();
        // Only channels of the "local_channel" group are listed, after hidden ones are removed.
        List<ChannelInfo> LocalChannels = ChannelFilter.excludeHiddenChannels(ChannelEntryHolder.getDefaultEntry().getChannelsByGroup("local_channel"));
        if (!CollectionUtils.isEmpty(LocalChannels)) {
            for (ChannelInfo info : LocalChannels) {
                // An empty or null filter keeps every local channel.
                if (!CollectionUtils.isEmpty(filterKeys)) {
                    if (!filterKeys.contains(info.getChannelKey())) {
                        continue;
                    }
                }

                // If several channels match the city name, the last one wins.
                if (isCurrentCity(currentCity, info)) {
                    currentInfo = info;
                }
                // currentInfo is already set above, even if this channel is then dropped for not
                // being a LocalChannel.
                AbstractChannel data = ChannelManager.getInstance().getChannel(info.getChannelID());
                if (data instanceof LocalChannel) {
                    LocalChannel localChannel = (LocalChannel) data;
                    // A group is created the first time its key appears and is added to both
                    // groupMap and groups. Its channel is added right after, so every group holds
                    // at least one channel.
                    ChannelGroup group = groupMap.get(localChannel.getGroup());
                    if (group == null) {
                        group = new ChannelGroup();
                        // The group's own info may be null. GroupAdapter then shows the first
                        // channel's name and treats a single-channel group as a plain row.
                        ChannelGroup.setGroupInfo(group, ChannelManager.getInstance().getChannelInfo(localChannel.getGroup()));
                        groupMap.put(localChannel.getGroup(), group);
                        groups.add(group);
                    }
                    ChannelGroup.getChannels(group).add(info);
                } else {
                    // Channels the manager does not know as LocalChannel are logged and left out
                    // of every group.
                    ChannelDataLogger.log("ChannelInfo", "城市切换页，地方站数据异常：%s", data);
                }
            }
        } else {
            ChannelDataLogger.log("ChannelInfo", "城市切换页，地方站数为空");
        }
    }

    /**
     * Codes: 1 shows "current selection", 10 shows "switched", 2 shows a plain row, 3 and 4 show
     * the arrow for collapsed and expanded groups, and any other code hides both status and arrow.
     */
    public final void applyViewHolderState(ViewHolder holder, int pStatus) {
        if (holder == null || holder.nameText == null || holder.statusText == null) {
            return;
        }
        // Name colour and status text are reset first, because recycled rows may still carry the
        // highlighted state.
        SkinHelper.setTextColorRes(holder.nameText, AttrRes2.attrGroup4Sub6);
        holder.statusText.setText("");
        switch (pStatus) {
            // Plain unselected leaf row: status text and arrow are hidden.
            case 2:
                ViewUtils.setVisibleOrGone(holder.statusText, false);
                ViewUtils.setVisibleOrGone(holder.arrowIcon, false);
                break;
            case 1:
                // 1显示“当前选择”，10显示“已切换”
            case 10:

                ViewUtils.setVisibleOrGone(holder.statusText, true);
                ViewUtils.setVisibleOrGone(holder.arrowIcon, false);
                SkinHelper.setTextColorRes(holder.statusText, AttrRes2.attrGroup4Sub13);
                if (pStatus == 10) {
                    holder.statusText.setText("已切换");
                } else {
                    holder.statusText.setText("当前选择");
                }
                SkinHelper.setTextColorRes(holder.nameText, AttrRes2.attrGroup4Sub13);
                break;
            // Expanded group header: the arrow is shown with the icon for the open state.
            case 4:
                ViewUtils.setVisibleOrGone(holder.statusText, false);
                ViewUtils.setVisibleOrGone(holder.arrowIcon, true);
                holder.arrowIcon.setText(ResourceIdTable.resId2131756862);
                break;
            // Collapsed group header: the arrow is shown with the icon for the closed state.
            case 3:
                ViewUtils.setVisibleOrGone(holder.statusText, false);
                ViewUtils.setVisibleOrGone(holder.arrowIcon, true);
                holder.arrowIcon.setText(ResourceIdTable.resId2131756758);
                break;
            default:
                ViewUtils.setVisibleOrGone(holder.statusText, false);
                ViewUtils.setVisibleOrGone(holder.arrowIcon, false);
        }
    }

    /**
     * Animates the height from 0 to the content's full height over 150 ms, setting the layout
     * params on every frame.
     */
    public final void expandView(final View container) {
        int targetHeight = container.getMeasuredHeight();
        // A zero measured height means the view was never measured at full size. It is measured
        // here with an AT_MOST limit of Integer.MAX_VALUE >> 2, the largest size that fits in a
        // MeasureSpec next to its two mode bits.
        if (targetHeight == 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
            container.measure(widthSpec, widthSpec);
            targetHeight = container.getMeasuredHeight();
        }
        // The list is assumed to start at height 0; GroupAdapter sets that height whenever a group
        // is collapsed.
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.height = value;
                container.setLayoutParams(params);
            }
        });
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public final void collapseView(final View container) {
        // Starts from the last measured height, which the expanded bind or expandView has set.
        int targetHeight = container.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(targetHeight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.height = value;
                container.setLayoutParams(params);
            }
        });
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Used by the located-city header row. Unlike handleItemClick it gets no row holder and
     * updates rows by refreshing the whole adapter.
     */
    public final void handleChannelClick(ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return;
        }
        // Mode 2 ends here through confirmCity.
        if (confirmCity(channelInfo.getChannelID())) {
            return;
        }
        // The page stays open in mode 0, and notifyDataSetChanged rebinds every row so the new
        // selection state shows.
        if (mode == MODE_SELECT_CITY) {
            if (!isSelected(channelInfo)) {
                addSelection(channelInfo);
            } else {
                removeSelection(channelInfo);
            }
            if (groupAdapter != null) {
                groupAdapter.notifyDataSetChanged();
            }
        } else if (mode == MODE_CHANGE_CITY) { // 切换频道
            // An unselected city finishes the page and announces the switch 300 ms later. The
            // already selected city just closes the page.
            if (!isSelected(channelInfo)) {
                finish();
                TaskBridge.getDispatcher().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().publish(new TitleEvent(currentChannel, channelInfo.getChannelID(),"CityChannelDetailActivity"));
                    }
                }, 300L);

            } else {
                finish();
            }
        }
    }

    /**
     * 判断是否为当前所在城市
     */
    public final boolean isCurrentCity(City city, ChannelInfo info) {
        // Both names must be non-empty and equal. For example, a null or empty city name never
        // matches.
        return city != null && info != null
            && StringUtil.isEqualNonEmpty(info.getChannelName(), city.getCityname());
    }

    /**
     * One row per ChannelGroup. Groups with several channels expand into a nested ListView, and
     * other groups act as a single tappable city.
     */
    public class GroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public long getItemId(int pos) {
            // Every item has id 0; the same value is passed to EventCollector for each row.
            return 0;
        }

        @Override
        public Object getItem(int pos) {
            return groups.get(pos);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {

            // Keeps the original convertView, null for a freshly inflated row, to pass to
            // EventCollector after binding.
            View recycledView = convertView;
            ViewHolder holder;

            if (convertView == null) {

                convertView = LayoutInflater.from(CityChannelDetailActivity.this).inflate(SubMenuLayoutIds.ID_LAYOUT_08, parent, false);
                holder = new ViewHolder();

                holder.container = convertView.findViewById(SubMenuResIds.ID_ITEM_30);
                holder.nameText = (TextView) convertView.findViewById(SubMenuResIds.ID_ITEM_19);
                holder.statusText = (TextView) convertView.findViewById(SubMenuResIds.ID_ITEM_32);
                holder.arrowIcon = (IconFontView) convertView.findViewById(SubMenuResIds.ID_ITEM_20);
                holder.divider = convertView.findViewById(SubMenuResIds.ID_ITEM_41);
                holder.subList = (ListView) convertView.findViewById(SubMenuResIds.ID_ITEM_08);
                holder.newBadge = (ImageView) convertView.findViewById(SubMenuResIds.ID_ITEM_26);

                // Each group row gets its own nested ChannelAdapter, kept in the holder so
                // recycling reuses it.
                holder.subAdapter = new ChannelAdapter();
                holder.subList.setAdapter(holder.subAdapter);

                SkinHelper.setViewBackgroundRes(holder.container, AttrRes2.attrGroup13);
                SkinHelper.setImageViewRes(holder.newBadge, SubMenuBarRes.ITEM_ID);

                SkinHelper.setViewBackgroundRes(holder.divider, AttrRes2.attrGroup2Sub8);
                SkinHelper.setTextColorRes(holder.nameText, AttrRes2.attrGroup4Sub6);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Status and arrow are hidden before binding, because a recycled row may have shown
            // either.
            ViewUtils.setVisibleOrGone(holder.statusText, false);
            ViewUtils.setVisibleOrGone(holder.arrowIcon, false);

            final ChannelGroup channelGroup = (ChannelGroup) getItem(pos);
            final ViewHolder clickedHolder = holder;
            ChannelInfo groupInfo = ChannelGroup.getGroupInfo(channelGroup);
            // With no group info the first channel stands in. Every group has at least one
            // channel, so get(0) has an element.
            if (groupInfo == null) {
                groupInfo = (ChannelInfo) ChannelGroup.getChannels(channelGroup).get(0);
            }
            holder.nameText.setText(groupInfo.getChannelName());

            // A group expands when it has several channels, or one channel that differs from the
            // group's own info. Example: one channel equal to groupInfo renders as a plain city
            // row.
            if (ChannelGroup.getChannels(channelGroup).size() > 1
                || (ChannelGroup.getChannels(channelGroup).size() == 1
                && !groupInfo.equals(CollectionUtils.first(ChannelGroup.getChannels(channelGroup))))) {
                // The nested adapter gets the group's own list object, so it reads the group's
                // channels directly.
                holder.subAdapter.setChannels(ChannelGroup.getChannels(channelGroup));
                holder.subAdapter.notifyDataSetChanged();
                // The expanded flag lives on the ChannelGroup, not the view, so the state survives
                // recycling. The nested list is measured at full size or forced to height 0 to
                // match.
                if (ChannelGroup.isExpanded(channelGroup)) {
                    applyViewHolderState(holder, 4);
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        View.MeasureSpec.AT_MOST);
                    holder.subList.measure(widthSpec, widthSpec);
                    holder.subList.getLayoutParams().height = holder.subList.getMeasuredHeight();
                    holder.subList.requestLayout();
                } else {
                    applyViewHolderState(holder, 3);
                    holder.subList.getLayoutParams().height = 0;
                    holder.subList.requestLayout();
                }
                // A tap flips the flag, animates the nested list and swaps the arrow. No adapter
                // refresh is done.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        if (ChannelGroup.isExpanded(channelGroup)) {
                            ChannelGroup.setExpanded(channelGroup, false);
                            collapseView(clickedHolder.subList);
                            applyViewHolderState(clickedHolder,
                                3);
                        } else {
                            ChannelGroup.setExpanded(channelGroup, true);
                            expandView(clickedHolder.subList);
                            applyViewHolderState(clickedHolder, 4);
                        }
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
            } else {
                final ViewHolder clickedThis = holder;
                final ChannelInfo clickedInfo = groupInfo;
                // Leaf rows never show the nested list.
                holder.subList.getLayoutParams().height = 0;
                // A selected leaf shows "switched" when switched is true, otherwise "current
                // selection".
                if (selectedChannels.contains(groupInfo)) {
                    if (switched) {
                        applyViewHolderState(holder, 10);
                    } else {
                        applyViewHolderState(holder, 1);
                    }
                } else {
                    applyViewHolderState(holder, 2);
                }
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        handleItemClick(clickedThis, clickedInfo);
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
                if (groupInfo.isNewChannel()) {
                    holder.newBadge.setVisibility(View.VISIBLE);
                }
            }

            // Reports the row as an em_channel_btn element with its channel id; for a group header
            // this is the group's info id.
            new ElementReporter.ElementReporterBuilder().setElementWithId(holder.container, "em_channel_btn")
                .putParam("chl_id", groupInfo.getChannelID()).report();
            EventCollector.getInstance().onListGetView(pos, recycledView, parent, getItemId(pos));
            return convertView;
        }
    }
    // 分组展开后的城市列表
    public class ChannelAdapter extends BaseAdapter {

        /**
         * Replaced with a group's list through setChannels; starts empty.
         */
        public ArrayList<ChannelInfo> channels = new ArrayList<>();

        /**
         * Stores the given list reference itself, with no copy.
         */
        public void setChannels(ArrayList<ChannelInfo> pChannels) {
            channels = pChannels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }

        @Override
        public Object getItem(int pos) {
            return channels.get(pos);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {

            View recycledView = convertView;
            ViewHolder holder;

            if (convertView == null) {

                convertView = LayoutInflater.from(CityChannelDetailActivity.this).inflate(SubMenuLayoutIds.ID_LAYOUT_08, parent, false);
                holder = new ViewHolder();

                holder.container = convertView.findViewById(SubMenuResIds.ID_ITEM_30);
                holder.nameText = (TextView) convertView.findViewById(SubMenuResIds.ID_ITEM_19);
                holder.statusText = (TextView) convertView.findViewById(SubMenuResIds.ID_ITEM_32);
                holder.arrowIcon = (IconFontView) convertView.findViewById(SubMenuResIds.ID_ITEM_20);
                holder.divider = convertView.findViewById(SubMenuResIds.ID_ITEM_41);
                holder.newBadge = (ImageView) convertView.findViewById(SubMenuResIds.ID_ITEM_26);

                SkinHelper.setViewBackgroundRes(holder.container, AttrRes2.attrGroup13);
                SkinHelper.setImageViewRes(holder.newBadge, SubMenuBarRes.ITEM_ID);
                SkinHelper.setViewBackgroundRes(holder.divider, AttrRes2.attrGroup2Sub8);
                SkinHelper.setTextColorRes(holder.nameText, AttrRes2.attrGroup4Sub9);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Same row layout as group rows, but its nested list and adapter stay unset, and the
            // name starts in a different colour.
            final ChannelInfo channelInfo = (ChannelInfo) getItem(pos);

            final ViewHolder clickedThis = holder;
            final ChannelInfo clickedInfo = channelInfo;

            holder.nameText.setText(channelInfo.getChannelName());
            if (channelInfo.isNewChannel()) {
                holder.newBadge.setVisibility(View.VISIBLE);
            }
            // When switched is true, a selected row gets no state call and keeps whatever the
            // earlier reset set.
            if (selectedChannels.contains(channelInfo)) {
                if (!switched) {
                    applyViewHolderState(holder, 1);
                }
            } else {
                // Unselected channels show as plain rows.
                applyViewHolderState(holder, 2);
            }
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    handleItemClick(clickedThis, clickedInfo);
                    EventCollector.getInstance().onViewClicked(view);
                }
            });

            if (channelInfo.isNewChannel()) {
                holder.newBadge.setVisibility(View.VISIBLE);
            }
            new ElementReporter.ElementReporterBuilder().setElementWithId(holder.container, "em_channel_btn")
                .putParam("chl_id", channelInfo.getChannelID()).report();
            // Passes the row's original convertView, null when freshly inflated, so the reporting
            // SDK can track the binding.
            EventCollector.getInstance().onListGetView(pos, recycledView, parent, getItemId(pos));
            return convertView;
        }
    }

    /**
     * Shared by both adapters. subList and subAdapter are filled only for group rows.
     */
    public static class ViewHolder {
        public View container;
        public TextView nameText;
        public TextView statusText; //“已切换”或“当前选择”
        public IconFontView arrowIcon; //频道详情展开/收起
        public View divider;
        public ImageView newBadge;

        /**
         * Height is driven by ChannelGroup's expanded flag: 0 when collapsed, the measured height
         * when expanded.
         */
        public ListView subList; //频道详情渲染
        public ChannelAdapter subAdapter; //频道详情渲染
    }

    /**
     * Plain holder for one group, reached through static accessors. The setters return the value
     * they assign.
     */
    public static class ChannelGroup {

        /**
         * UI state only; it starts false, so every group first renders collapsed.
         */
        private boolean expanded;
        private ArrayList<ChannelInfo> channels = new ArrayList<>();
        /**
         * May be null when the channel manager has no info for the group key.
         */
        private ChannelInfo groupInfo; //存储的是大的群组信息

        public static boolean isExpanded(ChannelGroup group) {
            return group.expanded;
        }

        public static boolean setExpanded(ChannelGroup group, boolean expanded) {
            return group.expanded = expanded;
        }

        public static ChannelInfo getGroupInfo(ChannelGroup group) {
            return group.groupInfo;
        }

        public static ChannelInfo setGroupInfo(ChannelGroup group, ChannelInfo groupInfo) {
            return group.groupInfo = groupInfo;
        }

        /**
         * Returns the live list, with no copy and an unchecked raw type. Callers that add to it
         * change the group directly.
         */
        public static ArrayList getChannels(ChannelGroup group) {
            return group.channels;
        }

    }



}
