/*
 * Turns a list of Buttons into grid cells for a SpecialVerticalGridView. A button with a picture
 * gets an image cell and any other button gets a text-only cell. getView creates a cell only when
 * no recycled view is passed in, binds it through VerticalCell.setData and attaches a new
 * CellClickListener, so taps route back to the grid view. Every method except getViewTypeCount
 * first asks PatchRedirectCenter for a redirector and returns that redirector's result when one
 * exists.
 */
package com.tencent.news.special.view.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Buttons;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    public final SpecialVerticalGridView gridView;
    /**
     * A raw list whose elements are cast to Buttons in getItemViewType and getView, so it must
     * hold only Buttons.
     */
    public final List list;

    public GridAdapter(SpecialVerticalGridView gridView, List list) {
        this.gridView = gridView;
        this.list = list;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9960, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, gridView, list);
        }
    }

    @Override
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9960, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9960, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, pos);
        }
        return CollectionUtils.getOrNull(list, pos);
    }

    @Override
    public long getItemId(int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9960, (short) 4);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 4, this, pos);
        }
        // The position doubles as the item id, and getView reports it to the event collector.
        return pos;
    }

    @Override
    public int getItemViewType(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9960, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, position);
        }
        // For example, a button with a non-empty pic gives 1, while an empty pic or a null entry
        // gives 0. That keeps every type inside 0..getViewTypeCount()-1, as the BaseAdapter
        // contract requires.
        Buttons button = (Buttons) CollectionUtils.getOrNull(list, position);
        // 1: 图片样式, 0: 纯文字样式
        return button != null && !StringUtil.isEmpty(button.getPic()) ? 1 : 0;
    }

    /**
     * Must stay equal to the number of distinct values getItemViewType can return.
     */
    @Override
    public int getViewTypeCount() {
        // 图片样式 + 纯文字样式
        return 2;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9960, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(pos), convertView, parent});
        }
        View cellView = convertView;
        // A cell is built only when none is recycled, and a reused view is bound as it is. The two
        // branches cover both values getItemViewType returns, so cellView is non-null at
        // setLayoutParams.
        if (cellView == null) {
            int type = getItemViewType(pos);
            if (type == 1) {
                cellView = new SpecialVerticalImageCell(gridView.mContext);
            } else if (type == 0) {
                cellView = new SpecialVerticalTextCell(gridView.mContext);
            }
            cellView.setLayoutParams(
                    new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
        }
        // item can be null; both cell types then keep their previous content, and the listener's
        // jump does nothing.
        Buttons item = (Buttons) CollectionUtils.getOrNull(list, pos);
        ((VerticalCell) cellView).setData(item);
        // A new listener on every bind makes a reused view report its current button and position,
        // not the ones it was first built for.
        cellView.setOnClickListener(new CellClickListener(this, item, pos));
        // The original convertView, which may be null, is reported here rather than the cell that
        // is returned.
        EventCollector.getInstance().onListGetView(pos, convertView, parent, getItemId(pos));
        return cellView;
    }
}
