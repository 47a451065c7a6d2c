/*
 * Meets the link-mic mask interface without doing anything: each method ignores its arguments and
 * no state is kept.
 */
package com.tencent.news.live.common.customservice.linkmic;

import android.view.View;

import com.tencent.ilive.linkmicmaskcomponent_interface.LinkMicMaskView;
import com.tencent.ilive.linkmicmaskcomponent_interface.LinkMicMaskView.MaskData;
import com.tencent.ilive.linkmicmaskcomponent_interface.MaskDependency;
import com.tencent.ilive.uicomponent.UIBaseComponent;

import java.util.List;

/**
 * 连麦遮罩组件的空实现
 *
 */
public class NewsLinkMicMaskComponent extends UIBaseComponent implements LinkMicMaskView{

    public NewsLinkMicMaskComponent() {

    }

    /**
     * The dependency is not stored, so no log or lottie service is ever looked up through it.
     */
    @Override
    public void setDependency(MaskDependency dependency) {

    }

    @Override
    public void setMaskData(int linkMicId, int physicalPosition, List<MaskData> maskDataList) {

    }

    @Override
    public boolean isMasked(long anchorUid) {
        // Always false, whatever setMaskData received, since no mask data is kept.
        return false;
    }

    @Override
    public void attachView(View viewGroup) {

    }

    @Override
    public void clearMasks() {

    }
}
