/*
 * This is the experiment strategy. It finds views by the layout ids used in that variant and
 * scales comment styling with the comment count. Each resource getter first checks the hot-comment
 * flag and returns the base values when it is off. Otherwise it compares the count against
 * remotely configured limits, which are read again on each call.
 */
package com.tencent.news.newslist.behavior;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.news.list.R;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

public class ExpBehaviorStyle implements NewsBehaviorStyle {

    @Override
    public TextView getTitleView(View view) {
        return view == null ? null : view.findViewById(R.id.title_layout);
    }

    @Override
    public TextView getSubtitleView(View view) {
        return view == null ? null : view.findViewById(R.id.tagCommentLayout);
    }

    @Override
    public TextView getCommentView(View view) {
        return view == null ? null : view.findViewById(R.id.commentLayout);
    }

    @Override
    public int getTextSizeRes(int commentCount) {
        if (!ClientExpHelper.enableHotCommentStyle()) {
            return ResourceIds.DIMEN_F1;
        }

        // The larger "more" tier is checked first and also needs its own flag. For example, with
        // both flags on and a count at or above the more limit, F3 is returned before the F2 check
        // is reached.
        if (ClientExpHelper.enableHotCommentMoreStyle() && commentCount >= RemoteConfigValues.getWeiBoHotCommentMoreLimitValue()) {
            return ResourceIds.DIMEN_F3;
        }

        if (commentCount >= RemoteConfigValues.getWeiBoHotCommentLimitValue()) {
            return ResourceIds.DIMEN_F2;
        }

        return ResourceIds.DIMEN_F1;
    }

    @Override
    public int getTextColorRes(int commentCount) {
        if (!ClientExpHelper.enableHotCommentStyle()) {
            return AttrRes2.attrGroup4Sub9;
        }

        // Text color and background use the same threshold and the same pair of attributes, so
        // they switch together.
        if (commentCount >= RemoteConfigValues.getWeiBoHotCommentLimitValue()) {
            return AttrRes2.attrGroup3Sub20;
        }
        return AttrRes2.attrGroup4Sub9;
    }

    @Override
    public int getBackgroundRes(int commentCount) {
        if (!ClientExpHelper.enableHotCommentStyle()) {
            return AttrRes2.attrGroup4Sub9;
        }

        if (commentCount >= RemoteConfigValues.getWeiBoHotCommentLimitValue()) {
            return AttrRes2.attrGroup3Sub20;
        }

        return AttrRes2.attrGroup4Sub9;
    }

    @Override
    public int getMarginRes(int commentCount) {
        return 0;
    }
}
