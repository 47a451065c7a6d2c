/*
 * Config holding a list of audio banner rows, bound to the WuWei key named in its annotation and
 * built on BaseWuWeiConfig, whose data list holds Data rows. getConfigTable hands out that list,
 * creating an empty one when none is set. Each row can be checked with isValid and turned into an
 * AsyncImageButtonConfig for display. Both toString methods print contents only in debug mode.
 */
package com.tencent.news.widget.nb.view;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

import java.util.ArrayList;
import java.util.List;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_audio_banners_v2", batchLoad = true)
public class AudioBannersConfig extends BaseWuWeiConfig<AudioBannersConfig.Data> {
    private static final String TAG = "AudioBannersConfig";

    private static final long serialVersionUID = 8574125919409850472L;

    public AudioBannersConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28371, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onConfigResolved() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28371, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    @Override
    public List<Data> getConfigTable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28371, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        // The new list is stored in data, so later calls return the same list and additions made
        // through it are kept.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        return this.data;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28371, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Outside debug mode the inherited toString is used, so row contents stay out of release
        // logs.
        return AppUtil.isDebugMode() ? "AudioBannersConfig{" + "data=" + data + "}" : super.toString();
    }

    public static class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        private static final long serialVersionUID = 7524534343480991368L;

        public String imageUrl; // 图片
        public String scheme;
        public String label;
        public String configId;
        public String labelBgColor;
        public String labelTextColor;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28370, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public boolean isValid() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28370, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this);
            }
            // TextUtils.isEmpty treats null and "" alike; label and both colours are optional.
            return !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(configId);
        }

        public AsyncImageButtonConfig toAsyncImageButtonConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28370, (short) 3);
            if (redirector != null) {
                return (AsyncImageButtonConfig) redirector.redirect((short) 3, this);
            }
            // title and index are not set and keep their defaults (null and 0), which equals and
            // hashCode still compare.
            AsyncImageButtonConfig config = new AsyncImageButtonConfig();
            // The Image gets only its url; its other fields keep their defaults.
            Image img = new Image();
            img.url = imageUrl;
            config.image = img;
            config.jumpScheme = scheme;
            config.configId = configId;
            config.label = label;
            config.labelBgColor = labelBgColor;
            config.labelTextColor = labelTextColor;
            return config;
        }

        @Override
        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28370, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            // The colour fields are not part of this string.
            return AppUtil.isDebugMode() ? "Data{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", scheme='" + scheme + '\'' +
                    ", label='" + label + '\'' +
                    ", configId='" + configId + '\'' +
                    '}' : super.toString();
        }
    }
}
