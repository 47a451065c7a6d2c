/*
 * Builds a grid of news cells from an item's module, laying them out as horizontal LinearLayout
 * rows inside the inflated container. setItemData and bindModule read the module, size the cells,
 * build a PageSplitter from the cell count and the module's lineNum, and may insert an
 * expand/collapse item into a copied cell list before layoutCells creates, binds and adds one cell
 * per slot. The shared foldView, cellItems, gridLayout and cellHeight fields persist between
 * binds. When the fold button is toggled, its listener clears the rows, stores the new fold flag
 * on the item and lays the same list out again.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.news.biz.default_listitems.R;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.cell.NewsVerticalCellCardButton;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.utils.PageSplitter;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 格子列表Item
 */
public class CellGridListItemView extends AbsListItemCell {

    /**
     * Button texts and icons for the fold cell; rebuilt on each bindModule and handed to the fold
     * view in bindCell.
     */
    public ExpandFooterView.ExpandTexts foldConfig;

    /**
     * Label image size in pixels for vertical cells; 0 means bindCell leaves the size unset.
     */
    public int cellHeight;

    public PageSplitter gridLayout;
    /**
     * Copy of the module's news list, so inserting the fold item never changes the module's own
     * list.
     */
    public List<Item> cellItems;
    public LinearLayout rowContainer;

    /**
     * Created once on first need and reused across binds and re-layouts, which is why addCellToRow
     * detaches views before adding them.
     */
    public ExpandFooterView foldView;

    public CellGridListItemView(Context context) {
        super(context);
        // Setting a listener makes the container clickable, so taps on it are consumed and do
        // nothing; isClickEnabled also returns false.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rowContainer = container.findViewById(R.id.grid_row_container);
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        // On empty input the old rows are removed but item, channelId and position keep their
        // previous values.
        if (isEmptyItem(item)) {
            clearRows();
            return;
        }

        this.item = item;
        this.channelId = channel;
        this.position = position;

        bindModule(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d42_grid_view_wrap;
    }

    @Override
    public boolean isClickEnabled() {
        return false;
    }

    public void bindModule(Item item) {
        // Rows from an earlier bind are removed first, so even the early returns below leave an
        // empty grid rather than stale cells.
        clearRows();

        NewsModule module = item.getNewsModule();
        if (isEmptyItem(item) || getContext() == null || module == null) {
            return;
        }

        Item firstItem = item;

        if (!ItemClassifier.hasPageSkinRes(item) && !ItemClassifier.isQaEventHeader(item)) {
            SkinHelper.setViewBackgroundRes(rowContainer, AttrRes2.attrGroup4Sub16);
        } else {
            SkinHelper.setViewBackgroundRes(rowContainer, AttrRes2.attrGroup13);
        }

        // lineNum is passed to the splitter as its size, never below 1, or below 2 for show type
        // 491.
        int maxPageSize = Math.max(module.lineNum, 1);
        if (item.getPicShowType() == 491) {
            maxPageSize = Math.max(module.lineNum, 2);
        }
        int coverHeight = module.cellHeight;
        // A 490 module with exactly 5 news items uses the fixed D94 dimension; otherwise
        // module.cellHeight is read as dp, so 0 or less gives cellHeight 0.
        if (item.getPicShowType() == 490 && CollectionUtils.countOf(module.getNewslist()) == 5) {
            cellHeight = DimenUtils.getDimenPixelSize(R.dimen.D94);
        } else {
            cellHeight = coverHeight > 0 ? DensityUtils.dpToTargetPx(coverHeight) : 0;
        }

        cellItems = new ArrayList<>(module.getNewslist());
        // The splitter is built from the size before any fold item is inserted.
        gridLayout = new PageSplitter(cellItems.size(), maxPageSize);
        if (gridLayout.getPageCount() == 0) {
            return;
        }

        foldConfig = buildFoldConfig(module);
        insertFoldItem(cellItems);

        // The item's fold flag is passed as the expanded argument, and the same flag sets the fold
        // button's state afterwards.
        layoutCells(cellItems, cellHeight, this.item.isVerticalCellIsFold(), firstItem.getContextInfo().getPageArticleType());
        if (foldView != null) {
            foldView.setExpanded(this.item.isVerticalCellIsFold());
        }

    }

    public final void clearRows() {
        container.removeAllViews();
    }

    /**
     * 布局单元格
     */
    public final void layoutCells(List<Item> list, int cellHeight, boolean expanded, String pageArticleType) {
        // Draws rowCount rows of cellCount slots each; a slot past the end of the list gets a null
        // item and so a filler cell. With cellCount 3 and 5 items, row 1 covers indexes 3 to 5 and
        // index 5 is the filler.
        int rowCount = gridLayout.findPage(expanded);
        int cellCount = gridLayout.getPageCount();
        boolean isSingleRow = isSingleRow();

        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            LinearLayout layout = new LinearLayout(getContext());
            addRow(layout, rowIndex, rowCount, pageArticleType);

            int startIndex = rowIndex * cellCount;
            int endIndex = startIndex + cellCount;
            for (int index = startIndex; index < endIndex; index++) {
                Item item = index < list.size() ? list.get(index) : null;
                ListItemView cell = createCell(item, isSingleRow);
                bindCell(cellHeight, layout, index, item, cell, startIndex, endIndex);
            }
        }
    }

    /**
     * 绑定Cell，可以使用定制参数
     */
    public final void bindCell(int cellHeight, LinearLayout layout, int index, Item item, ListItemView cell, int startIndex, int endIndex) {
        // Only vertical cells get an explicit image size, and only when cellHeight is positive.
        if (cell instanceof VerticalCellHolder && cellHeight > 0) {
            ((VerticalCellHolder) cell).setLabelImageSize(cellHeight);
        }

        // The fold cell takes the shared fold config instead of item data; other cells get their
        // absolute list index as position.
        if (cell instanceof ExpandFooterView) {
            ((ExpandFooterView) cell).setExpandTexts(foldConfig);
        } else {
            cell.setItemData(item, channelId, index);
        }

        addCellToRow(layout, cell, index, startIndex, endIndex);
    }

    @NonNull
    public final ListItemView createCell(@Nullable Item item, boolean isSingleRow) {
        // A null item means a slot past the end of the list, filled with a plain compact cell to
        // keep the row's columns even.
        if (item == null) {
            return new CompactListItem2(context);
        }

        // For show type 492 every real slot, fold items included, becomes a card button, because
        // this check comes before the unfold check.
        if (this.item.getPicShowType() == 492) {
            return new NewsVerticalCellCardButton(context);
        }

        if (ItemStaticMethod.isVerticalUnfold(item)) {
            if (foldView == null) {
                foldView = new ExpandFooterView(context);
                foldView.setExpandListener(new ExpandFooterView.OnExpandChangeListener() {
                    @Override
                    public void onExpandChanged(boolean expand) {
                        // Rows are cleared before the list is laid out again, so the second layout
                        // does not stack on the first.
                        refreshCells(CellGridListItemView.this);

                        if (getCellItems(CellGridListItemView.this) == null) {
                            return;
                        }

                        if (CellGridListItemView.this.item != null) {
                            CellGridListItemView.this.item.setVerticalCellIsFold(expand);

                            // Passes cellHeight back in, and takes the page article type from the
                            // fold item captured by createCell rather than from the outer item.
                            renderCells(CellGridListItemView.this, getCellItems(CellGridListItemView.this),
                                    getCellRowCount(CellGridListItemView.this), expand,
                                    item.getContextInfo().getPageArticleType()
                            );
                        }
                    }
                });
            }
            return foldView;
        }

        // ContextListItem when everything fits in one row of at most 3 items, otherwise
        // VerticalCellHolder.
        return isSingleRow ? new ContextListItem(context) : new VerticalCellHolder(context);
    }

    /**
     * 添加新的一行
     */
    public final void addRow(LinearLayout layout, int rowIndex, int maxRow, String pageArticleType) {
        if (container == null) {
            return;
        }

        layout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(layout, params);

        // Only rows after the first get the D4 top margin, so the grid starts flush with the
        // container.
        if (rowIndex > 0) {
            ViewUtils.setTopMargin(layout, DimenUtils.getDimenPxInt(R.dimen.D4));
        }
    }

    /**
     * 添加行单元格到行布局中
     */
    public final void addCellToRow(LinearLayout row, ListItemView cell, int column, int startIndex, int endIndex) {
        View view = cell.getItemView();
        // Needed because the fold view is reused and may still be attached to a row from a
        // previous layout.
        ViewUtils.removeFromParent(view);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 on every cell divides the row width equally among its slots, including filler
        // cells.
        params.weight = 1;
        params.gravity = Gravity.CENTER;

        // For card buttons each inner edge gets half of D8 and each outer edge the full D8, so
        // with a space s the gaps between cards and at the row ends all equal s.
        if (item.getPicShowType() == 492) {
            int space = DimenUtils.getDimenPxInt(R.dimen.D8);
            params.leftMargin = space / 2;
            params.rightMargin = space / 2;
            if (column == startIndex) {
                params.leftMargin = space;
            }
            if (column == endIndex - 1) {
                params.rightMargin = space;
            }
        }

        row.addView(view, params);
        // Lets cells draw outside their own bounds within the row.
        row.setClipChildren(false);
    }

    public final boolean isEmptyItem(Item item) {
        if (item == null) {
            return true;
        }

        // A module with a null or empty news list counts as empty, just as a null item does.
        if (item.getNewsModule() == null || item.getNewsModule().getNewslist() == null
                || item.getNewsModule().getNewslist().isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * 是否只需要显示单行
     */
    public final boolean isSingleRow() {
        // Uses the expanded row count, so a set of at most 3 items that shows on one row even when
        // expanded counts as single-row.
        int showRowNum = gridLayout.findPage(true);
        int cellCount = gridLayout.getTotal();
        return showRowNum == 1 && cellCount <= 3;
    }

    /**
     * 构建展开收起配置
     */
    public final ExpandFooterView.ExpandTexts buildFoldConfig(NewsModule module) {
        // Copies the module's fold and unfold fields into the texts object as they are, with no
        // defaults filled in.
        ExpandFooterView.ExpandTexts texts = new ExpandFooterView.ExpandTexts();
        texts.collapsedIcon = module.foldBtnUrl;
        texts.expandedIcon = module.unfoldBtnUrl;
        texts.collapsedColor = module.foldBtnUrlNight;
        texts.expandedColor = module.unfoldBtnUrlNight;
        texts.collapseText = module.foldTxt;
        texts.moreText = module.unfoldTxt;
        return texts;
    }

    /**
     * 在分页最后插入展开收起按钮
     */
    public final void insertFoldItem(@NonNull List<Item> items) {
        if (items.isEmpty()) {
            return;
        }

        // The fold cell is inserted only when the config is complete, the list is non-empty and
        // the splitter reports paging.
        if (foldConfig == null || !foldConfig.isComplete()) {
            return;
        }

        if (!gridLayout.isPaged()) {
            return;
        }

        try {
            // If the slot at the splitter's last index already holds an unfold item, nothing is
            // added, so a repeated bind does not add a second one. Otherwise the new item takes
            // that index and shifts later items right; if getLastIndex returned 3, the old item 3
            // moves to 4.
            Item lastItem = items.get(gridLayout.getLastIndex());
            boolean isFoldItem = ItemStaticMethod.isVerticalUnfold(lastItem);

            if (!isFoldItem) {
                items.add(gridLayout.getLastIndex(), ListItemUtils.createVerticalUnfoldItem());
            }
        } catch (Exception ignore) {
            // An out-of-range index or other failure is logged and the list stays as it was.
            SLog.e(ignore);
        }
    }

    /**
     * 清空单元格布局
     */
    public static void refreshCells(CellGridListItemView cell) {
        cell.clearRows();
    }

    /**
     * Static accessors used by the fold listener to reach this view's state.
     */
    public static List getCellItems(CellGridListItemView cell) {
        return cell.cellItems;
    }

    public static int getCellRowCount(CellGridListItemView cell) {
        // Returns cellHeight, which the fold listener passes back in as the cell height.
        return cell.cellHeight;
    }

    public static void renderCells(CellGridListItemView cell, List items, int cellHeight, boolean expand, String pageArticleType) {
        cell.layoutCells(items, cellHeight, expand, pageArticleType);
    }
}
