/*
 * Mutable bag of all the settings an interactive view may read: the ad order, views drawn above
 * the interactive view, gesture, image-list animation, component position, safety elements, slide
 * hot area, easter-egg and flip-card settings. Fields are public and unchecked, so any of them may
 * be null.
 */
package com.tencent.ams.adcore.interactive;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.adcore.data.ImageListAnimation;
import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.data.SlideHotRect;
import com.tencent.ams.adcore.gesture.AdEasterEggInfo;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.gesture.ComponentPositionInfo;
import com.tencent.ams.adcore.gesture.FlipCardInfo;
import com.tencent.ams.fusion.widget.animatorview.AnimatorView;

public class InteractiveRuleDesc {

    public AdCoreItem order;
    public AnimatorView.ViewShowOnTop[] viewsShowOnTopOfInteractiveView;
    public AdGestureInfo gestureInfo;
    public ImageListAnimation imageListAnimation;
    public ComponentPositionInfo componentPositionInfo;
    public SafetyCreativeElements safetyCreativeElements;
    public SlideHotRect slideHotRect;
    public AdEasterEggInfo easterEggInfo;
    public FlipCardInfo flipCardInfo;

}
