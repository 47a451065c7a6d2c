/*
 * Inflates the rank layout into the given ViewStub and wires the RankCtrlView inside it to the
 * host. The control view gets its logger and data reporter from componentContext. Through its
 * listener, it drives the visibility and background of the whole inflated root. A tap on the root
 * forwards the control view's current rank data to clickListener. componentContext must be set
 * before onCreate runs, but clickListener is read only at click time.
 */
package com.tencent.ilive.anchorrankcomponent;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;

import com.tencent.ilive.anchorrankcomponent.view.RankCtrlView;
import com.tencent.ilive.anchorrankcomponent_interface.ComponentContext;
import com.tencent.ilive.anchorrankcomponent_interface.RankClickHandler;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIOuter;

public class AnchorRankComponentImpl extends UIBaseComponent implements UIOuter {
    /**
     * Must be non-null before onCreate, which calls getLogger and getDataReporter on it straight
     * away.
     */
    public ComponentContext componentContext;
    /**
     * May stay null or be set after onCreate, because each click checks it again.
     */
    public RankClickHandler clickListener;
    public View rootView;
    public RankCtrlView rankCtrlView;

    @Override
    public void onCreate(View contentView) {
        super.onCreate(contentView);

        // When contentView is not a ViewStub, nothing is inflated, and rootView and rankCtrlView
        // stay null.
        if (contentView instanceof ViewStub) {
            ViewStub stub = (ViewStub) contentView;
            stub.setLayoutResource(AnchorRankIdsC.stubLayoutId);
            rootView = stub.inflate();

            rankCtrlView = rootView.findViewById(AnchorRankIdsB.rankCtrlViewId);
            rankCtrlView.setLogger(componentContext.getLogger());
            rankCtrlView.setDataReporter(componentContext.getDataReporter());
            // The control view only reports changes here, and the root applies them, so hiding the
            // rank hides the whole inflated area.
            rankCtrlView.setRankCtrlListener(new RankCtrlView.RankCtrlListener() {
                @Override
                public void onRankVisibilityChanged(int visibility) {
                    rootView.setVisibility(visibility);
                }

                @Override
                public void setRankBackground(Drawable drawable) {
                    rootView.setBackground(drawable);
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    componentContext.getLogger().i("AnchorRankComponentImpl", "mRootView onClick");
                    // A click before any rank data has arrived is logged but not forwarded.
                    if (clickListener != null && rankCtrlView != null && rankCtrlView.getCurRankData() != null) {
                        clickListener.onRankClick(view, rankCtrlView.getCurRankData());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
