/*
 * Builds the combo-gift component and holds the host services it uses. build() creates the
 * component and fills the service fields through initServices, drawing on the base builder's
 * first, second and third service sources. It then initializes the component with a
 * ComboGiftAdapterImpl that wraps this builder. The static accessors take the builder as an
 * argument; they are how the adapter and both callbacks read these fields, and two of them write
 * the cached logo templates. buildComboGiftInfo turns a gift-service GiftInfo into the component's
 * ComboGiftInfo model.
 */
package com.tencent.ilive.components.combogiftcomponent;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.combogiftcomponent.ComboGiftComponentImpl;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGiftComponent;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftInfo;
import com.tencent.ilivesdk.giftservice_interface.GiftServiceInterface;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.messageservice_interface.MessageService;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Iterator;

public class ComboGiftComponentBuilder extends BaseComponentBuilder {
    public ActivityTracker activityLifeService;
    public ChannelApi channelService;
    /**
     * Set by build() and returned from it. A second build() call replaces it with a new instance.
     */
    public ComboGiftComponent comboGiftComponent;
    public DataReporter dataReportService;
    public GeneralInfo generalInfoService;
    public GiftServiceInterface giftService;
    public HttpInterface httpService;
    public ImageLoader imageLoaderInterface;
    /**
     * Cache for the user avatar URL prefix. It stays null until getUserLogoUrl first fills it from
     * config or from the built-in default.
     */
    public String userLogoTemplate;
    /**
     * Cache for the gift logo format template. It stays null until getComboGiftLogoUrl loads it,
     * and after that it holds a non-empty string.
     */
    public String giftLogoTemplate = null;
    public LiveConfigServiceInterface liveConfigService;
    public LoginService loginService;
    public LogInterface logService;
    public MessageService messageService;
    public RoomService roomService;
    public UserInfoService userInfoService;

    public ComboGiftComponentBuilder() {
        // Hot-patch hook: a registered redirector takes over the method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static entry point for the adapter and ComboGiftQueryCallback. It runs the conversion on the
     * builder it is given, so both lookup paths produce the same model.
     */
    public static ComboGiftInfo convertGiftInfo(ComboGiftComponentBuilder builder, GiftInfo giftInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 13);
        if (redirector != null) {
            return (ComboGiftInfo) redirector.redirect((short) 13, builder, giftInfo);
        }
        return builder.buildComboGiftInfo(giftInfo);
    }

    public static RoomService getRoomService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 14);
        if (redirector != null) {
            return (RoomService) redirector.redirect((short) 14, builder);
        }
        return builder.roomService;
    }

    public static ChannelApi getChannelService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 5);
        if (redirector != null) {
            return (ChannelApi) redirector.redirect((short) 5, builder);
        }
        return builder.channelService;
    }

    public static DataReporter getDataReportService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 6);
        if (redirector != null) {
            return (DataReporter) redirector.redirect((short) 6, builder);
        }
        return builder.dataReportService;
    }

    public static String getGiftLogoTemplate(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, builder);
        }
        return builder.giftLogoTemplate;
    }

    /**
     * Writes the cache shared by every adapter on this builder and returns the value it stored.
     */
    public static String setGiftLogoTemplate(ComboGiftComponentBuilder builder, String template) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, builder, template);
        }
        builder.giftLogoTemplate = template;
        return template;
    }

    public static LiveConfigServiceInterface getLiveConfigService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 16);
        if (redirector != null) {
            return (LiveConfigServiceInterface) redirector.redirect((short) 16, builder);
        }
        return builder.liveConfigService;
    }

    public static String getUserLogoTemplate(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, builder);
        }
        return builder.userLogoTemplate;
    }

    /**
     * Same contract as setGiftLogoTemplate, but for the avatar URL prefix.
     */
    public static String setUserLogoTemplate(ComboGiftComponentBuilder builder, String template) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, builder, template);
        }
        builder.userLogoTemplate = template;
        return template;
    }

    public static UserInfoService getUserInfoService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 20);
        if (redirector != null) {
            return (UserInfoService) redirector.redirect((short) 20, builder);
        }
        return builder.userInfoService;
    }

    public static LoginService getLoginService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 21);
        if (redirector != null) {
            return (LoginService) redirector.redirect((short) 21, builder);
        }
        return builder.loginService;
    }

    public static HttpInterface getHttpService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 7);
        if (redirector != null) {
            return (HttpInterface) redirector.redirect((short) 7, builder);
        }
        return builder.httpService;
    }

    public static LogInterface getLogService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 8);
        if (redirector != null) {
            return (LogInterface) redirector.redirect((short) 8, builder);
        }
        return builder.logService;
    }

    public static ActivityTracker getActivityLifeService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 9);
        if (redirector != null) {
            return (ActivityTracker) redirector.redirect((short) 9, builder);
        }
        return builder.activityLifeService;
    }

    public static GeneralInfo getGeneralInfoService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 10);
        if (redirector != null) {
            return (GeneralInfo) redirector.redirect((short) 10, builder);
        }
        return builder.generalInfoService;
    }

    public static ImageLoader getImageLoaderInterface(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 11);
        if (redirector != null) {
            return (ImageLoader) redirector.redirect((short) 11, builder);
        }
        return builder.imageLoaderInterface;
    }

    public static GiftServiceInterface getGiftService(ComboGiftComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 12);
        if (redirector != null) {
            return (GiftServiceInterface) redirector.redirect((short) 12, builder);
        }
        return builder.giftService;
    }

    @Override // com.tencent.ilive.base.component.BaseComponentBuilder
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        // A new component is created on every build() call; the field always refers to the latest
        // one.
        this.comboGiftComponent = new ComboGiftComponentImpl();
        // Services are filled before init, so any adapter call the component makes during init
        // finds the service references already assigned.
        initServices();
        // The adapter keeps this builder and reads its fields at call time, not at construction.
        this.comboGiftComponent.init(new ComboGiftAdapterImpl(this));
        return this.comboGiftComponent;
    }

    public final void initServices() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Channel, reporting, http, log, activity tracking, general info, image loading and live
        // config come from the first source. Messages, gifts and room come from the second. User
        // info and login come from the third.
        this.channelService = getFirstService().getService(ChannelApi.class);
        this.dataReportService = getFirstService().getService(DataReporter.class);
        this.httpService = getFirstService().getService(HttpInterface.class);
        this.logService = getFirstService().getService(LogInterface.class);
        this.activityLifeService = getFirstService().getService(ActivityTracker.class);
        this.generalInfoService = getFirstService().getService(GeneralInfo.class);
        this.imageLoaderInterface = getFirstService().getService(ImageLoader.class);
        this.messageService = getSecondService().getService(MessageService.class);
        this.liveConfigService = getFirstService().getService(LiveConfigServiceInterface.class);
        this.giftService = getSecondService().getService(GiftServiceInterface.class);
        this.userInfoService = getThirdService().getService(UserInfoService.class);
        this.loginService = getThirdService().getService(LoginService.class);
        this.roomService = getSecondService().getService(RoomService.class);
    }

    /**
     * The giftInfo argument and its items, effects and combos collections are dereferenced
     * directly, so none of them may be null.
     */
    public final ComboGiftInfo buildComboGiftInfo(GiftInfo giftInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14246, (short) 4);
        if (redirector != null) {
            return (ComboGiftInfo) redirector.redirect((short) 4, this, giftInfo);
        }
        ComboGiftInfo comboGiftInfo = new ComboGiftInfo();
        comboGiftInfo.giftId = giftInfo.giftId;
        comboGiftInfo.giftName = giftInfo.giftName;
        comboGiftInfo.senderUin = giftInfo.senderUin;
        comboGiftInfo.receiverUin = giftInfo.receiverUin;
        comboGiftInfo.giftCount = giftInfo.giftCount;
        // The source field price maps to giftPrice; the other scalar fields above keep their
        // names.
        comboGiftInfo.giftPrice = giftInfo.price;
        // Combo progress starts at zero on every conversion, whatever the source holds.
        comboGiftInfo.comboCount = 0;
        comboGiftInfo.comboIndex = 0;
        // One ComboGiftItem is appended per GiftItem, so items keeps the source's size and order.
        for (GiftInfo.GiftItem giftItem : giftInfo.items) {
            ComboGiftInfo.ComboGiftItem comboGiftItem = comboGiftInfo.new ComboGiftItem();
            byte[] data = giftItem.data;
            comboGiftInfo.items.add(comboGiftItem);
        }
        comboGiftInfo.comboId = giftInfo.comboId;
        // Each effect is copied field by field into a new inner ComboGiftEffect, in source order.
        for (GiftInfo.GiftEffectInfo giftEffectInfo : giftInfo.effects) {
            ComboGiftInfo.ComboGiftEffect comboGiftEffect = comboGiftInfo.new ComboGiftEffect();
            comboGiftEffect.id = giftEffectInfo.id;
            comboGiftEffect.name = giftEffectInfo.name;
            comboGiftEffect.url = giftEffectInfo.url;
            comboGiftEffect.duration = giftEffectInfo.duration;
            comboGiftInfo.effects.add(comboGiftEffect);
        }
        Iterator<GiftInfo.ComboInfo> iterator = giftInfo.combos.iterator();
        // With no combo entries, the object is returned as built so far.
        if (!iterator.hasNext()) {
            return comboGiftInfo;
        }
        GiftInfo.ComboInfo comboInfo = iterator.next();
        comboGiftInfo.new ComboInfo();
        comboGiftInfo.new ComboDetailInfo();
        GiftInfo.GiftComboDetail giftComboDetail = comboInfo.detail;
        return comboGiftInfo;
    }
}
