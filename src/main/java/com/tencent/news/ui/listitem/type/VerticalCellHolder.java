/*
 * Binds one list Item to a cell that shows a label image, a title and an optional top-right icon,
 * and wires up its click and exposure reporting. setItemData stores the item, channel and index.
 * Only when the item has both a label image and a title does it look up the views, fill them,
 * register exposure reporting, apply scaling and attach the click listener. A click that is not
 * throttled either opens the sports jump or routes to a deep link or a channel-type request, and
 * in the non-sports case it also sends a click report. For items whose custom title is "new" and
 * that have not yet been clicked in this channel, it saves a clicked flag in preferences and
 * re-runs refreshContent 300 ms later.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.biz.default_listitems.ListItemDimens;
import com.tencent.news.biz.default_listitems.ListItemLayouts;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemConstants;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.data.ItemClassifier;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 垂直排列的标签单元格
 */
public class VerticalCellHolder extends AbsListItemCell {
    /**
     * Pixel side length applied to the label image in refreshContent. The constructor sets it from
     * a dimension resource and setLabelImageSize can override it. A value of zero or less leaves
     * the layout size unchanged.
     */
    public int labelImageSize;

    public VerticalCellHolder(Context context) {
        super(context);
        this.labelImageSize = DimenUtils.dimenToPx(ListItemDimens.verticalCellLabelSize);
    }

    public AsyncImageView labelImageView;
    public AsyncImageView topRightIconView;
    public TextView titleView;

    public View clickView;

    /**
     * These three fields are assigned on every setItemData before validation, so they hold the
     * latest values even when binding is skipped.
     */
    public Item cellItem;
    public String channel;
    public int index;

    public static String getChannel(VerticalCellHolder holder) {
        return holder.channel;
    }

    public static int getIndex(VerticalCellHolder holder) {
        return holder.index;
    }

    /**
     * The preference key is the item id concatenated with the channel, so the same item keeps a
     * separate clicked flag per channel; for example, id "a1" in channel "news" gives "a1news".
     */
    public static String getClickKey(Item item, String channel) {
        return ItemHelper.Getter.id(item) + channel;
    }

    /**
     * Reads false when no flag has been stored for this key.
     */
    public static boolean isClicked(Item item, String channel) {
        return PrefsHelper.getBooleanByKey(getClickKey(item, channel), false);
    }

    public static void setClicked(Item item, String channel) {
        String key = getClickKey(item, channel);
        PrefsHelper.saveBoolean(key, true);
    }

    public static void markClicked(Item item, final String channel) {
        setClicked(item, channel);
    }

    /**
     * Callback for the exposure reporter. It returns null as its Unit value on both paths and adds
     * no parameters when no item is bound. A blank scheme falls back to the item URL, and the item
     * id is sent under two keys.
     */
    private kotlin.Unit fillReportParams(ElementReporter.ElementReporterBuilder builder) {
        if (cellItem == null) {
            return null;
        }
        String url = cellItem.getScheme();
        builder.putParam("vert_cell_scheme_url", StringUtil.isBlank(url) ? cellItem.getUrl() : url);
        builder.putParam("vert_cell_title", cellItem.getTitle());
        builder.putParam("vert_cell_id", cellItem.getId());
        builder.putParam("article_id", cellItem.getId());
        return null;
    }

    @Override
    public void setItemData(Item item, String channel, int index) {
        this.cellItem = item;
        this.channel = channel;
        this.index = index;
        // For an item without a label image or title, the view fields and click listener from any
        // earlier bind are left as they were.
        if (!hasValidData()) {
            return;
        }
        // findViews must run before bindClickListener because it is what assigns clickView.
        findViews();
        bindClickListener();
    }

    @Override
    public int getLayoutId() {
        return ListItemLayouts.verticalCellLayout;
    }

    public void initViewStyle() {
        ViewScaleKt.adaptImageView(labelImageView);
        ViewScaleKt.setViewSize(topRightIconView, ResourceIds.cellIconSize, ResourceIds.cellIconSize);
        ViewScaleKt.scaleTextSize(titleView, 1.f, true);
    }

    public final void bindReportExposure() {
        // The lambda reads cellItem when the reporter invokes it, not when it is registered.
        AutoReportKt.reportExposureOnce(clickView, "em_vert_cell", true, (ElementReporter.ElementReporterBuilder builder) -> {
            return VerticalCellHolder.this.fillReportParams(builder);
        });
    }

    /**
     * refreshContent dereferences getLabelImage without a null check, so every caller of it
     * depends on this guard having passed.
     */
    public final boolean hasValidData() {
        if (cellItem == null) {
            return false;
        }
        if (cellItem.getLabelImage() == null) {
            return false;
        }

        return cellItem.getTitle() != null;
    }

    public int getSkinType() {
        return ListItemConstants.getLayoutResId();
    }

    public String getTitleText() {
        return cellItem == null ? "" : cellItem.getTitle();
    }

    public void bindClickListener() {
        clickView.setOnClickListener(new View.OnClickListener() {

            // Checks validity again because cellItem is read when the delayed task runs and may
            // have been rebound during the delay.
            private void refreshContentDelayed() {
                if (hasValidData()) {
                    refreshContent();
                }
            }

            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // A rapid click skips navigation, reporting and new-mark handling, but the
                // EventCollector calls before and after it still run.
                if (!ClickThrottleUtils.isRapidClick()) {

                    // Type-350 items go to the sports jump with empty strings and a null extra,
                    // and they send no click report.
                    if (ItemClassifier.isArticleType350(cellItem)) {
                        JumpHelper.jumpToSports(context, cellItem, getChannel(VerticalCellHolder.this), getIndex(VerticalCellHolder.this), "", "", null);
                    } else {
                        String url = ItemStaticMethod.safeGetUrl(cellItem);
                        String tvRefSource = "";
                        // The reference source is used only if the context is a DataStore holding
                        // a String under TV_REF_SOURCE; otherwise it stays empty and is not
                        // attached to the request.
                        if (context instanceof DataStore) {
                            Object obj = ((DataStore) context).getValue(DataKey.TV_REF_SOURCE);
                            if (obj instanceof String) {
                                tvRefSource = (String) obj;
                            }
                        }

                        // Deep-link strings are routed directly, with ref_source added when
                        // present. Any other URL goes through the item channel-type request, which
                        // carries the channel and index.
                        if (DeepLinkJumpUtil.isDeepLinkString(url)) {
                            ComponentRequest request = RouterFacade.requestFromString(context, url);
                            if (!TextUtils.isEmpty(tvRefSource)) {
                                request.putString("ref_source", tvRefSource);
                            }
                            request.go();
                        } else {
                            RouterFacade.requestForItemChannelType(context, cellItem, getChannel(VerticalCellHolder.this), getIndex(VerticalCellHolder.this)).go();
                        }
                        new ReportBuilder("boss_multi_buttons_click")
                            .put2("channel", getChannel(VerticalCellHolder.this))
                            .put2("articletype",
                                    ItemStaticMethod.safeGetArticleType(cellItem))
                            .put2("transparam",
                                    ItemStaticMethod.safeGetTransparam(cellItem))
                            .put2("target_id", cellItem != null ? cellItem.getTarget_id() : "")
                            .put2("article_id", ItemStaticMethod.safeGetId(cellItem))
                            .report();
                    }

                    // Runs after navigation. The flag is saved before the refresh is scheduled, so
                    // isNewMarkPending returns false from then on.
                    if (isNewMarkPending()) {
                        markClicked(cellItem, getChannel(VerticalCellHolder.this));

                        AppUtil.postToMainThreadDelayed(() -> {
                            refreshContentDelayed();
                        }, 300L);
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    public void findViews() {
        this.clickView = container.findViewById(ResIds.clickViewId);
        this.labelImageView = (AsyncImageView) container.findViewById(ResIds.labelImageViewId);
        this.topRightIconView = (AsyncImageView) container.findViewById(ResIds.topRightIconViewId);
        this.titleView = (TextView) container.findViewById(ResIds.titleViewId);
        refreshContent();
        bindReportExposure();
        initViewStyle();
    }

    /**
     * True only for a bound item whose custom title equals "new", ignoring case, and that has no
     * stored clicked flag for the current channel.
     */
    public boolean isNewMarkPending() {
        return cellItem != null
                && "new".equalsIgnoreCase(cellItem.getCustomTitle())
                && !isClicked(cellItem, channel);
    }

    public final void updateTopRightIcon() {
        if (cellItem == null || cellItem.getLabelImage() == null) {
            ViewUtils.setVisibilityValue(topRightIconView, View.INVISIBLE);
            return;
        }

        String topRightIcon = cellItem.getLabelImage().getTopRightIconUrl();
        String topRightIconNight = cellItem.getLabelImage().getTopRightIconUrlNight();
        // Both the day and night URLs are required. If either is blank, the icon is set to
        // INVISIBLE and still keeps its layout space.
        if (StringUtil.isBlank(topRightIcon) || StringUtil.isBlank(topRightIconNight)) {
            ViewUtils.setVisibilityValue(topRightIconView, View.INVISIBLE);
        } else {
            ViewUtils.setVisibilityValue(topRightIconView, View.VISIBLE);
            SkinHelper.loadImageWithDefault(topRightIconView,
                    topRightIcon, topRightIconNight, getSkinType());
        }
    }

    /**
     * Requires views found by findViews and a non-null cellItem and label image.
     */
    public void refreshContent() {
        titleView.setText(getTitleText());
        SkinHelper.loadImageWithDefault(labelImageView,
                cellItem.getLabelImage().getUrl2x(),
                cellItem.getLabelImage().getUrlNight2x(),
                getSkinType());

        updateTopRightIcon();
        // Width and height are set through two different helpers.
        if (labelImageSize > 0) {
            ViewUtils.setWidthValue(labelImageView, labelImageSize);
            ViewUtils.setHeightValueLp(labelImageView, labelImageSize);
        }
    }

    /**
     * Only takes effect on the next refreshContent call.
     */
    public void setLabelImageSize(int labelImageSize) {
        this.labelImageSize = labelImageSize;
    }
}
