/*
 * Static checks that decide whether a selected splash order can play from local files. isBitSet
 * tests flag masks. isOrderResourcesReady checks the main video or image resource and then defers
 * to isOrderPlayable, which checks the extra assets each interactive order kind needs and stops at
 * the first missing one.
 */
package com.tencent.ams.splash.fusion;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.ImageBean;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.utility.TadUtil;

public class FusionSplashAdUtils {
    private static final String TAG = "FusionSplashAdUtils";


    // 判断 value 是否包含 flag 中的所有位
    public static boolean isBitSet(long value, int flag) {
        // Every bit of flag must be present: value 0b0110 with flag 0b0100 gives true, but with
        // flag 0b0011 gives false because bit 0 is clear; flag 0 always gives true.
        long mask = flag;
        // 通过按位与运算来检查这些位是否被设置
        return (value & mask) == mask;
    }

    /**
     * 检查订单对应的主资源是否已就绪，并校验订单是否可播
     *
     * @return true，资源下载成功，校验通过; false，资源未下载或者下载失败
     */
    public static boolean isOrderResourcesReady(TadOrder order) {
        boolean isMainResourcesReady = false;
        // subType 1 is checked as a video file; any other subType needs its image bean cached, and
        // a missing bean counts as not ready.
        if (1 == order.subType) {
            isMainResourcesReady = SplashVideoManager.getInstance().isVideoFileReady(order);
        } else {
            ImageBean imageBean = TadManager.getInstance().getImageBean(order);
            if (imageBean != null) {
                isMainResourcesReady = TadImageManager.getInstance().isImageCached(
                        imageBean.url, imageBean.imgType);
            } else {
                SLog.w(TAG, "checkOrderResourcesIsReady imageBean is null.");
            }
        }
        SLog.i(TAG, "checkOrderResourcesIsReady isMainResourcesReady:" + isMainResourcesReady);
        // Short-circuits, so isOrderPlayable runs only once the main resource is ready.
        return isMainResourcesReady && isOrderPlayable(order);
    }

    // 校验订单依赖的本地素材是否齐全
    public static boolean isOrderPlayable(TadOrder order) {
        // 针对序列帧单进行拆包结果校验
        if (!TadUtil.isBrokenOneShotReady(order)) {
            SLog.w(TAG, "broken oneshot can't play.");
            return false;
        }
        // Shake-click and world-cup-slide orders need their icon file on disk here, and also pass
        // the icon and easter-egg readiness checks below.
        if ((TadUtil.isShakeClickOrWorldCupSlideOrder(order) && !AdCoreUtils.isFileExist(
                TadUtil.getIconPath(order)))) {
            SLog.w(TAG, "shake-click or world-cup-slide order's icon not exits.");
            return false;
        }

        // 红包拆字
        if (TadUtil.isCny7WithImageList(order) && !TadUtil.isRedEnvelopeImagesReady(order)) {
            SLog.w(TAG, "red envelope image not exits.");
            return false;
        }

        // 摇一摇、世界杯
        if (TadUtil.isShakeClickOrWorldCupSlideOrder(order)) {
            if (!TadUtil.isIconReady(order) || !TadUtil.isEasterEggImageReady(order)) {
                SLog.w(TAG, "shake-click or world-cup-slide order's icon not exits.");
                return false;
            }
        }

        // 奥运
        if (TadUtil.isCny16Or17(order) && !TadUtil.isOlympicImagesReady(order)) {
            SLog.w(TAG, "olympic-2024 order's group image not exits.");
            return false;
        }

        // 光环图标翻转素材
        if (TadUtil.isCny19Enabled(order) && !TadUtil.isInteractiveIconsReady(order)) {
            SLog.w(TAG, "aura icon flip upzip icons not exist.");
            return false;
        }

        // 扭一扭动效素材
        if (TadUtil.isCny20Enabled(order)
                && (!TadUtil.isInteractiveIconsReady(order) || !TadUtil.isLocalFileReady(order))) {
            SLog.w(TAG, "aura icon twist upzip icons or animation file not exist.");
            return false;
        }

        return true;
    }

}
