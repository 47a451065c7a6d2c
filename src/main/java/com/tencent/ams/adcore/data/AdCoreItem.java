package com.tencent.ams.adcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ams.adcore.gesture.ActionBtnInfo;
import com.tencent.ams.adcore.gesture.AdEasterEggInfo;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.gesture.ComponentPositionInfo;
import com.tencent.ams.adcore.gesture.FlipCardInfo;

import java.io.Serializable;

/**
 * What the ad core knows of an ad order: how it opens an app or a mini program, its interactive
 * (gesture, easter egg, flip card, action button) parts, its image animation and safety elements.
 * All of it travels in a parcel, ahead of what a subclass writes.
 */
public abstract class AdCoreItem implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public boolean openAppEnable;
    public String openAppScheme;
    public String openAppPackage;
    public String nativeUrl;

    public String miniProgramUsername;
    public String miniProgramPath;
    public int miniProgramEnv;
    public String miniProgramToken;
    public String miniProgramAdTraceData;

    public AdGestureInfo gestureInfo;
    public AdEasterEggInfo easterEggInfo;
    public FlipCardInfo flipCardInfo;
    public ActionBtnInfo actionBtnInfo;
    public ImageListAnimation imageListAnimation;
    public SafetyCreativeElements safetyCreativeElements;
    public int cardAnimationType;
    /** Ten-thousandths of the height; Integer.MIN_VALUE when not given. */
    public int verticalOffsetRatio = Integer.MIN_VALUE;
    public int componentBeginTime;
    public int cnyDisplayType;
    public SlideHotRect slideRect;
    public ComponentPositionInfo componentPositionInfo;

    public AdCoreItem() {
    }

    /**
     * Read order must mirror writeToParcel exactly.
     */
    public AdCoreItem(Parcel source) {
        openAppEnable = source.readByte() != 0;
        openAppScheme = source.readString();
        openAppPackage = source.readString();
        nativeUrl = source.readString();
        miniProgramUsername = source.readString();
        miniProgramPath = source.readString();
        miniProgramEnv = source.readInt();
        miniProgramToken = source.readString();
        miniProgramAdTraceData = source.readString();
        gestureInfo = source.readParcelable(AdGestureInfo.class.getClassLoader());
        easterEggInfo = source.readParcelable(AdEasterEggInfo.class.getClassLoader());
        flipCardInfo = source.readParcelable(FlipCardInfo.class.getClassLoader());
        actionBtnInfo = source.readParcelable(ActionBtnInfo.class.getClassLoader());
        imageListAnimation = source.readParcelable(ImageListAnimation.class.getClassLoader());
        safetyCreativeElements = source.readParcelable(SafetyCreativeElements.class.getClassLoader());
        cardAnimationType = source.readInt();
        verticalOffsetRatio = source.readInt();
        componentBeginTime = source.readInt();
        cnyDisplayType = source.readInt();
        slideRect = source.readParcelable(SlideHotRect.class.getClassLoader());
        componentPositionInfo = source.readParcelable(ComponentPositionInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (openAppEnable ? 1 : 0));
        dest.writeString(openAppScheme);
        dest.writeString(openAppPackage);
        dest.writeString(nativeUrl);
        dest.writeString(miniProgramUsername);
        dest.writeString(miniProgramPath);
        dest.writeInt(miniProgramEnv);
        dest.writeString(miniProgramToken);
        dest.writeString(miniProgramAdTraceData);
        dest.writeParcelable(gestureInfo, flags);
        dest.writeParcelable(easterEggInfo, flags);
        dest.writeParcelable(flipCardInfo, flags);
        dest.writeParcelable(actionBtnInfo, flags);
        dest.writeParcelable(imageListAnimation, flags);
        dest.writeParcelable(safetyCreativeElements, flags);
        dest.writeInt(cardAnimationType);
        dest.writeInt(verticalOffsetRatio);
        dest.writeInt(componentBeginTime);
        dest.writeInt(cnyDisplayType);
        dest.writeParcelable(slideRect, flags);
        dest.writeParcelable(componentPositionInfo, flags);
    }

    public boolean isOpenAppEnable() {
        return openAppEnable;
    }

    public String getOpenAppScheme() {
        return openAppScheme;
    }

    public String getOpenAppPackage() {
        return openAppPackage;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    /** Whether the order has an effect (rotation) creative; a plain item has none. */
    public boolean isEffectOrder() {
        return false;
    }

    public AdGestureInfo getGestureInfo() {
        return gestureInfo;
    }

    public AdEasterEggInfo getEasterEggInfo() {
        return easterEggInfo;
    }
}
