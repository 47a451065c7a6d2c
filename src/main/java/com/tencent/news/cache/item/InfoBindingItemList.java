/*
 * An ArrayList of Item that copies context info into advert items as they are added. Every add and
 * addAll override, and the copy constructor, first inserts and then checks each new element, so
 * the element is already in place when the item before it is looked up. For an advert, the
 * previous element's context info is cloned into it. Adds that bypass these overrides get no
 * binding.
 */
package com.tencent.news.cache.item;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils2;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 在有上报需求的 Item 进入 List 时，自动查询上报数据
 * 内部的 add 操作均会自动查询，外部如果有绕开的调用，需要注意
 */
public class InfoBindingItemList extends ArrayList<Item> {

    public InfoBindingItemList() {
        super();
    }

    public InfoBindingItemList(int capacity) {
        super(capacity);
    }

    public InfoBindingItemList(@NonNull Collection<? extends Item> collection) {
        super(collection);
        checkInfoBinding(collection);
    }

    @Override
    public boolean add(Item item) {
        // The value returned is the result of super.add, whatever the local name.
        boolean shouldIntercept = super.add(item);
        checkInfoBinding(item);
        return shouldIntercept;
    }

    @Override
    public void add(int index, Item element) {
        super.add(index, element);
        checkInfoBinding(element);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends Item> collection) {
        boolean shouldIntercept = super.addAll(collection);
        checkInfoBinding(collection);
        return shouldIntercept;
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends Item> collection) {
        boolean shouldIntercept = super.addAll(index, collection);
        checkInfoBinding(collection);
        return shouldIntercept;
    }

    private void checkInfoBinding(@NonNull Collection<? extends Item> collection) {
        CollectionUtils2.forEach(collection, (Item item) -> {
            checkInfoBinding(item);
            return null;
        });
    }

    private void checkInfoBinding(Item item) {
        if (shouldIntercept(item)) {
            // The source is whatever CollectionUtils.getPrevious returns for the item in this
            // list; if it returns null, nothing is copied.
            Item pItem = CollectionUtils.getPrevious(this, item);
            copyBindingInfo(pItem, item);
        }
    }

    public boolean shouldIntercept(Item item) {
        return item != null && item.isAdvert();
    }

    public void copyBindingInfo(Item src, Item tar) {
        if (src != null && tar != null) {
            // src is dereferenced through getContextInfo(), which is assumed non-null here.
            tar.setContextInfo(src.getContextInfo().cloneHolder());
        }
    }
}
