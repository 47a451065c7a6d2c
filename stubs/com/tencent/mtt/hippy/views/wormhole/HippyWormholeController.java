package com.tencent.mtt.hippy.views.wormhole;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "Wormhole" nodes (a renderer): makes the
 * HippyWormholeView in which a native list cell shows a script page's node. No script engine runs,
 * so the view is made with the node's id in the root view's context and no call reaches it.
 */
public class HippyWormholeController extends HippyViewController<HippyWormholeView> {

    @Override
    protected View createViewImpl(Context context) {
        return new HippyWormholeView(context);
    }

    /** Makes the node's view in the root view's context (none without a root view) and gives it the node id. */
    public View createView(HippyRootView rootView, int id, HippyEngineContext hippyContext, String className,
            HippyMap initialProps) {
        if (rootView == null) {
            return null;
        }
        View view = createViewImpl(rootView.getContext(), initialProps);
        view.setId(id);
        return view;
    }

    /** Called once a batch of node updates has been applied to the view. */
    public void onBatchComplete(HippyWormholeView view) {
    }
}
