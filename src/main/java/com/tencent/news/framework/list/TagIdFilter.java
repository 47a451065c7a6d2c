/*
 * Acts as a typed Rx predicate that keeps items whose tag info carries a tag id equal to the one
 * given at construction. call delegates to matches, which reads the tag info through getTagInfo.
 * Items without tag info, or with an empty tag id, are rejected before the comparison.
 */
package com.tencent.news.framework.list;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.utils.text.StringUtil;

import rx.functions.Func1;

/**
 * Unlike the raw Func1 filters alongside it, this one has a generic signature, so call needs no
 * cast.
 */
public class TagIdFilter implements Func1<Item, Boolean> {
    public String tagId;

    public TagIdFilter(String str) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25912, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, str);
        } else {
            this.tagId = str;
        }
    }

    @Override
    public Boolean call(Item obj) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25912, (short) 4);
        if (patchRedirector != null) {
            return (Boolean) patchRedirector.redirect((short) 4, this, obj);
        }
        return matches(obj);
    }

    public Boolean matches(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25912, (short) 2);
        if (patchRedirector != null) {
            return (Boolean) patchRedirector.redirect((short) 2, this, item);
        }
        TagInfoItem tagInfo = getTagInfo(item);
        // TextUtils.isEmpty treats both null and "" as empty, so such items return FALSE without
        // reaching the comparison.
        if (tagInfo == null || TextUtils.isEmpty(tagInfo.getTagId())) {
            return Boolean.FALSE;
        }
        return StringUtil.isEqualNonEmpty(this.tagId, tagInfo.getTagId());
    }

    public final TagInfoItem getTagInfo(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25912, (short) 3);
        if (patchRedirector != null) {
            return (TagInfoItem) patchRedirector.redirect((short) 3, this, item);
        } else if (item == null) {
            return null;
        } else {
            if (item.getTagInfoItem() != null) {
                return item.getTagInfoItem();
            }
            return null;
        }
    }
}
