/*
 * Saves and restores the view state of a ViewGroup's direct children through one SparseArray keyed
 * by view id, so a restore only reaches children that carry the same ids as when the state was
 * saved.
 */
@file:JvmName("ViewHierarchyStateKt")

package com.tencent.news.ui.view

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.children

/**
 * 保存给定的 [ViewGroup] 中的所有子 View 的状态.
 */
fun ViewGroup.saveChildHierarchyState(): SparseArray<Parcelable> {
    val out = SparseArray<Parcelable>()
    children.forEach { it.saveHierarchyState(out) }
    return out
}

/**
 * 为给定的 [ViewGroup] 恢复所有子 View 的状态.
 */
fun ViewGroup.restoreChildHierarchyState(`in`: SparseArray<Parcelable?>) {
    children.forEach { it.restoreHierarchyState(`in`) }
}
