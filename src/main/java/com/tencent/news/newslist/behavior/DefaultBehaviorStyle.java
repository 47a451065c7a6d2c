/*
 * This is the strategy used when the default-behavior flag is on. It looks up the title, tag and
 * comment views by id in the given root and returns null for a null root. Its resource getters
 * return fixed values that ignore the comment count.
 */
package com.tencent.news.newslist.behavior;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.news.list.R;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;

public class DefaultBehaviorStyle implements NewsBehaviorStyle {

    @Override
    public TextView getTitleView(View view) {
        return view == null ? null : view.findViewById(R.id.title);
    }

    @Override
    public TextView getSubtitleView(View view) {
        return view == null ? null : view.findViewById(R.id.tag);
    }

    @Override
    public TextView getCommentView(View view) {
        return view == null ? null : view.findViewById(R.id.comment);
    }

    @Override
    public int getTextSizeRes(int commentCount) {
        return ResourceIds.DIMEN_F1;
    }

    @Override
    public int getBackgroundRes(int commentCount) {
        return AttrRes2.attrGroup4Sub9;
    }

    @Override
    public int getTextColorRes(int commentCount) {
        // Returns 0 for every count, like getMarginRes, so this strategy chooses no text color
        // resource.
        return 0;
    }

    @Override
    public int getMarginRes(int commentCount) {
        return 0;
    }
}
