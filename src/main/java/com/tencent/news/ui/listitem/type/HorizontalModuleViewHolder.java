/*
 * Renders a row of module children, either in a grid container or, when there are more than four,
 * in a horizontally scrolling strip. bindData drives the flow: it calls renderModules, which
 * builds one cell per child through addModuleItem, then shows one container and hides the other
 * using the same isScrollable test. Each cell shows an image, a title and a right-side text that
 * becomes a highlighted badge when isNewlyUpdated decides the module has new content. Each cell
 * gets its own ItemClickListener, which handles navigation and clearing that badge.
 */
package com.tencent.news.ui.listitem.type;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.tencent.news.framework.list.model.HomeRecHeaderListItem;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

/**
 * 模块列表项：子项超过4个时横滑展示，否则平铺展示
 */
public class HorizontalModuleViewHolder extends BaseNewsViewHolder {
    /**
     * 非横滑时使用的layout
     */
    @LayoutRes
    public static final int listLayoutRes = com.tencent.news.biz.default_listitems.R.layout.module_grid_item;
    /**
     * 水平方向布局的layout
     */
    @LayoutRes
    public static final int horizontalLayoutRes = com.tencent.news.biz.default_listitems.R.layout.module_horizontal_item;

    /**
     * layout中的布局
     */
    public ViewGroup gridContainer;
    public LinearLayout scrollContent;
    public HorizontalScrollView scrollView;

    /**
     * 水平滚动布局中itemWidth
     */
    public int itemWidth;

    /**
     * All three containers are looked up once here and any of them may be null, which bindData
     * checks before rendering. itemWidth fixes the strip cell width, for example 1080 / 4.5 = 240
     * px on a 1080 px wide screen, so four full cells and half of a fifth are visible.
     */
    public HorizontalModuleViewHolder(View view) {
        super(view);
        gridContainer = (ViewGroup) view.findViewById(R.id.grid_container);
        scrollContent = (LinearLayout) view.findViewById(com.tencent.news.biz.default_listitems.R.id.scroll_content);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.horizontal_scroll_view);

        // 一屏显示4.5个子项
        itemWidth = (int) (ScreenUtils.getScreenWidth() / 4.5);
    }

    @Override
    public void onBindContent(ListItemHolder eListContext) {
        // The cast assumes this holder is only bound with a HomeRecHeaderListItem; any other
        // ListItemHolder type throws ClassCastException here.
        bindData((HomeRecHeaderListItem) eListContext);
    }

    /**
     * All children are removed and inflated again on every bind, so the rows never pile up across
     * recycles. A null item leaves the old children in place; an empty module list clears both
     * containers.
     */
    public final void renderModules(Item item, int newsListItemIndex) {
        if (item == null) {
            return;
        }
        List<Item> itemList = item.getModuleItemList();
        if (CollectionUtils.isEmpty(itemList)) {
            if (null != gridContainer) {
                gridContainer.removeAllViews();
            }
            if (null != scrollContent) {
                scrollContent.removeAllViews();
            }
            return;
        }
        ViewGroup renderContainer;  //真正渲染的布局
        int layoutRes;

        // bindData applies the same isScrollable test after rendering to choose the visible
        // container, so the filled container is always the one shown.
        if (isScrollable(item)) {
            renderContainer = scrollContent;
            layoutRes = horizontalLayoutRes;
        } else {
            renderContainer = gridContainer;
            layoutRes = listLayoutRes;
        }
        // Only the chosen container is cleared, so the other one keeps its old children, but
        // bindData hides it.
        if (null == renderContainer) {
            return;
        }
        renderContainer.removeAllViews();

        // Null entries in the list are skipped inside addModuleItem, so the cell count can be
        // lower than the list size.
        for (Item it : itemList) {
            addModuleItem(renderContainer, layoutRes, it, newsListItemIndex);
        }
    }

    public final void addModuleItem(ViewGroup parent, @LayoutRes int layoutRes, Item item, int newsListIndex) {
        if (item == null) {
            return;
        }
        if (parent == null) {
            return;
        }
        // Inflating against the parent without attaching gives the view layout params matching the
        // parent type, which the width override below needs; the view is added explicitly at the
        // end.
        View view = LayoutInflater.from(getContext3())
                .inflate(layoutRes, parent, false);
        if (parent == scrollContent) { //水平布局需要设置width
            ViewGroup.LayoutParams lpItem = view.getLayoutParams();
            // Without layout params the cell is dropped entirely rather than added at the wrong
            // width.
            if (null == lpItem) {
                return;
            }
            lpItem.width = itemWidth;
        }

        // titleImg
        AsyncImageView titleImg = (AsyncImageView) view.findViewById(R.id.title_image);
        loadSubTitleImage(titleImg, item);

        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        ViewUtils.setText(titleText, item.getTitle());

        // The badge state is computed once and used both for styling and by the listener, so a
        // click acts on the state shown at bind time.
        boolean isNewlyUpdated = isNewlyUpdated(item);
        //居右文字或者是居右角标
        String desc = isNewlyUpdated ? item.getIcon_text() : item.getDescWording();
        TextView descText = (TextView) view.findViewById(R.id.desc_text);
        SkinUtil.setTextColor(descText, isNewlyUpdated ? R.color.highlight_text : R.color.secondary_text);
        ViewUtils.setText(descText, desc);

        // The listener keeps this cell's descText so the delayed ClearUpdateTask restores exactly
        // this cell.
        view.setOnClickListener(new ItemClickListener(this, item, newsListIndex, isNewlyUpdated, descText));

        parent.addView(view);
    }

    /**
     * Five or more children scroll and four or fewer use the grid; a null list counts as not
     * scrollable.
     */
    public final boolean isScrollable(Item item) {
        if (item == null) {
            return false;
        }
        List<Item> items = item.getModuleItemList();
        if (null != items && items.size() > 4) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否需要显示新角标
     */
    public final boolean isNewlyUpdated(Item item) {
        // Update type 0 never shows the badge, 2 always does, and any value other than 0, 1 or 2
        // falls through to false. For type 1 the result depends on the time HomeRecHeaderListItem
        // returns for the id: a negative time gives no badge and zero gives a badge.
        if (item == null) {
            return false;
        }
        if (item.getUpdateType() == 0) {
            return false;
        }
        if (item.getUpdateType() == 2) {
            return true;
        }
        if (item.getUpdateType() == 1) {
            if (TextUtils.isEmpty(item.getId())) {
                return false;
            }
            long date = HomeRecHeaderListItem.getUpdateTime(item.getId());
            if (date < 0) {
                return false;
            }
            if (date == 0) {
                return true;
            }
            long current = System.currentTimeMillis();

            // For any positive time T the badge returns once the configured hours have passed. For
            // example, with 24 hours the result is true only when now exceeds T + 86,400,000 ms.
            return date + hoursToMillis(RemoteValues.getUpdateBadgeHours()) < current;
        }
        return false;
    }


    public void bindData(HomeRecHeaderListItem eListContext) {
        if (null == eListContext) {
            return;
        }
        Item item = eListContext.getItem();
        if (item == null) {
            return;
        }

        // All three views must exist; otherwise nothing is rendered and both visibilities stay
        // unchanged.
        if (null == gridContainer || null == scrollView || null == scrollContent) {
            return;
        }

        // The list position given here is what the click listener later hands to the router.
        renderModules(item, eListContext.getPosition());

        if (isScrollable(item)) {
            gridContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            gridContainer.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    public final void loadSubTitleImage(AsyncImageView titleImg, Item item) {
        if (titleImg == null) {
            return;
        }
        // Callers pass a non-null item; addModuleItem returns early on a null item before this is
        // reached.
        SkinUtil.setImageUrl(titleImg, item.getSubTitleImgUrl(), item.getSubTitleImgUrlNight(), R.drawable.default_image_placeholder);
    }

    /**
     * Negative hours map to 0, so a type-1 item with a positive time shows the badge as soon as
     * the current time passes it. For example, 2 hours gives 7,200,000 ms.
     */
    public final long hoursToMillis(long hours) {
        if (hours < 0) {
            return 0;
        }
        return hours * 60L * 60L * 1000L;
    }
}
