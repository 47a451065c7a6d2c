/*
 * Works out a web cell's display settings once, in the constructor, from an Item: show type,
 * width-to-height ratio and divider. Values set on the item take priority, and parameters parsed
 * from its HTML URL are the fallback. The getters return those fixed values. equals and hashCode
 * use all three, so two behaviors built from different sources but with equal settings count as
 * equal. Every method defers to a PatchRedirectCenter redirector under class id 15530 when one is
 * returned.
 */
package com.tencent.news.ui.listitem.type.h5cell;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.ObjectUtils;
import com.tencent.news.web.WebCellDivider;
import com.tencent.news.web.WebCellShowType;
import com.tencent.news.web.WebCellUrlParams;

/**
 * {@link Item} 的 H5Cell
 */
public class ItemH5CellBehavior implements H5CellBehavior {

    /**
     * 显示方式
     */
    @WebCellShowType
    public int showType;

    /**
     * 宽高比例
     */
    public double aspectRatio;

    /**
     * 分割线
     */
    @WebCellDivider
    public int divider;

    public ItemH5CellBehavior(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15530, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        String url = item.getHtmlUrl();
        // When the item returns -1, the show type comes from the URL parameter, with 0 as that
        // lookup's fallback. An item returning 2 uses 2 whatever the URL says.
        if (item.getH5CellShowType() != -1) {
            // 优先读取 Item 上的配置
            showType = item.getH5CellShowType();
        } else {
            // 否则读取 url 参数
            showType = WebCellUrlParams.getShowType(url, 0);
        }

        // Only a positive item ratio is used. A ratio of 0 or below falls back to the ratio in the
        // URL.
        if (item.getH5CellAspectRatio() > 0) {
            // 优先读取 Item 上的配置
            aspectRatio = item.getH5CellAspectRatio();
        } else {
            // 否则读取 url 参数
            aspectRatio = WebCellUrlParams.getAspectRatio(url);
        }

        // Only the value 1 forces divider 0. Any other value, including 0, uses the URL's divider
        // parameter.
        if (item.getHideBottomDivider() == 1) {
            // 隐藏底部分割线
            divider = 0;
        } else {
            divider = WebCellUrlParams.getDiv(url);
        }
    }

    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15530, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, o);
        }
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a subclass instance is never equal to this one.
        if (o == null || ItemH5CellBehavior.class != o.getClass()) {
            return false;
        }
        ItemH5CellBehavior behavior = (ItemH5CellBehavior) o;
        // Double.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from -0.0.
        return showType == behavior.showType &&
                Double.compare(aspectRatio, behavior.aspectRatio) == 0 &&
                divider == behavior.divider;
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15530, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return ObjectUtils.hashValues(showType, aspectRatio, divider);
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15530, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return "ItemWebCellBehavior{" +
                "qnShowType=" + showType +
                ", qnAspectRatio=" + aspectRatio +
                ", qnDiv=" + divider +
                '}';
    }

    @Override
    public int getShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15530, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return showType;
    }

    @WebCellDivider
    public int getDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15530, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return divider;
    }

    @Override
    public double getAspectRatio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15530, (short) 3);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 3, this);
        }
        return aspectRatio;
    }

}
