/*
 * Shows the album that an audio detail belongs to, as a row with the album title, the track and
 * listen counts, and an AudioAlbumFocusBtn. The row hides itself when there is no album to show.
 * Every constructor chains to the three-argument one, which inflates the layout into this view and
 * caches the child views once. Each setData call then rebinds the texts, the click handler and the
 * button from the given detail. A click sends a report event first and then opens the album item
 * through RouterFacade.
 */
package com.tencent.news.audio.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.RadioAlbum;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.behavior.ListItemViewBehavior;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.Locale;

public class DetailAudioBelongedAlbumView extends LinearLayout {
    private TextView mTitle;
    private TextView mListenCount;
    private AudioAlbumFocusBtn mFocusBtn;
    private View       mBottomDivider;

    public DetailAudioBelongedAlbumView(Context context) {
        this(context, null);
    }

    public DetailAudioBelongedAlbumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailAudioBelongedAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true puts the layout's children directly under this
        // LinearLayout, so the later findViewById calls search this view's own subtree.
        View view = LayoutInflater.from(context).inflate(AudioLayoutIds.detailAudioBelongedAlbumView, this, true);
        mTitle = (TextView) view.findViewById(AudioViewIds.albumTitle);
        mListenCount = (TextView) view.findViewById(AudioViewIds.albumListenCount);
        mFocusBtn = (AudioAlbumFocusBtn) view.findViewById(ResIds.focusBtnId);
        mBottomDivider = view.findViewById(ResIds.bottomDividerId);

        new ListItemViewBehavior().bindView(mBottomDivider);
        new ListItemViewBehavior().bindView(view.findViewById(AudioViewIds.dividerLine));
    }

    public void setBottomDividerVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mBottomDivider, visibility);
    }

    public void setData(boolean isNoMore, SimpleNewsDetail detail, String channelId) {
        // Any missing link in the chain detail.belong_album.getRadio_album() hides the row, so the
        // code below can dereference both without null checks. isNoMore hides the row even when an
        // album is present.
        if (isNoMore || detail == null || detail.belong_album == null || detail.belong_album.getRadio_album() == null) {
            ViewUtils.setVisibleOrGone(this, false);
        } else {
            ViewUtils.setVisibleOrGone(this, true);
            final Item albumItem = detail.belong_album;
            final RadioAlbum radioAlbum = albumItem.getRadio_album();
            ViewUtils.setTextValue(mTitle, "专辑："+ ItemStaticMethod.safeGetTitle(albumItem));
            // Both counts are formatted by StringUtil before they are substituted, and
            // Locale.CHINA fixes the formatting locale. RadioAlbum.AUDIO_LISTEN_COUNT_SUFFIX is
            // concatenated into the pattern right after the second placeholder.
            ViewUtils.setTextValue(mListenCount,
                    String.format(Locale.CHINA, "%s条音频 · %s" + RadioAlbum.AUDIO_LISTEN_COUNT_SUFFIX,
                            StringUtil.formatInt(radioAlbum.radio_count),
                            StringUtil.formatLongCount(radioAlbum.listen_count)));
            // Each bind replaces the previous listener, and the new one captures that call's
            // albumItem and channelId. A click therefore always acts on the data from the most
            // recent visible bind.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AudioReportHelper.createEvent("boss_audio_item_click")
                            .withMap(AudioReportHelper.buildAudioReportData(albumItem, channelId))
                            .report();
                    RouterFacade.buildItemRequest(getContext(), albumItem, channelId, ItemStaticMethod.safeGetTitle(albumItem), 0).open();
                }
            });

            // The focus button is rebound to the same album item on every call, so its state
            // follows the current album.
            mFocusBtn.setData(albumItem);
        }
    }
}
