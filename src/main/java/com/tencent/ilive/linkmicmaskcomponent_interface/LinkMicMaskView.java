/*
 * Declares the contract for a link-mic mask layer: callers pass dependencies, bind a target view,
 * supply mask rectangles together with a frame size, query by uin whether a user is masked, and
 * clear the masks. MaskData holds one rectangle as plain public fields.
 */
package com.tencent.ilive.linkmicmaskcomponent_interface;

import android.view.View;

import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

/**
 * 连麦蒙版
 */
public interface LinkMicMaskView extends UIOuter {

    /**
     * 设置蒙版模块依赖
     */
    void setDependency(MaskDependency dependency);

    /**
     * 设置Mask数据
     */
    void setMaskData(int frameWidth, int frameHeight, List<MaskData> dataList);

    /**
     * 是否被Mask遮挡
     */
    boolean isMasked(long uin);

    /**
     * 清除Mask数据
     */
    void clearMasks();

    void attachView(View targetView);


    /**
     * 蒙版数据
     */
    public class MaskData {
        /**
         * Rectangle values are plain ints with no range check, and toString prints width and
         * height under the keys w1 and h1.
         */
        public int maskX;
        public int maskY;
        public int maskWidth;
        public int maskHeight;
        public boolean showText;
        public long uin;

        public MaskData() {
            // If a redirector is returned for index 1, it handles construction; otherwise every
            // field keeps its Java default of zero or false.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33471, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public String toString() {
            // A redirector, when present, supplies the whole string; otherwise the fields are
            // joined, e.g. MaskData{x=10, y=20, w1=100, h1=50, showText=true, uin=42}.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33471, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }

            StringBuilder sb = new StringBuilder();
            sb.append("MaskData{");
            sb.append("x=").append(maskX);
            sb.append(", y=").append(maskY);
            sb.append(", w1=").append(maskWidth);
            sb.append(", h1=").append(maskHeight);
            sb.append(", showText=").append(showText);
            sb.append(", uin=").append(uin);
            sb.append("}");
            return sb.toString();
        }
    }
}
