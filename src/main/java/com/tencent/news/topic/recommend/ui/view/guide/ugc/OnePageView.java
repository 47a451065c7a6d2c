/*
 * Holds the rows of one pager page. setData receives a list of Items, grows or shrinks the
 * ListItemView children to match the list size, and binds each child to the Item at the same
 * index. The position given through setPosition decides whether rows follow their topics
 * automatically, so it must be set before setData; the pager adapter does this on every
 * instantiate.
 */
package com.tencent.news.topic.recommend.ui.view.guide.ugc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class OnePageView extends LinearLayout {
    private Context mContext;
    public List<Item> mListItem;
    /**
     * Page index in the pager; it starts at -1, so a page that never received setPosition never
     * triggers the automatic subscribe.
     */
    private int mPosition;

    public OnePageView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5910, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mPosition = -1;
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5910, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
    }

    public void setData(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5910, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, list);
            return;
        }
        // A null or empty list returns at once and leaves the previous children and mListItem
        // unchanged.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        this.mListItem = list;
        int childCount = getChildCount();
        int size = this.mListItem.size();
        // Example: 4 existing rows and a 2-item list remove rows 2 and 3, while 1 row and a 4-item
        // list add 3 new rows. Afterwards the child count equals the list size, so every index in
        // the binding loop below exists.
        if (childCount > size) {
            removeViews(size, childCount - size);
        } else if (childCount < size) {
            while (childCount < size) {
                ListItemView listItemView = new ListItemView(this.mContext);
                LinearLayout.LayoutParams generateDefaultLayoutParams = generateDefaultLayoutParams();
                if (generateDefaultLayoutParams == null) {
                    return;
                }
                // Only newly added rows receive this top margin; reused rows keep the params they
                // were first added with.
                generateDefaultLayoutParams.topMargin = this.mContext.getResources().getDimensionPixelSize(ResourceIds.list_item_top_margin);
                addView(listItemView, generateDefaultLayoutParams);
                childCount++;
            }
        }
        for (int i = 0; i < size; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof ListItemView) {
                ListItemView listItemView2 = (ListItemView) childAt;
                listItemView2.setItemData(this.mListItem.get(i));
                // The first two topics of the first page are subscribed automatically
                if (this.mPosition == 0 && i <= 1) {
                    listItemView2.setSubscribeTopic();
                }
            }
        }
    }

    public void setPosition(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5910, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
            return;
        }
        this.mPosition = i;
    }

    public OnePageView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5910, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mPosition = -1;
        init(context);
    }

    public OnePageView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5910, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mPosition = -1;
        init(context);
    }
}
