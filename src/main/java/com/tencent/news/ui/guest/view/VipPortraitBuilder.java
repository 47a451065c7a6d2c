/*
 * Fluent builder for portrait info that wraps PortraitInfo2.PortraitInfoBuilder so that setters
 * return VipPortraitBuilder for chaining. Most methods pass their argument straight to a parent
 * setter. Several route to a parent setter under another name: setEnabled sets clipping,
 * setClickable sets whether the VIP tag shows, setTag and setText fill title and subtitle,
 * setJumpUrl sets the suid, and setActionListener sets the size listener. Many methods are aliases
 * reaching the same parent field, so the last call among them decides the value.
 */
package com.tencent.news.ui.guest.view;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.video.LiveRoomInfo;
import com.tencent.news.portrait.api.info.AvatarFrameProvider;
import com.tencent.news.portrait.api.info.PortraitInfo2;
import com.tencent.news.portrait.api.size.PortraitSizeConfig;
import com.tencent.news.portrait.api.vip.VipStyle;
import com.tencent.news.portrait.api.vip.VipType;
import com.tencent.news.portrait.config.VipResourceConfig;
import com.tencent.news.ui.listitem.ListImageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 带VIP信息的头像构建器
 */
public class VipPortraitBuilder extends PortraitInfo2.PortraitInfoBuilder {
    public VipPortraitBuilder() {
        super();
    }

    public static VipPortraitBuilder create() {
        return new VipPortraitBuilder();
    }

    /**
     * create4 and newBuilder both delegate to create and return a fresh builder on each call.
     */
    public static VipPortraitBuilder create4() {
        return create();
    }

    public static VipPortraitBuilder newBuilder() {
        return create();
    }

    /**
     * The listener gets the portrait's new live status (1: living) when the portrait view learns of
     * a change, as the size listener does.
     */
    public VipPortraitBuilder setActionListener(Function1<Integer, Unit> actionListener) {
        // Fills the same slot as setSizeListener, so whichever of the two is called last keeps its
        // listener.
        super.setSizeListener(actionListener);
        return this;
    }

    /**
     * @param liveRoomInfo 直播相关信息
     */
    @Override
    public VipPortraitBuilder setLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
        super.setLiveRoomInfo(liveRoomInfo);
        return this;
    }

    /**
     * The argument is stored as the clipped flag.
     */
    public VipPortraitBuilder setEnabled(boolean clipped) {
        super.setClipped(clipped);
        return this;
    }

    @Override
    public VipPortraitBuilder setLiveGravity(int livePosition) {
        super.setLiveGravity(livePosition);
        return this;
    }

    @Override
    public VipPortraitBuilder setShowBorder(boolean showShadow) {
        super.setShowBorder(showShadow);
        return this;
    }

    @Override
    public VipPortraitBuilder setSubtitle(String subTitle) {
        super.setSubtitle(subTitle);
        return this;
    }

    @Override
    public VipPortraitBuilder setAnimInfo(AvatarFrameProvider animInfo) {
        super.setAnimInfo(animInfo);
        return this;
    }

    @Override
    public VipPortraitBuilder setPortraitSize(PortraitSizeConfig iPortraitSize) {
        super.setPortraitSize(iPortraitSize);
        return this;
    }

    @Override
    public VipPortraitBuilder setVipInfo(VipStyle vipStyle) {
        super.setVipInfo(vipStyle);
        return this;
    }

    public VipPortraitBuilder setVipResource(int vipResource) {
        // Looks up a VipStyle for the int key through VipResourceConfig and stores it like
        // setVipInfo, replacing any style set before.
        super.setVipInfo(VipResourceConfig.getResource(vipResource));
        return this;
    }

    @Override
    public VipPortraitBuilder setVipType(@NonNull VipType vipType) {
        super.setVipType(vipType);
        return this;
    }

    public VipPortraitBuilder setVipFlag(String sourceTag) {
        // Stores true only when ListImageUtils treats the place string as right-aligned, false
        // otherwise. setVipPlace and setAlwaysShown write this same flag.
        super.setAlwaysShown(ListImageUtils.isRightAlign(sourceTag));
        return this;
    }

    @Override
    public VipPortraitBuilder setAlwaysShown(boolean round) {
        super.setAlwaysShown(round);
        return this;
    }

    @Override
    public VipPortraitBuilder setTitle(String tag) {
        super.setTitle(tag);
        return this;
    }

    public VipPortraitBuilder setClickable(boolean clickable) {
        // The flag is passed to setShowVipTag and decides whether the VIP tag shows.
        super.setShowVipTag(clickable);
        return this;
    }

    /**
     * The head url goes where setTitle puts it.
     */
    public VipPortraitBuilder setTag(String headUrl) {
        // The head URL is stored as the title.
        super.setTitle(headUrl);
        return this;
    }

    /**
     * The nick goes where setSubtitle puts it.
     */
    public VipPortraitBuilder setText(String nick) {
        super.setSubtitle(nick);
        return this;
    }

    public VipPortraitBuilder setSizeConfig(PortraitSizeConfig sizeConfig) {
        super.setPortraitSize(sizeConfig);
        return this;
    }

    /**
     * The value is stored as the suid; no separate URL field is set.
     */
    public VipPortraitBuilder setJumpUrl(String suid) {
        return setSuid(suid);
    }

    /**
     * This alias and the ones below it up to setPortraitInfo call the overriding setters in this
     * class, so any logic added to those setters applies to the aliases too.
     */
    public VipPortraitBuilder setShadow(boolean showShadow) {
        return setShowBorder(showShadow);
    }

    public VipPortraitBuilder setVipPlace(String sourceTag) {
        return setVipFlag(sourceTag);
    }

    public VipPortraitBuilder setLiveInfo(LiveRoomInfo liveRoomInfo) {
        return setLiveRoomInfo(liveRoomInfo);
    }

    public VipPortraitBuilder setLiveRoomInfo2(LiveRoomInfo liveRoomInfo) {
        return setLiveRoomInfo(liveRoomInfo);
    }

    public VipPortraitBuilder setPosition(int livePosition) {
        return setLiveGravity(livePosition);
    }

    public VipPortraitBuilder setVipType2(@NonNull VipType vipType) {
        return setVipType(vipType);
    }

    public VipPortraitBuilder setPortraitInfo(AvatarFrameProvider animInfo) {
        return setAnimInfo(animInfo);
    }

    @Override
    public VipPortraitBuilder setSuid(String suid) {
        super.setSuid(suid);
        return this;
    }

    @Override
    public PortraitInfo2.PortraitInfoBuilder setSizeListener(Function1<Integer, Unit> block) {
        super.setSizeListener(block);
        return this;
    }
}
