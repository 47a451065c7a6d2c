/*
 * Lays out a recommendation list in which consecutive items with the long-video double picture
 * type share two-column rows, while every other item spans the full width. setupGridLayout
 * installs a two-span GridLayoutManager and an item decoration, and both apply the same item test
 * to each adapter position. Column placement is found by counting back to the nearest non-grid
 * item, so each run of grid items starts its pairing afresh. insertRecommendHeader adds one
 * full-width title item just before the first grid item.
 */
package com.tencent.news.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.config.PicShowType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.view.RecyclerViewHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;

import java.util.List;

/**
 * 推荐流双列样式工具类
 */
public class RecommendGridUtils {

    /**
     * 设置双列样式
     */
    public static void setupGridLayout(RecyclerView recyclerView) {
        final int edgeSpacing = DimenUtils.getDimensionPixelSize(R.dimen.video_grid_double_padding);
        // Half the margin goes on each inner edge, so the gap between the two columns adds up to
        // the full margin, one pixel less when the margin is odd.
        final int innerSpacing = DimenUtils.getDimensionPixelSize(R.dimen.news_list_item_margin_left) / 2;
        final int topSpacing = DimenUtils.getDimensionPixelSize(R.dimen.D10);

        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                Item item = RecyclerViewHelper.getItemAt(recyclerView, position);
                if (isGridItem(item)) {
                    // The first item of a pair gets the wide edge spacing on its left, and the
                    // second gets it on its right.
                    if (isLeftColumn(parent, position)) {
                        outRect.right = innerSpacing;
                        outRect.left = edgeSpacing;
                        outRect.top = topSpacing;
                    } else {
                        outRect.right = edgeSpacing;
                        outRect.left = innerSpacing;
                        outRect.top = topSpacing;
                    }

                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Item item = RecyclerViewHelper.getItemAt(recyclerView, position);
                if (isGridItem(item)) {
                    // Grid items take one of the two spans, so two fit in a row.
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * 为item添加”为你推荐“提示
     */
    public static void insertRecommendHeader(List<Item> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        Item headItem = new Item();
        // The contains check below relies on Item.equals to spot a header that was inserted
        // earlier.
        headItem.setId("111111111111");
        headItem.setArticletype("3000");
        headItem.setPicShowType(178);
        headItem.setForceNotExposure("1");
        headItem.setDisableDelete(1);
        headItem.setLocalFakeItem(true);
        headItem.setTitle("为你推荐");
        if (dataList.contains(headItem)) {
            return;
        }
        for (int i = 0; i < dataList.size() ; i++) {
            Item item = dataList.get(i);
            if (hasGridPicShowType(item)) {
                // The header goes at the first grid item's index and pushes the rest down by one;
                // the break keeps it to a single header.
                dataList.add(i, headItem);
                break;
            }
        }
    }

    public static boolean isGridItem(Item item) {
        return hasGridPicShowType(item);
    }

    /**
     * Returns the same result as isRightColumn, which is true for the 1st, 3rd, 5th and later odd
     * items of a grid run.
     */
    public static boolean isLeftColumn(RecyclerView recyclerView, int position) {
        return isRightColumn(recyclerView, position);
    }

    public static boolean isRightColumn(RecyclerView recyclerView, int position) {
        Item item = RecyclerViewHelper.getItemAt(recyclerView, position);
        if (! hasGridPicShowType(item)) {
            return false;
        }
        // walk back to the nearest item that is not a grid item
        int endIndex;
        for (endIndex = position - 1; hasGridPicShowType(RecyclerViewHelper.getItemAt(recyclerView, endIndex)); endIndex--) {
        }
        // Example: with a non-grid item at 4 and grid items from 5 on, position 5 gives 5 - 4 = 1,
        // which is odd, so true; position 6 gives 2, so false; position 7 gives 3, so true.
        return (position - endIndex) % 2 != 0;
    }

    /**
     * 判断双列样式显示
     */
    public static boolean hasGridPicShowType(Item item) {
        return item != null && PicShowType.ShowTypeCheck.isLongVideoDoubleItem(item.getPicShowType());
    }

}
