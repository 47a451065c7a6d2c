/*
 * Rx Func1 predicate that keeps an Item only when its pic show type equals the value given at
 * construction. call delegates to matchesPicShowType once the redirector check passes. Null items
 * and items that report -1 are always rejected.
 */
package com.tencent.news.framework.list.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import rx.functions.Func1;

/**
 * 根据 {@link com.tencent.news.model.pojo.Item#getPicShowType()} 函数过滤出指定图片显示类型的 item
 * 只有函数返回TRUE时才能保留该ITEM，其他的都会被过滤掉
 * 如下方式使用
 * <pre>{@code
 * Observable.from(arrayList)
 *              .filter(new PicShowTypeFilter(showType))
 * }</pre>
 */
public class PicShowTypeFilter implements Func1<Item, Boolean> {

    /**
     * Compared with Item.getPicShowType on every call. The field is public, so changing it affects
     * later calls on the same filter instance.
     */
    public int picShowType;

    public PicShowTypeFilter(int showType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26143, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, showType);
            return;
        }
        this.picShowType = showType;
    }

    @Override
    public Boolean call(final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26143, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, item);
        }
        return this.matchesPicShowType(item);
    }

    public Boolean matchesPicShowType(final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26143, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, item);
        }
        // Example: a filter built with 2 keeps an item of type 2 and drops one of type 3. A filter
        // built with -1 keeps nothing, because items reporting -1 are rejected before the
        // comparison.
        if (item != null && item.getPicShowType() != -1) {
            return this.picShowType == item.getPicShowType();
        }
        return false;
    }
}
