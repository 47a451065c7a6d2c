package com.tencent.mtt.hippy.views.list;

import android.content.Context;

import com.tencent.mtt.hippy.views.view.HippyViewGroup;

/**
 * Stand-in for the Hippy renderer's list item view ("ListViewItem" nodes), a renderer view. Without
 * the renderer's layout engine it is a plain container whose children are laid out as in a frame.
 */
public class HippyListItemView extends HippyViewGroup {

    public HippyListItemView(Context context) {
        super(context);
    }
}
