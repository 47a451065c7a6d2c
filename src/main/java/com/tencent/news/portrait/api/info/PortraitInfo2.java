/*
 * Holds what an avatar view needs and answers the PortraitInfo queries from it. Size and
 * tag-position answers come from a PortraitSizeConfig. Icon, night icon, lottie and VIP type come
 * from a VipStyle when one is set, and from plain fields otherwise; every other getter returns a
 * single field, often under a different name than the getter, so trace the value through build.
 * Instances are made by the nested PortraitInfoBuilder: its chained setters collect values and
 * build copies them into a new PortraitInfo2 through the static set helpers at the end of the
 * class. Each method first asks PatchRedirectCenter for a redirector under a class id (31351 for
 * the info, 31350 for the builder) and its own method index; if one comes back, the call goes to
 * it and the local body is skipped.
 */
package com.tencent.news.portrait.api.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.video.LiveRoomInfo;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.api.size.PortraitSizeConfig;
import com.tencent.news.portrait.api.size.Size;
import com.tencent.news.portrait.api.vip.VipStyle;
import com.tencent.news.portrait.api.vip.VipType;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.sp.SpUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PortraitInfo2 implements PortraitInfo {
    /**
     * Returned by isGrayscale; build fills it from the builder's alwaysShown.
     */
    public boolean alwaysShown;
    /**
     * Returned unchanged by getPendantUrl; build copies the builder's title here.
     */
    public String title;
    /**
     * Returned unchanged by getAvatarUrl; build copies the builder's subtitle here.
     */
    public String subtitle;
    /**
     * Returned by getLottie only while vipInfo is null; build fills it from the builder's
     * lottieUrl, not from the builder's lottie.
     */
    public String lottie;
    /**
     * Used by getVipType only while vipInfo is null; it starts as VipType.NONE.
     */
    public VipType vipType;
    /**
     * This and iconNight are what getIcon and getIconNight return, but only while vipInfo is null.
     */
    public String icon;
    public String iconNight;
    /**
     * Returned by getVipType2; the builder's setTagWidth sets it.
     */
    public int tagWidth;
    /**
     * Returned by getAvatarSize; build copies the builder's tagHeight field.
     */
    public int tagHeight;
    /**
     * Returned by getFrameType; build fills it from the builder's int tagOffset through the static
     * setTagOffset.
     */
    public int tagOffset2;
    /**
     * Returned by getSuid; it starts as the empty string.
     */
    public String suid;

    /**
     * Returned by isFrameVisible.
     */
    public boolean showBorder;
    /**
     * When non-null, getIcon, getIconNight, getLottie and getVipType read from this style instead
     * of their own fields.
     */
    public VipStyle vipInfo;
    /**
     * Written only by build, from the builder's lottie field; no getter in this class reads it.
     */
    public String vipTag;
    /**
     * Returned by getRoleType; it starts at -1.
     */
    public int liveGravity;

    /**
     * Returned by isLive; the builder's setShowVipTag sets it.
     */
    public boolean showVipTag;
    /**
     * Returned by getAvatarFrameProvider as stored; it may be null.
     */
    public AvatarFrameProvider animInfo;

    /**
     * A boolean, unlike the builder's int of the same name; isVipUser returns it, and build fills
     * it from the builder's clipped flag.
     */
    public boolean tagOffset;
    @Nullable
    public LiveRoomInfo liveRoomInfo;
    /**
     * Returned by getSizeChangeCallback; it stays null unless a listener is set.
     */
    public Function1<Integer, Unit> sizeListener;

    /**
     * Every size and position getter delegates to this config, so it must be non-null when they
     * run; the setters store whatever they are given.
     */
    public PortraitSizeConfig portraitSize;

    public PortraitInfo2() {
        // If a redirector is found, none of the defaults below are applied by this constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The string fields get empty values so the NonNull string getters have something to
        // return on a bare instance; booleans, vipInfo, vipTag, animInfo, liveRoomInfo and
        // sizeListener keep the Java defaults.
        this.title = "";
        this.subtitle = "";
        this.vipType = VipType.NONE;
        this.icon = "";
        this.iconNight = "";
        this.lottie = "";
        // -1 is what getRoleType returns until another gravity is stored.
        this.liveGravity = -1;
        this.tagWidth = 0;
        this.tagHeight = 0;
        this.tagOffset2 = 0;
        this.suid = "";
        // SMALL2 is the config used when none is supplied; every size getter reads from it.
        this.portraitSize = PortraitSize.SMALL2;
    }

    @NonNull
    @Override
    public Size getFrameSize() {
        // The redirector's result is cast to Size, so it must return a Size or null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 11);
        if (redirector != null) {
            return (Size) redirector.redirect((short) 11, this);
        }
        // Pure delegation to the size config; getLiveAnimPendentGravity, getLiveAnimPendentSize,
        // getPortraitSize, getVipTagSize, getVipTagX and isNoScaleSize follow the same pattern.
        return portraitSize.getFrameSize();
    }

    @NonNull
    @Override
    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // The choice turns only on whether vipInfo is null, so a set VipStyle wins even when the
        // icon it reports is empty. Example: vipInfo null and icon "" gives "".
        return vipInfo != null ? vipInfo.getIcon() : icon;
    }

    @NonNull
    @Override
    public String getIconNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // Uses the same null test as getIcon, so the day and night icons always come from the same
        // source.
        return vipInfo != null ? vipInfo.getIconNight() : iconNight;
    }

    @Override
    public int getLiveAnimPendentGravity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 25);
        if (redirector != null) {
            // The redirector's Object result is unboxed to int, so it must be a non-null Integer
            // or the cast throws.
            return (Integer) redirector.redirect((short) 25, this);
        }
        return portraitSize.getLiveAnimPendentGravity();
    }

    @Nullable
    @Override
    public String getLiveAnimPendentSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return portraitSize.getLiveAnimPendentSize();
    }

    @NonNull
    @Override
    public String getLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // With no VipStyle, this returns what the builder held in lottieUrl, because build stores
        // lottieUrl in this field.
        return vipInfo != null ? vipInfo.getLottie() : lottie;
    }

    @NonNull
    @Override
    public Size getPortraitSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 9);
        if (redirector != null) {
            return (Size) redirector.redirect((short) 9, this);
        }
        // Size of the avatar image itself, as reported by the config; getFrameSize above reports
        // the frame around it.
        return portraitSize.getPortraitSize();
    }

    @NonNull
    @Override
    public String getSuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return this.suid;
    }

    @NonNull
    @Override
    public Size getVipTagSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 10);
        if (redirector != null) {
            return (Size) redirector.redirect((short) 10, this);
        }
        return portraitSize.getVipTagSize();
    }

    @Override
    public int getVipTagX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        return portraitSize.getVipTagX();
    }

    @NonNull
    @Override
    public VipType getVipType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 4);
        if (redirector != null) {
            return (VipType) redirector.redirect((short) 4, this);
        }
        // Example: the builder keeps vipType at VipType.NONE but a VipStyle is set; the result is
        // whatever that style's getVipType reports, not NONE.
        return vipInfo != null ? vipInfo.getVipType() : vipType;
    }

    @Override
    public boolean isNoScaleSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 26);
        if (redirector != null) {
            // Unboxed from the redirector's result, so a null there would throw instead of reading
            // false.
            return (Boolean) redirector.redirect((short) 26, this);
        }
        return portraitSize.isNoScaleSize();
    }

    @Override
    public boolean isVipUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // Reads the boolean tagOffset, which build fills from the builder's clipped flag:
        // setClipped(true) followed by build makes this return true.
        return this.tagOffset;
    }

    @Nullable
    @Override
    public LiveRoomInfo getLiveRoomInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 21);
        if (redirector != null) {
            return (LiveRoomInfo) redirector.redirect((short) 21, this);
        }
        // Null when the builder was given no room and the debug override was off.
        return liveRoomInfo;
    }

    @Nullable
    @Override
    public String getPendantUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Returns the title field; a value passed to the builder's setTitle ends up here.
        return this.title;
    }

    @Override
    public int getAvatarSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        // Returns tagHeight. The builder has no method that sets it, so the value is the builder's
        // public tagHeight field, 0 unless assigned directly.
        return this.tagHeight;
    }

    @Override
    public int getRoleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        // Returns liveGravity, -1 unless the builder's setLiveGravity stored another value.
        return this.liveGravity;
    }

    @Override
    public int getFrameType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this);
        }
        // Returns tagOffset2, which build fills from the builder's int tagOffset, 0 by default.
        return this.tagOffset2;
    }

    @Override
    public boolean isLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // Returns showVipTag, which build fills through setShowVipTagFlag.
        return this.showVipTag;
    }

    @Override
    public int getVipType2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        // Returns tagWidth; builder default 0, changed by setTagWidth.
        return this.tagWidth;
    }

    @Nullable
    @Override
    public String getAvatarUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Returns subtitle; the builder's setSubtitle value ends up here, and it is empty by
        // default.
        return this.subtitle;
    }

    @Override
    public boolean isFrameVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        // Returns showBorder, false unless the builder's setShowBorder(true) was called.
        return this.showBorder;
    }

    @Nullable
    @Override
    public AvatarFrameProvider getAvatarFrameProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 23);
        if (redirector != null) {
            return (AvatarFrameProvider) redirector.redirect((short) 23, this);
        }
        // Returns the provider stored from the builder's setAnimInfo, or null.
        return animInfo;
    }

    @Override
    public boolean isGrayscale() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // Returns alwaysShown, set through the builder's setAlwaysShown and false by default.
        return this.alwaysShown;
    }

    @NonNull
    @Override
    public Function1<Integer, Unit> getSizeChangeCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 27);
        if (redirector != null) {
            return (Function1) redirector.redirect((short) 27, this);
        }
        // Returns whatever setSizeListener stored; this class never invokes the callback itself.
        return this.sizeListener;
    }

    /**
     * Chained setters each return this, so calls can be strung together before build. A builder
     * can be reused, because build makes a fresh info each time, but object values such as vipInfo
     * are handed over by reference.
     */
    public static class PortraitInfoBuilder {
        public String title;
        public String subtitle;
        /**
         * On the built info this becomes vipTag, not lottie.
         */
        public String lottie;
        public VipType vipType;
        /**
         * icon, iconNight, lottie, lottieUrl, tagHeight and tagOffset have no setter in this
         * builder, so they change only through direct assignment to these public fields.
         */
        public String icon;
        public String iconNight;
        /**
         * Becomes the built info's lottie, which getLottie returns when no VipStyle is set.
         */
        public String lottieUrl;
        public int liveGravity;
        public int tagWidth;
        public int tagHeight;
        /**
         * An int, copied into the info's tagOffset2 and reported by getFrameType.
         */
        public int tagOffset;
        public String suid;

        public boolean showBorder;
        public boolean showVipTag;
        public VipStyle vipInfo;
        public AvatarFrameProvider animInfo;

        public boolean alwaysShown;
        /**
         * Copied into the info's boolean tagOffset and reported by isVipUser.
         */
        public boolean clipped;
        public LiveRoomInfo liveRoomInfo;
        public Function1<Integer, Unit> sizeListener;

        public PortraitSizeConfig portraitSize;

        public PortraitInfoBuilder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // These defaults mirror the PortraitInfo2 constructor, plus lottieUrl, which starts
            // empty. suid starts empty as well.
            this.title = "";
            this.subtitle = "";
            this.vipType = VipType.NONE;
            this.lottie = "";
            this.icon = "";
            this.iconNight = "";
            this.lottieUrl = "";
            this.liveGravity = -1;
            this.tagWidth = 0;
            this.tagHeight = 0;
            this.tagOffset = 0;
            this.suid = "";
            this.portraitSize = PortraitSize.SMALL2;
        }

        /**
         * Static factory; every builder it returns starts with the constructor's defaults.
         */
        public static PortraitInfoBuilder create() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 2);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 2);
            }
            return new PortraitInfoBuilder();
        }

        public PortraitInfoBuilder setLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 19);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 19, this, liveRoomInfo);
            }
            // Debug builds can force a test live room through a preference switch
            if (AppUtil.isDebugMode() && SpUtils.defaultPreferences().getBoolean("enable_portrait_live_pendent", false)) {
                // In this branch the argument is dropped even when it is non-null, and the
                // constant arguments are passed to LiveRoomInfo unchanged.
                this.liveRoomInfo = new LiveRoomInfo("1359746074", "1");
            } else {
                // In release builds, or when the preference is absent or false, the caller's value
                // is stored as given, null included.
                this.liveRoomInfo = liveRoomInfo;
            }
            return this;
        }

        public PortraitInfoBuilder setPortraitSize(PortraitSizeConfig sizeConfig) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 12);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 12, this, sizeConfig);
            }
            // The built info's size getters call into this config, so callers must pass a non-null
            // one.
            this.portraitSize = sizeConfig;
            return this;
        }

        public PortraitInfoBuilder setVipType(@NonNull VipType vipType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 5);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 5, this, vipType);
            }
            this.vipType = vipType;
            return this;
        }

        /**
         * A non-null style here overrides iconNight, icon, lottieUrl and vipType on the built
         * info, because its getters prefer the style.
         */
        public PortraitInfoBuilder setVipInfo(VipStyle vipInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 11);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 11, this, vipInfo);
            }
            this.vipInfo = vipInfo;
            return this;
        }

        /**
         * Reported by isGrayscale on the built info.
         */
        public PortraitInfoBuilder setAlwaysShown(boolean alwaysShown) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 10);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 10, this, alwaysShown);
            }
            this.alwaysShown = alwaysShown;
            return this;
        }

        /**
         * Stored in the info's boolean tagOffset and reported there by isVipUser.
         */
        public PortraitInfoBuilder setClipped(boolean clipped) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 13);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 13, this, clipped);
            }
            this.clipped = clipped;
            return this;
        }

        /**
         * Reported by getRoleType on the built info.
         */
        public PortraitInfoBuilder setLiveGravity(int liveGravity) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 15);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 15, this, liveGravity);
            }
            this.liveGravity = liveGravity;
            return this;
        }

        /**
         * Reported by isFrameVisible on the built info.
         */
        public PortraitInfoBuilder setShowBorder(boolean showBorder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 14);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 14, this, showBorder);
            }
            this.showBorder = showBorder;
            return this;
        }

        /**
         * Reported by getPendantUrl on the built info.
         */
        public PortraitInfoBuilder setTitle(String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 3);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 3, this, title);
            }
            this.title = title;
            return this;
        }

        /**
         * Reported by getVipType2 on the built info.
         */
        public PortraitInfoBuilder setTagWidth(int tagWidth) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 16);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 16, this, tagWidth);
            }
            this.tagWidth = tagWidth;
            return this;
        }

        /**
         * Reported by getAvatarUrl on the built info.
         */
        public PortraitInfoBuilder setSubtitle(String subtitle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 4);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 4, this, subtitle);
            }
            this.subtitle = subtitle;
            return this;
        }

        public PortraitInfoBuilder setSuid(String suid) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 22);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 22, this, suid);
            }
            this.suid = suid;
            return this;
        }

        /**
         * Reported by isLive on the built info.
         */
        public PortraitInfoBuilder setShowVipTag(boolean showVipTag) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 20);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 20, this, showVipTag);
            }
            this.showVipTag = showVipTag;
            return this;
        }

        /**
         * Reported by getAvatarFrameProvider on the built info.
         */
        public PortraitInfoBuilder setAnimInfo(AvatarFrameProvider animInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 21);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 21, this, animInfo);
            }
            this.animInfo = animInfo;
            return this;
        }

        /**
         * Reported by getSizeChangeCallback on the built info.
         */
        public PortraitInfoBuilder setSizeListener(Function1<Integer, Unit> sizeListener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 23);
            if (redirector != null) {
                return (PortraitInfoBuilder) redirector.redirect((short) 23, this, sizeListener);
            }
            this.sizeListener = sizeListener;
            return this;
        }

        /**
         * All 21 fields of the new info are overwritten below, so the result depends only on this
         * builder's fields, never on the PortraitInfo2 constructor defaults.
         */
        public PortraitInfo2 build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31350, (short) 25);
            if (redirector != null) {
                return (PortraitInfo2) redirector.redirect((short) 25, this);
            }
            // A new instance per call, so two built infos share state only through objects they
            // both reference.
            PortraitInfo2 self = new PortraitInfo2();
            // Writing through the static helpers means each write also checks for a redirector;
            // the values they return are not used here.
            PortraitInfo2.setVipInfo(self, this.vipInfo);
            PortraitInfo2.setAlwaysShown(self, this.alwaysShown);
            PortraitInfo2.setIconNight(self, this.iconNight);
            PortraitInfo2.setIcon(self, this.icon);
            // title and subtitle are assigned directly and skip any redirector check.
            self.title = this.title;
            self.subtitle = this.subtitle;
            // lottieUrl, not lottie, feeds the info's lottie field.
            PortraitInfo2.setLottie(self, this.lottieUrl);
            PortraitInfo2.setVipType(self, this.vipType);
            // The builder's lottie goes into vipTag.
            PortraitInfo2.setVipTag(self, this.lottie);
            PortraitInfo2.setPortraitSize(self, this.portraitSize);
            // clipped lands in the info's boolean tagOffset, while the builder's int tagOffset
            // lands in tagOffset2 a few writes later.
            PortraitInfo2.setClipped(self, this.clipped);
            PortraitInfo2.setShowVipTagFlag(self, this.showVipTag);
            PortraitInfo2.setShowBorder(self, this.showBorder);
            PortraitInfo2.setLiveGravity(self, this.liveGravity);
            PortraitInfo2.setTagWidth(self, this.tagWidth);
            PortraitInfo2.setTagHeight(self, this.tagHeight);
            PortraitInfo2.setTagOffset(self, this.tagOffset);
            PortraitInfo2.setAnimInfo(self, this.animInfo);
            PortraitInfo2.setLiveRoomInfo(self, this.liveRoomInfo);
            PortraitInfo2.setSizeListener(self, this.sizeListener);
            // suid is copied as is. The builder initialises it to the empty string, so an info
            // built without setSuid keeps an empty suid, matching the NonNull getSuid.
            PortraitInfo2.setSuid(self, this.suid);
            return self;
        }
    }

    /**
     * Each static helper writes one field of the given info and returns the value written, after
     * the usual redirector check under id 31351 and its own index.
     */
    public static int setLiveGravity(PortraitInfo2 info, int liveGravity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 39);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 39, info, liveGravity);
        }
        info.liveGravity = liveGravity;
        return liveGravity;
    }

    public static String setIcon(PortraitInfo2 info, String icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 31);
        if (redirector != null) {
            return (String) redirector.redirect((short) 31, info, icon);
        }
        info.icon = icon;
        return icon;
    }

    public static String setIconNight(PortraitInfo2 info, String iconNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 30);
        if (redirector != null) {
            return (String) redirector.redirect((short) 30, info, iconNight);
        }
        info.iconNight = iconNight;
        return iconNight;
    }

    /**
     * Stores null unchanged, and getLiveRoomInfo then returns it.
     */
    public static LiveRoomInfo setLiveRoomInfo(PortraitInfo2 info, LiveRoomInfo liveRoomInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 44);
        if (redirector != null) {
            return (LiveRoomInfo) redirector.redirect((short) 44, info, liveRoomInfo);
        }
        info.liveRoomInfo = liveRoomInfo;
        return liveRoomInfo;
    }

    /**
     * A non-null style switches getIcon, getIconNight, getLottie and getVipType over to reading
     * from it.
     */
    public static VipStyle setVipInfo(PortraitInfo2 info, VipStyle vipInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 28);
        if (redirector != null) {
            return (VipStyle) redirector.redirect((short) 28, info, vipInfo);
        }
        info.vipInfo = vipInfo;
        return vipInfo;
    }

    public static AvatarFrameProvider setAnimInfo(PortraitInfo2 info, AvatarFrameProvider animInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 43);
        if (redirector != null) {
            return (AvatarFrameProvider) redirector.redirect((short) 43, info, animInfo);
        }
        info.animInfo = animInfo;
        return animInfo;
    }

    /**
     * Sets the fallback that getLottie uses only while vipInfo is null.
     */
    public static String setLottie(PortraitInfo2 info, String lottie) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 32);
        if (redirector != null) {
            return (String) redirector.redirect((short) 32, info, lottie);
        }
        info.lottie = lottie;
        return lottie;
    }

    public static boolean setAlwaysShown(PortraitInfo2 info, boolean alwaysShown) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, info, alwaysShown);
        }
        info.alwaysShown = alwaysShown;
        return alwaysShown;
    }

    public static String setSuid(PortraitInfo2 info, String suid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 46);
        if (redirector != null) {
            return (String) redirector.redirect((short) 46, info, suid);
        }
        info.suid = suid;
        return suid;
    }

    /**
     * Stores null as well, and the delegating size getters then have no config to call.
     */
    public static PortraitSizeConfig setPortraitSize(PortraitInfo2 info, PortraitSizeConfig portraitSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 35);
        if (redirector != null) {
            return (PortraitSizeConfig) redirector.redirect((short) 35, info, portraitSize);
        }
        info.portraitSize = portraitSize;
        return portraitSize;
    }

    /**
     * The only writer of vipTag; build passes the builder's lottie here.
     */
    public static String setVipTag(PortraitInfo2 info, String vipTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 34);
        if (redirector != null) {
            return (String) redirector.redirect((short) 34, info, vipTag);
        }
        info.vipTag = vipTag;
        return vipTag;
    }

    /**
     * Writes the boolean tagOffset, the field isVipUser returns.
     */
    public static boolean setClipped(PortraitInfo2 info, boolean clipped) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 36);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 36, info, clipped);
        }
        info.tagOffset = clipped;
        return clipped;
    }

    public static VipType setVipType(PortraitInfo2 info, VipType vipType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 33);
        if (redirector != null) {
            return (VipType) redirector.redirect((short) 33, info, vipType);
        }
        info.vipType = vipType;
        return vipType;
    }

    /**
     * Writes showVipTag, the field isLive returns.
     */
    public static boolean setShowVipTagFlag(PortraitInfo2 info, boolean showVipTagFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 37);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 37, info, showVipTagFlag);
        }
        info.showVipTag = showVipTagFlag;
        return showVipTagFlag;
    }

    public static boolean setShowBorder(PortraitInfo2 info, boolean showBorder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 38);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 38, info, showBorder);
        }
        info.showBorder = showBorder;
        return showBorder;
    }

    public static int setTagWidth(PortraitInfo2 info, int tagWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 40);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 40, info, tagWidth);
        }
        info.tagWidth = tagWidth;
        return tagWidth;
    }

    public static int setTagHeight(PortraitInfo2 info, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 41);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 41, info, height);
        }
        info.tagHeight = height;
        return height;
    }

    /**
     * Writes tagOffset2, which getFrameType returns, not the boolean tagOffset.
     */
    public static int setTagOffset(PortraitInfo2 info, int tagOffset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 42);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 42, info, tagOffset);
        }
        info.tagOffset2 = tagOffset;
        return tagOffset;
    }

    /**
     * The parameter uses the raw Function1 type, so any Function1 is accepted here without a check
     * of its argument or result types.
     */
    public static Function1 setSizeListener(PortraitInfo2 info, Function1 listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31351, (short) 45);
        if (redirector != null) {
            return (Function1) redirector.redirect((short) 45, info, listener);
        }
        info.sizeListener = listener;
        return listener;
    }

}
