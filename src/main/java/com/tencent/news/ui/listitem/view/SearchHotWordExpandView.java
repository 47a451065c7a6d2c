/*
 * Shows a tappable "expand" footer for a hot-list module in a news list, and hides itself once the
 * module has been expanded. setItemData reads the real target item from the list item's extra data
 * under the key "is_hot_list_module_expand_item". It then stores that item, the channel and the
 * holder, and fills in the title and the right icon. A tap anywhere on the view runs
 * processExpandClick. That flags the stored item as expanded, tells the holder's factory to
 * expand, and hides the footer. hideView lets the list hide the footer later for an item that
 * matches the stored one and is already flagged.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class SearchHotWordExpandView extends LinearLayout {
    private static final String TAG = "SearchHotWordExpandView";

    /**
     * Inflating with attachToRoot set to true returns the parent passed in, so this is the view
     * itself and the click listener covers the whole footer.
     */
    public View mRootView;
    public TextView mDivTitle;
    public TextView mDivRightIcon;
    /**
     * This is the expand item taken from extra data, not the list item passed to setItemData.
     */
    public Item mItem;
    public String mChannel;
    public ListItemHolder mDataHolder;

    public SearchHotWordExpandView(Context context) {
        super(context);
        init();
    }

    public SearchHotWordExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchHotWordExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
        initListener();
    }

    private void initListener() {
        ViewUtils.setClickListenerSafe(mRootView, new OnClickListener() {
            @Override
            public void onClick(View view) {
                processExpandClick();
            }
        });
    }


    private void initView() {
        mRootView = LayoutInflater.from(getContext()).inflate(NewsListResourceIds.searchHotWordExpandLayout, this, true);
        mDivTitle = findViewById(ResIds.v3);
        mDivRightIcon = findViewById(ListResourceIds.divRightIcon);
    }

    public void applyRightIcon() {
        ViewUtils.setTextResource(mDivRightIcon, ResourceIdTable.divRightIconText);
    }

    /**
     * Does nothing when the view is already gone or item is null. Otherwise it hides only if the
     * stored item carries the expanded flag and matches item by non-empty id, by non-empty article
     * type and by picture show type.
     */
    public void hideView(Item item) {
        if (getVisibility() == GONE) {
            return;
        }
        if (item == null) {
            return;
        }
        if (mItem != null && mItem.hasSigValue("is_hot_list_module_expand") && StringUtil.isEqualNonEmpty(item.getId(), mItem.getId()) && StringUtil.isEqualNonEmpty(item.getArticletype(), mItem.getArticletype()) && item.getPicShowType() == mItem.getPicShowType()) {
            setVisibility(GONE);
        }
    }

    public void processExpandClick() {
        // mDataHolder is set only by a setItemData call that passed every check, so a tap before
        // that does nothing.
        if (mDataHolder == null || mDataHolder.getHolderFactory() == null) {
            return;
        }
        // The flag is set before expanding, so that later setDivTitle and hideView calls on this
        // item treat it as already expanded.
        mItem.setSigValue("is_hot_list_module_expand");
        mDataHolder.getHolderFactory().setExpanded(true);
        setVisibility(GONE);
    }

    public void setDivTitle(Item item) {
        // An item that is neither flagged nor has a news module keeps this empty string, which
        // clears the title.
        String title = "";
        if (item.hasSigValue("is_hot_list_module_expand")) {
            title = NewsModuleConfig.getBottomBarTitle(item);
        } else if (item.getNewsModule() != null) {
            title = NewsModuleConfig.getBottomBarMoreTitle(item);
        }
        ViewUtils.setTextValue(mDivTitle, title);
    }

    public void setItemData(Item item, String channel, ListItemHolder dataHolder) {
        // Each failed check hides the footer and leaves the previously stored item, channel and
        // holder unchanged.
        if (item == null || !item.hasSigValue("is_hot_list_module_expand_item")) {
            setVisibility(GONE);
            return;
        }
        Item expandItem = null;
        // The extra data is untyped, so anything that is not an Item is treated as absent.
        Object tempItem = item.getExtraData("is_hot_list_module_expand_item");
        if (tempItem instanceof Item) {
            expandItem = (Item) tempItem;
        }
        if (expandItem == null || expandItem.getNewsModule() == null) {
            setVisibility(GONE);
            return;
        }
        if (dataHolder == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mItem = expandItem;
        mChannel = channel;
        mDataHolder = dataHolder;
        setDivTitle(expandItem);
        applyRightIcon();
    }

}
