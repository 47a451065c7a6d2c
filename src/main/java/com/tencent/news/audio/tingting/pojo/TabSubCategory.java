/*
 * Holds one node of a category tree: an id, a display name, a value and a list of child nodes. It
 * can move between components through Java serialization or a Parcel, and it can be shown as a
 * text item. The parent and selected links are transient and are not written to the parcel, so
 * they are null after either transfer. bindChildren restores parent links one level at a time, and
 * getParentCount relies on those links. findAllChildrenAndYourself gathers a whole subtree into a
 * set, which collapses nodes that equals treats as the same.
 */
package com.tencent.news.audio.tingting.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.audio.list.view.MultipleTextViewGroup;
import com.tencent.news.model.pojo.audio.AlbumCateInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * 分类标签网络操作的javabean.
 */
public class TabSubCategory implements Serializable, Parcelable, MultipleTextViewGroup.TextItem {

    private static final long serialVersionUID = -7629465894514999774L;
    public static final Parcelable.Creator<TabSubCategory> CREATOR = new Parcelable.Creator<TabSubCategory>() {
        @Override
        public TabSubCategory createFromParcel(Parcel in) {
            return new TabSubCategory(in);
        }

        @Override
        public TabSubCategory[] newArray(int size) {
            return new TabSubCategory[size];
        }
    };

    public String tab_id;
    public String tab_name;
    public String tab_value;
    /**
     * Child nodes; writeToParcel writes them as a typed list and the Parcel constructor rebuilds
     * them the same way, so nested levels travel recursively.
     */
    public ArrayList<TabSubCategory> sub_category;

    /**
     * Transient, and absent from the parcel, so it is always null after deserialization or
     * unparceling.
     */
    public transient TabSubCategory selected;
    /**
     * Set only by bindChildren on the parent node; getParentCount walks this chain upward.
     */
    public transient TabSubCategory parent;

    public TabSubCategory() {
    }

    public TabSubCategory(String tab_id, String tab_name, String tab_value) {
        this.tab_id = tab_id;
        this.tab_name = tab_name;
        this.tab_value = tab_value;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misreads every later field.
     */
    public TabSubCategory(Parcel in) {
        tab_id = in.readString();
        tab_name = in.readString();
        tab_value = in.readString();
        // Rebuilt children get no parent link; call bindChildren on each level again if depth is
        // needed.
        sub_category = in.createTypedArrayList(CREATOR);
    }

    /**
     * The name falls back to cate_value when cate_name is empty: for cate_name "" and cate_value
     * "x", tab_name becomes "x". Children are never filled from the source.
     */
    public static TabSubCategory from(AlbumCateInfo src) {
        final TabSubCategory category = new TabSubCategory();
        category.tab_id = src.cate_id;
        category.tab_name = StringUtil.isEmpty(src.cate_name) ? src.cate_value : src.cate_name;
        category.tab_value = src.cate_value;
        return category;
    }

    /**
     * Links only the direct children and skips null entries, so deeper levels need their own call.
     */
    public void bindChildren() {
        if (CollectionUtils.isEmpty(sub_category)) {
            return;
        }
        for (TabSubCategory cate : sub_category) {
            if (cate == null) {
                continue;
            }
            cate.parent = this;
        }
    }

    /**
     * Adds this node before recursing, depth-first. Child entries are not null-checked here, so
     * the list must hold no nulls. Nodes that are equal by id and name are kept only once.
     */
    public void findAllChildrenAndYourself(@NonNull Set<TabSubCategory> resultList) {
        resultList.add(this);
        if (CollectionUtils.isEmpty(sub_category)) {
            return;
        }

        for (TabSubCategory cate : sub_category) {
            cate.findAllChildrenAndYourself(resultList);
        }
    }

    /**
     * Counts the steps up the parent chain: 0 for a root, 2 for a grandchild, but only if both
     * levels above it were bound.
     */
    public int getParentCount() {
        int i = 0;
        TabSubCategory parent = this;
        while ((parent = parent.parent) != null) {
            i++;
        }
        return i;
    }


    @Override
    public boolean equals(@Nullable Object o) {
        // Ids match when both are equal and non-empty or both are empty, and names must also be
        // equal and non-empty. Two tabs with empty names are therefore never equal unless they are
        // the same object. hashCode below uses only the name, so it agrees with this.
        if (!(o instanceof TabSubCategory)) return false;
        final TabSubCategory that = (TabSubCategory) o;
        if (this == o) return true;
        return (StringUtil.isEqualNonEmpty(this.tab_id, that.tab_id)
                || (StringUtil.isEmpty(this.tab_id) && StringUtil.isEmpty(that.tab_id)))
                && StringUtil.isEqualNonEmpty(this.tab_name, that.tab_name);
    }

    @Override
    public int hashCode() {
        // Uses only the name, the one field that equals requires to match.
        return tab_name == null ? 0 : tab_name.hashCode();
    }


    @Override
    public String getText() {
        return this.tab_name;
    }

    /**
     * tab_name 应该不是 null or 空.
     * sub_category 或者 tab_id 应该不是null or 空.
     */
    public boolean isUnAvailable() {
        // With name "A", no children and an empty id, the tab is unavailable; giving it id "1" or
        // any child makes it available.
        return StringUtil.isEmpty(tab_name) || (CollectionUtils.isEmpty(sub_category) && StringUtil.isEmpty(tab_id));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order the Parcel constructor depends on.
        dest.writeString(tab_id);
        dest.writeString(tab_name);
        dest.writeString(tab_value);
        dest.writeTypedList(sub_category);
    }
}
