/*
 * Supplies the combo-gift UI component with what it needs from the host. Each getter hands back a
 * service reference stored on the ComboGiftComponentBuilder it was built with, read through that
 * builder's static accessors. Gift data comes from the gift service and is converted to
 * ComboGiftInfo by the builder, either at once in getComboGiftInfo or later through
 * ComboGiftQueryCallback. Consumer profiles arrive through ConsumerUserInfoCallback. The two logo
 * URL methods load a template from the live config once, cache it on the builder, and then only
 * format it on later calls.
 */
package com.tencent.ilive.components.combogiftcomponent;

import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize.ComboGiftResProvider;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize.DefaultComboGiftResProvider;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftInfo;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.OnQueryCGInfoListener;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ComboGiftAdapterImpl implements ComboGIftAdapter {
    /**
     * Shared with both callbacks, which reach the log service and the converter through
     * adapter.builder. It also holds the cached logo templates, so every adapter made on the same
     * builder shares one cache.
     */
    public final ComboGiftComponentBuilder builder;

    public ComboGiftAdapterImpl(ComboGiftComponentBuilder comboGiftComponentBuilder) {
        // The builder is assigned before the patch check, so a redirector already sees the field
        // set.
        this.builder = comboGiftComponentBuilder;
        // Hot-patch hook: a registered redirector takes over the method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, comboGiftComponentBuilder);
        }
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public long getAnchorUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 11);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 11, this);
        }
        // The room service and its anchor info are checked separately because either may be
        // absent. The uin is read only when both exist.
        if (ComboGiftComponentBuilder.getRoomService(this.builder) != null && ComboGiftComponentBuilder.getRoomService(this.builder).getAnchorInfo() != null) {
            return ComboGiftComponentBuilder.getRoomService(this.builder).getAnchorInfo().uin;
        }
        // Fallback value used when no anchor is known, so callers get -100 instead of a
        // NullPointerException.
        return -100L;
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public GeneralInfo getAppGeneralInfoService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 7);
        if (redirector != null) {
            return (GeneralInfo) redirector.redirect((short) 7, this);
        }
        return ComboGiftComponentBuilder.getGeneralInfoService(this.builder);
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public ChannelApi getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 2);
        if (redirector != null) {
            return (ChannelApi) redirector.redirect((short) 2, this);
        }
        return ComboGiftComponentBuilder.getChannelService(this.builder);
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public ComboGiftInfo getComboGiftInfo(int i, long j, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 9);
        if (redirector != null) {
            return (ComboGiftInfo) redirector.redirect((short) 9,
                    new Object[]{this, Integer.valueOf(i), Long.valueOf(j), Boolean.valueOf(z)});
        }
        // Synchronous lookup in the gift service, keyed by j narrowed to int.
        GiftInfo giftInfo = ComboGiftComponentBuilder.getGiftService(this.builder).getGiftInfo((int) j);
        // A gift the service does not know yields null rather than an empty ComboGiftInfo, so
        // callers must check the result.
        if (giftInfo == null) {
            return null;
        }
        return ComboGiftComponentBuilder.convertGiftInfo(this.builder, giftInfo);
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public DataReporter getDataReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 3);
        if (redirector != null) {
            return (DataReporter) redirector.redirect((short) 3, this);
        }
        return ComboGiftComponentBuilder.getDataReportService(this.builder);
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public HttpInterface getHttp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 4);
        if (redirector != null) {
            return (HttpInterface) redirector.redirect((short) 4, this);
        }
        return ComboGiftComponentBuilder.getHttpService(this.builder);
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public LogInterface getLogger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 5);
        if (redirector != null) {
            return (LogInterface) redirector.redirect((short) 5, this);
        }
        return ComboGiftComponentBuilder.getLogService(this.builder);
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public ImageLoader getImageLoaderInterface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 8);
        if (redirector != null) {
            return (ImageLoader) redirector.redirect((short) 8, this);
        }
        return ComboGiftComponentBuilder.getImageLoaderInterface(this.builder);
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public ActivityTracker getActivityLifeService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 6);
        if (redirector != null) {
            return (ActivityTracker) redirector.redirect((short) 6, this);
        }
        return ComboGiftComponentBuilder.getActivityLifeService(this.builder);
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public void queryComboGiftInfo(long j, OnQueryCGInfoListener onQueryCGInfoListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Long.valueOf(j), onQueryCGInfoListener});
            return;
        }
        // Asynchronous form of getComboGiftInfo. The callback converts the result with the same
        // builder and hands it to the listener. On failure it only writes a log line, so the
        // listener gets no call.
        ComboGiftComponentBuilder.getGiftService(this.builder).queryGiftInfo((int) j, new ComboGiftQueryCallback(this, onQueryCGInfoListener));
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public String getComboGiftLogoUrl(String str, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, new Object[]{this, str, Long.valueOf(j)});
        }
        String str2 = null;
        // The template is read from config only while the cached value is null or empty. Once this
        // block has run, the cache holds a non-empty string, so later calls go straight to
        // formatting.
        if (TextUtils.isEmpty(ComboGiftComponentBuilder.getGiftLogoTemplate(this.builder))) {
            try {
                // If the gift_logo_pic key is missing, get throws JSONException. The catch below
                // handles it and leaves str2 null, so the built-in default is used.
                JSONObject jSONObject = ComboGiftComponentBuilder.getLiveConfigService(this.builder).getJson("common_urls");
                if (jSONObject != null) {
                    String str3 = (String) jSONObject.get("gift_logo_pic");
                    // An empty configured value is treated the same as a missing one, so the
                    // default applies.
                    if (!StringFormatUtils.isEmpty(str3)) {
                        str2 = str3;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(str2)) {
                // The default has a %s for the gift key and a %d for the long, in the order the
                // format call below passes them.
                str2 = "https://res.example/resource/%s?timastamp=%d";
            }
            ComboGiftComponentBuilder.setGiftLogoTemplate(this.builder, str2);
        }
        // The whole template is the format string. For example, template "X/%s?t=%d" with str
        // "abc" and j 1700 gives "X/abc?t=1700".
        String format = String.format(ComboGiftComponentBuilder.getGiftLogoTemplate(this.builder), str, Long.valueOf(j));
        ComboGiftComponentBuilder.getLogService(this.builder).d("ComboGiftCreateProcessor", "getGiftLogoUrl urlString = \n" + format);
        return format;
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public String getUserLogoUrl(String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this, str, i);
        }
        // A null or empty user id returns an empty string before any config read, so the template
        // cache is left untouched.
        if (StringFormatUtils.isEmpty(str)) {
            return "";
        }
        // Same lazy load as the gift template, but this value is a prefix, and the placeholders
        // are appended when formatting.
        if (TextUtils.isEmpty(ComboGiftComponentBuilder.getUserLogoTemplate(this.builder))) {
            String str2 = null;
            try {
                JSONObject jSONObject = ComboGiftComponentBuilder.getLiveConfigService(this.builder).getJson("common_urls");
                if (jSONObject != null) {
                    String str3 = (String) jSONObject.get("person_head_pic");
                    if (!StringFormatUtils.isEmpty(str3)) {
                        str2 = str3;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An absent, empty or unreadable config value falls back to the built-in prefix, which
            // is then cached.
            if (StringFormatUtils.isEmpty(str2)) {
                str2 = "https://avatar.example/personal/";
            }
            ComboGiftComponentBuilder.setUserLogoTemplate(this.builder, str2);
        }
        String template = ComboGiftComponentBuilder.getUserLogoTemplate(this.builder);
        String backgroundTemplate = ComboGiftComponentBuilder.getUserLogoTemplate(this.builder);
        // The format string is the prefix plus "%s/%d". Prefix "P/" with str "u1" and i 100 gives
        // "P/u1/100". Any % in the prefix would also be read as a format specifier.
        return String.format((ComboGiftComponentBuilder.getGeneralInfoService(this.builder).isBackground() ? backgroundTemplate : template) + "%s/%d", str, Integer.valueOf(i));
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public ComboGiftResProvider getResProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 16);
        if (redirector != null) {
            return (ComboGiftResProvider) redirector.redirect((short) 16, this);
        }
        // A new anonymous provider is built on every call. Only the sender-name and gift-name
        // colors are overridden; all other resources come from DefaultComboGiftResProvider.
        return new DefaultComboGiftResProvider() {
            {
                // The instance initializer runs the patch check for the anonymous class under its
                // own id and passes the enclosing adapter along.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14244, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, ComboGiftAdapterImpl.this);
                }
            }

            @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize.DefaultComboGiftResProvider, com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize.ComboGiftResProvider
            @ColorInt
            public int getSenderNameColor() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14244, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this);
                }
                // Fixed ARGB int returned as the @ColorInt for the sender name.
                return -3688;
            }

            @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize.DefaultComboGiftResProvider, com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize.ComboGiftResProvider
            @ColorInt
            public int getGiftNameColor() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14244, (short) 3);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 3, this);
                }
                // Fixed ARGB int returned as the @ColorInt for the gift name.
                return -1;
            }
        };
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public long getAccountUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 15);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 15, this);
        }
        // Unlike getAnchorUin, there is no null guard here: the login service and its login info
        // must both be present, or this throws.
        return ComboGiftComponentBuilder.getLoginService(this.builder).getLoginInfo().uin;
    }

    @Override // com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter
    public void getConsumerUserInfo(long j, ComboGIftAdapter.OnGetConsumerUserInfoListener onGetConsumerUserInfoListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14245, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, Long.valueOf(j), onGetConsumerUserInfoListener});
            return;
        }
        // Asynchronous. ConsumerUserInfoCallback maps the UserInfo to a ConsumerUserInfo on
        // success, and passes null to the listener on failure.
        ComboGiftComponentBuilder.getUserInfoService(this.builder).queryUserInfo(j, new ConsumerUserInfoCallback(this, onGetConsumerUserInfoListener));
    }
}
