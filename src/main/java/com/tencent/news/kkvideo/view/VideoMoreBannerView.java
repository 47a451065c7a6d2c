/*
 * Banner that shows the next video for an Item: a thumbnail, a description with an icon-font
 * suffix and a duration corner label. The layout is inflated in initView, and its children are
 * looked up lazily on the first accepted setData. setData does nothing unless verifyItem accepts
 * the item; the thumbnail URL and description come from the item's channel video. The description
 * is fitted to its view by a posted task that shortens it and puts an ellipsis before the suffix.
 * Clicks on the banner or the description are throttled and route to the item through
 * RouterFacade, wrapped in EventCollector reporting calls. Each method first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.kkvideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.topic.topic.util.selectable.DimenUtils;
import com.tencent.news.ui.cornerlabel.CornerLabel;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VideoMoreBannerView extends FrameLayout {

    private CornerLabel mDuration;

    private RoundedAsyncImageView mThumbView;

    private IconFontView mDesc;

    public VideoMoreBannerView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initView(context);
    }

    public VideoMoreBannerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        initView(context);
    }

    public VideoMoreBannerView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        LayoutInflater.from(context).inflate(NewsListResourceIds.videoMoreBannerLayout, this, true);
    }

    /**
     * True only when AppUtil reports debug mode and the preference flag is set; the flag defaults
     * to false when absent.
     */
    public static boolean isNextVideoDebugging() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11);
        }
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("sp_key_debug_show_next_video_immediately", false);
    }

    private void lazyInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // All three lookups run again if any child is still null, so each setData call retries
        // until every child is found.
        if (this.mThumbView == null || this.mDesc == null || this.mDuration == null) {
            this.mThumbView = (RoundedAsyncImageView) findViewById(ListResourceIds.videoMoreThumb);
            this.mDesc = (IconFontView) findViewById(ListResourceIds.videoMoreDesc);
            this.mDuration = (CornerLabel) findViewById(ListResourceIds.videoMoreDuration);
        }
    }

    /**
     * Like getVideoDesc, returns an empty string for an item that verifyItem rejects; otherwise it
     * reads the image of the item's channel video.
     */
    private String getThumbUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, item);
        }
        if (!verifyItem(item)) {
            return "";
        }
        return item.getVideo_channel().video.getImg();
    }

    private String getVideoDesc(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this, item);
        }
        if (!verifyItem(item)) {
            return "";
        }
        return item.getVideo_channel().video.getDesc();
    }

    @SuppressLint({"SetTextI18n"})
    public void setTextWithSuffix(final TextView textView, final String str, final String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, textView, str, str2);
            return;
        }
        // The full text is set at once so the view has content before layout; the posted task may
        // replace it later.
        textView.setText(str + str2);
        // Once laid out, shorten the text from its end until text, ellipsis and suffix fit
        textView.post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17051, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoMoreBannerView.this, textView, str, str2);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17051, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // Nothing changes when the full text already fits.
                if (!DimenUtils.isTextOverflow(textView, str + str2, TextUtils.TruncateAt.END)) {
                    return;
                }
                // length counts the ellipsis as one of the kept characters, because
                // buildEllipsizedText(length) keeps length-1 characters of str. Example with str
                // "abcdef" and suffix "X": the loop tries "abcde…X", then "abcd…X", down to "…X"
                // at length 1. If even that overflows, length reaches 0 and the full text set
                // earlier stays in place.
                int length = str.length();
                while (DimenUtils.isTextOverflow(textView, buildEllipsizedText(length), TextUtils.TruncateAt.END)) {
                    if (--length < 1) {
                        return;
                    }
                }
                // Uses the first length that fit.
                textView.setText(buildEllipsizedText(length));
            }

            @NonNull
            public final String buildEllipsizedText(int i) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17051, (short) 3);
                if (redirector1 != null) {
                    return (String) redirector1.redirect((short) 3, this, i);
                }
                try {
                    // The appended char is the single ellipsis character, which is why one of the
                    // i kept characters is given up for it; any exception from substring is logged
                    // and yields an empty string.
                    return str.substring(0, i - 1) + (char) 8230 + str2;
                } catch (Exception e) {
                    SLog.error(e);
                    return "";
                }
            }
        });
    }

    private void onBannerClick(Item item, String channel, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item, channel, view);
            return;
        }
        // The EventCollector calls bracket the navigation so the click is reported before and
        // after the route. Navigation is skipped when there is no context, but both reporting
        // calls still run.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (getContext() != null) {
            RouterFacade.build(getContext(), item, channel).navigate();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    public void setData(final Item item, final String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item, channel);
            return;
        }
        // A rejected item leaves the banner untouched, including its visibility and any listeners
        // set earlier.
        if (!verifyItem(item)) {
            return;
        }
        lazyInit();
        ViewUtils.setViewVisible(this, true);
        this.mThumbView.setUrl(getThumbUrl(item), ImageType.LARGE_IMAGE, ResColors.thumbPlaceholder);
        // The suffix is a string resource passed through IconFontManager.resolveText;
        // setTextWithSuffix always keeps the whole suffix and shortens only the description.
        setTextWithSuffix(this.mDesc, getVideoDesc(item), IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.videoMoreDescSuffix)));
        this.mDuration.setData(item);
        // Both the banner and the description view get this same listener, with a throttle value
        // of 500; it captures this call's item and channel, and a later setData replaces it.
        View.OnClickListener onClickListener = view -> onBannerClick(item, channel, view);
        ViewUtils.setThrottledClickListener(this, 500, onClickListener);
        ViewUtils.setThrottledClickListener(this.mDesc, 500, onClickListener);
    }

    public boolean verifyItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17052, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, item);
        }
        // Requires the item, its video channel, that channel's video and a non-empty video desc; a
        // missing thumbnail image does not fail the check on its own.
        return (item == null || item.getVideo_channel() == null || item.getVideo_channel().video == null || StringUtil.isEmpty(item.getVideo_channel().video.desc)) ? false : true;
    }
}
