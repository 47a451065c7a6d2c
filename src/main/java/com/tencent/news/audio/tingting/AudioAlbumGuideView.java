/*
 * Inflates a guide banner into this LinearLayout and loads its icon through the skin helper.
 * Tapping the banner reports a "toHomepage" button click, then opens a link taken from remote
 * config. All three constructors call super and then the shared init. If a redirector is
 * registered for a constructor, init is skipped and the view stays empty with null fields.
 */
package com.tencent.news.audio.tingting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.list.bridge.IAudioListConfig;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audio.tingting.utils.AudioPlayUtils;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AudioAlbumGuideView extends LinearLayout {

    /**
     * Icon inside mRoot, filled once by init.
     */
    private AsyncImageView mIv;

    /**
     * Clickable root of the inflated layout.
     */
    private View mRoot;

    public AudioAlbumGuideView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23023, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    private void init(Context context) {
        // Each method asks the redirect center for a handler keyed by this class id and a method
        // index; if one exists, the call goes to it and the body below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23023, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Inflating with this view as the root adds the layout as its child, so the id lookups
        // below search this view's tree.
        LayoutInflater.from(context).inflate(AudioLayoutIds.audioAlbumGuide, this);
        mRoot = findViewById(AudioViewIds.albumGuideRoot);
        mIv = (AsyncImageView) mRoot.findViewById(AudioViewIds.albumGuideIcon);
        mRoot.setOnClickListener(new OnClickListener() {
            {
                // This initializer only hands the outer view and context to a registered handler;
                // the listener is still attached either way.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(23022, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, AudioAlbumGuideView.this, context);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(23022, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                AudioReportHelper.buttonClickEvent("toHomepage").report();
                // The link is read from remote config on each tap rather than at construction, so
                // a changed value applies to the next click.
                AudioPlayUtils.openLink(context, RemoteConfigValues.getAlbumGuideSchema());
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The list config's page name and channel name fill the scheme and iconId arguments of the
        // skin image loader, with the placeholder color as the default.
        String scheme = IAudioListConfig.AudioListConfigHolder.getConfig().getPageName();
        String iconId = IAudioListConfig.AudioListConfigHolder.getConfig().getChannelName();
        SkinUtil.loadImageWithDefault(mIv, scheme, iconId, ResColors.imagePlaceholderColor);
    }

    public AudioAlbumGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23023, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public AudioAlbumGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23023, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }
}
