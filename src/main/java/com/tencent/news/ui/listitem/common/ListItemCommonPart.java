/*
 * Wires one list item's dislike button and left-bottom labels to its host. Construction binds the
 * views, then builds a DislikeBehavior whose getters read the current dislikeButton, rootView and
 * listContext fields. updateItem stores the item, channel and position, binds the item to the
 * behavior and then sets the button's visibility. refreshLabels relies on that stored state and
 * does nothing until updateItem has supplied an item. The static helpers pick and filter
 * ListItemLeftBottomLabel entries and delegate width calculation for a label entity.
 */
package com.tencent.news.ui.listitem.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.DefaultGrayLabel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.model.pojo.label.ItemLabelEntity;
import com.tencent.news.model.pojo.label.ItemLabelEntityMapper;
import com.tencent.news.newslist.behavior.DislikeBehavior;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.common.labels.ItemLeftBottomLabelControllerKt;
import com.tencent.news.ui.listitem.common.labels.LeftBottomLabelHolder;
import com.tencent.news.ui.listitem.common.utils.MatchInfoLabels;
import com.tencent.news.ui.view.label.TLLabelListView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 列表项通用部分封装，负责处理标签、不喜欢按钮等元素的显示和交互逻辑。
 */
public class ListItemCommonPart {

    public TLLabelListView labelListView;
    public IconFontView dislikeButton;

    /**
     * Created lazily by refreshLabels, so it stays null until labels are first refreshed.
     */
    public LeftBottomLabelHolder labelController;

    public ListItemHost listContext;
    public Item item;
    public String channel;
    public int position;

    public ListItemCommonPart(View rootView, ListItemHost listContext) {
        this.listContext = listContext;
        bindView(rootView);
        initBehavior();
    }

    public ListItemCommonPart(View rootView, TLLabelListView labelListView, ListItemHost listContext) {
        this.listContext = listContext;
        // Assigned before bindView so the field is already set when refreshLabels later hands it
        // to LeftBottomLabelHolder; the other constructor leaves it null.
        this.labelListView = labelListView;
        // bindView runs before initBehavior so that dislikeButton and rootView are set by the time
        // the behavior's getters are used.
        bindView(rootView);
        initBehavior();
    }

    /**
     * 设置列表项的上下文主机
     */
    public void setListContext(ListItemHost listContext) {
        this.listContext = listContext;
    }

    public ListItemLeftBottomLabel bottomLabel;

    /** 标签计算结果（开始位置、结束位置和标签文本） */
    public static class LabelResult {
        public int startIndex;
        public int endIndex;
        public String text;

        public LabelResult(int startIndex, int endIndex, String text) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.text = text;
        }
    }

    public View rootView;

    public void bindView(View itemView) {
        rootView = itemView;
        adjustLayoutHeight(itemView);

        dislikeButton = itemView.findViewById(ResIds.dislike_button);
        // Registers the dislike button with element reporting under the "em_dislike" id.
        new ElementReporter.ElementReporterBuilder().setElementWithId(dislikeButton, "em_dislike").report();

        // Enlarges the button's tap area beyond its drawn bounds by the dislike_touch_expand
        // dimension.
        TouchAreaUtils.expandTouchAreaBy(dislikeButton, DimenUtils.getDimenPixelSize(ResourceIds.dislike_touch_expand));
    }

    public final void adjustLayoutHeight(View itemRoot) {
        // 开关开启且高度为默认值时，改用较小的高度
        if (itemRoot == null) {
            return;
        }
        if (!RemoteValues.isTimelineReducePaddingTopEnabled()) {
            return;
        }
        View targetView = itemRoot.findViewById(ResIds.spacing_view);
        if (targetView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Only the untouched default height is reduced; a spacing view with any other height is
        // left alone, and a second call is a no-op because the height no longer matches the
        // default.
        if (lp.height != DimenUtils.getDimenPixelSize(ResourceIds.spacing_height)) {
            return;
        }
        lp.height = DimenUtils.getDimenPixelSize(ResourceIds.spacing_height_reduced);
        // Reassigning the layout params is needed for the changed height to be applied to the
        // view.
        targetView.setLayoutParams(lp);
    }

    public DislikeBehavior behavior;

    public final void initBehavior() {
        // The anonymous getters return the fields at call time, so later changes to listContext
        // via setListContext reach the behavior.
        behavior = new DislikeBehavior() {

            @Override
            public View getItemView() {
                return dislikeButton;
            }

            @Nullable
            @Override
            public View getFooterView() {
                return rootView;
            }

            @Nullable
            @Override
            public ListItemHost getActionCallback() {
                return listContext;
            }
        };

        behavior.bindClickListener();
    }

    public void attachBehaviorView(View convertView) {
        behavior.showDislikeIfAllowed(convertView);
    }

    public void updateItem(Item item, String channel, int position) {
        this.item = item;
        this.position = position;
        this.channel = channel;

        // The behavior is bound to the new item before visibility is recomputed, so
        // updateDislikeVisibility reflects this item rather than the previous one.
        behavior.bindItem(item, channel);
        updateDislikeVisibility();
    }

    /** 刷新标签显示 */
    public void refreshLabels() {
        if (item == null) {
            AppEnv.getLogger().e("ListItemCommonPart", "mItem is null !!!");
            return;
        }
        if (labelController == null) {
            // The holder is built once with the rootView and labelListView present at this moment;
            // a label view set afterwards is not picked up.
            labelController = new LeftBottomLabelHolder(rootView, labelListView);
        }

        // Runs before mapping so the item passed to ItemLabelEntityMapper already has this insert
        // applied.
        MatchInfoLabels.addInsertContentId(item);
        ItemLabelEntity labelEntity = ItemLabelEntityMapper.INSTANCE.map(item);
        labelController.bindLabels(labelEntity, channel, position);
    }

    public boolean isLabelEmpty() {
        // Returns false, not true, when labels were never refreshed or the holder has no label
        // view, so "empty" is reported only for an existing, empty label list.
        return labelController != null && labelController.getLabelListView() != null && labelController.getLabelListView().isEmpty();
    }

    /**
     * Despite the name, this reports isDislikeBlocked, which is true when dislike is allowed, and
     * that result drives the dislike button's visibility.
     */
    public boolean isLabelVisible() {
        return behavior.isDislikeBlocked();
    }

    public void setDislikeVisible(boolean visible) {
        if (visible) {
            ViewUtils.setVisibilityValue(dislikeButton, View.VISIBLE);
            // The dislike text is set again on every show, not only the first time.
            ViewUtils.setTextResource(dislikeButton, ResStrings.text_dislike);
        } else {
            ViewUtils.setVisibilityValue(dislikeButton, View.GONE);
        }
    }

    /**
     * 根据不喜欢行为的当前状态更新不喜欢按钮显示状态
     */
    public final void updateDislikeVisibility() {
        // A true result from isLabelVisible shows the button and a false one hides it with GONE.
        if (!isLabelVisible()) {
            setDislikeVisible(false);
        } else {
            setDislikeVisible(true);
        }
    }

    public void setBottomLabelWord(String excludeSortId) {
        if (!StringUtil.isEmpty(excludeSortId)) {
            // The field is replaced with whatever DefaultGrayLabel.get returns for the current
            // label, then given the word.
            bottomLabel = DefaultGrayLabel.get(bottomLabel);
            bottomLabel.setWord(excludeSortId);
        } else {
            // On a null or empty word the current label is reset but the field keeps its
            // reference.
            DefaultGrayLabel.reset(bottomLabel);
        }
    }

    @NonNull
    public static LabelResult buildLabelResult(List<ListItemLeftBottomLabel> activeList, ItemLabelEntity labelEntity, String text) {
        if (labelEntity == null) {
            // With no entity there is nothing to measure, so an empty result with start and end 0
            // is returned.
            return new LabelResult(0, 0, "");
        }
        return ItemLeftBottomLabelControllerKt.calculateLabelWidth(activeList, labelEntity, text);
    }

    public static ListItemLeftBottomLabel findLabelByPosition(@NonNull Item item, int position) {
        if (CollectionUtils.isEmptyArray(item.getLabelList())) {
            return null;
        }
        // Returns the first label whose position equals the requested one; later duplicates are
        // ignored, and null means none matched.
        for (ListItemLeftBottomLabel model : item.getLabelList()) {
            if (model.getPosition() == position) {
                return model;
            }
        }
        return null;
    }

    /** 添加激活的标签到列表中 */
    public static void addActiveLabel(List<ListItemLeftBottomLabel> activeList, ListItemLeftBottomLabel model) {
        // A null list or null label is silently ignored; only labels that isActive accepts are
        // appended.
        if (activeList != null && model != null) {
            if (ListItemLeftBottomLabel.isActive(model)) {
                activeList.add(model);
            }
        }
    }
}
