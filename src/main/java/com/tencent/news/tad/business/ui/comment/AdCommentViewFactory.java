/*
 * Router-exposed factory for ad rows in comment lists. isCommentAd tells whether a view type
 * belongs to it, and createViewHolder builds a BaseViewHolder from a non-null view and that view
 * type.
 */
package com.tencent.news.tad.business.ui.comment;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AdCommentViewFactory {

    boolean isCommentAd(int viewType);

    BaseViewHolder createViewHolder(@NonNull View view, int viewType);

}
