/*
 * Computes a density that makes the screen's dp width equal a target width, then applies it
 * through DensityAdapter. initScale reads the current screen width in dp, divides it by the target
 * from getTargetWdp2, multiplies by the app-supplied factor, and stores both scale and density.
 * The constructor runs initScale once. applyTo picks one of three paths and recalculates first
 * when DeviceBrandUtil.isEnabled() returns true.
 */
package com.tencent.news.utils.adapt;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.text.StringUtil;

public class WdpAdaptStrategy implements AdaptStrategy {
    public int mSystemWdp;
    public float mScale = 1f;
    public float mAdaptDensity;
    public float mAppDensityScale = 1f;

    public WdpAdaptStrategy(float appDensityScale) {
        mSystemWdp = 360;
        mScale = 1f;
        initScale(appDensityScale);
    }

    @Override
    public float getScale() {
        return mScale;
    }

    /**
     * 描述
     */
    @Override
    public String describe() {
        return StringUtil.formatSafe("%d/%d|缩放%.2f", getTargetWdp2(), mSystemWdp, mScale);
    }

    /**
     * 应用到
     */
    @Override
    public void applyTo(Context context) {
        if (DeviceBrandUtil.isEnabled()) {
            // Recomputing here picks up width or orientation changes since the last initScale,
            // because the target depends on current configuration.
            initScale(mAppDensityScale);
            DensityAdapter.applyDensity(context, mAdaptDensity);
            return;
        } else if (context instanceof Adaptable) {
            // This path uses the stored mSystemWdp and ignores mAppDensityScale. For example, 360
            // / 375 × system density 3 gives 2.88.
            float adaptDensity = (float) mSystemWdp / getTargetWdp2() * DensityUtils.getSystemDensity();
            DensityAdapter.applyDensity(context, adaptDensity);
            return;
        }
        // Falls back to the density cached by the last initScale.
        DensityAdapter.applyDensity(context, mAdaptDensity);
    }

    @Override
    public float getAdaptDensity() {
        return mAdaptDensity;
    }

    /**
     * 计算缩放比例和适配密度
     */
    public final void initScale(float appDensityScale) {
        this.mAppDensityScale = appDensityScale;
        int systemWdp = DensityUtils.getScreenWidthDp();
        this.mSystemWdp = systemWdp;
        // Example: width 392 dp, target 375 and factor 1 give scale ≈ 1.045, which at system
        // density 2.75 becomes ≈ 2.875. A width of 0 gives density 0, which applyDensity ignores.
        mScale = systemWdp / (float) getTargetWdp2() * appDensityScale;
        mAdaptDensity = mScale * DensityUtils.getSystemDensity();
        LogUtils.logInfo("[car]-WdpAdaptStrategy", "init mSystemWdp=" + mSystemWdp + " | mScale=" + mScale
                + " | getTargetWdp()=" + getTargetWdp2() + " | appDensityScale=" + appDensityScale + " | mAdaptDensity=" + mAdaptDensity);
    }

    /**
     * 适配目标Wdp
     */
    public final int getTargetWdp2() {
        if (!DeviceBrandUtil.isEnabled()) {
            return 375;
        }
        // 根据横竖屏选择适配目标
        Configuration configuration = Resources.getSystem().getConfiguration();
        int w = configuration.screenWidthDp;
        int h = configuration.screenHeightDp;
        // For very wide screens, the target grows with width so that the scale equals h / 360. For
        // example, 1920×600 exceeds 1560 and yields 1152.
        if (w > h * 2.6) {
            return (int) (w * 360f / h);
        } else if (w * 2 < h) {
            return 450;
        } else if (w < h) {
            return 830;
        } else {
            return 960;
        }
    }
}
