/*
 * Bottom-sliding popup that shows an album cover and offers to follow the album. Callers set item
 * and albumId before show, which reports an exposure with both values and then shows the fragment.
 * initViews loads the cover from item and wires two buttons: close, and follow, whose
 * AlbumFocusClickListener runs AddAlbumTask. The static getItem and getAlbumId accessors are how
 * that task reads the chosen album back from this dialog.
 */
package com.tencent.news.audio.tingting;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.commonutils.BaseV4DialogFragment;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TTAlbumFocusGuideDialog extends BaseV4DialogFragment {

    /**
     * Read by initViews for the cover url and by AddAlbumTask for the id it follows.
     */
    public Item item;
    /**
     * Album id sent in the exposure and collect reports; it is not the id passed to follow.
     */
    public String albumId;

    /** 封面 */
    public AsyncImageView coverImage;

    public TTAlbumFocusGuideDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23031, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getContentLayoutId() {
        // As in every method here, a handler registered for this class id and method index
        // replaces the body, and its result is cast and returned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23031, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return AudioLayoutIds.albumFocusGuideDialog;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23031, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        BaseV4DialogFragment.setDialogBottomSlideStyle(getDialog());
        coverImage = (AsyncImageView) $(ResIds.albumCover);

        // The close button only dismisses, inside the event collector's before and after click
        // calls.
        ViewUtils.setClickListenerSafe($(ResIds.closeButton), new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(23028, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TTAlbumFocusGuideDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(23028, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The listener keeps this dialog, so its task can still read item and albumId after the
        // popup is dismissed.
        ViewUtils.setClickListenerSafe($(AudioViewIds.albumFocusButton), new AlbumFocusClickListener(this));

        // The cover url is derived from item by the list item helper, and the default cover
        // resource is handed to the loader as the fallback.
        final AsyncImageView.LoadParams loadParams = new AsyncImageView.LoadParams.LoadParamsBuilder()
                .setUrl(ListItemUtils.getCoverImageUrl(item))
                .setDefaultResId(ResIdsPrimary.defaultCover, true).build();
        coverImage.setUrl(loadParams);
    }

    @Override
    public boolean show(Context manager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23031, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, manager);
        }
        // The exposure is reported on every call that is not redirected, before super.show and
        // whatever that returns.
        AudioReportHelper.buttonExposeWithChannel("specialPopup", albumId, "")
                .withMap(AudioReportHelper.buildAudioReportData(item, albumId))
                .withContextType("specialPopup")
                .report();
        return super.show(manager);
    }

    @Override
    public void addListeners() {
        // No listeners are added here; both buttons are wired in initViews.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23031, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23031, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // No name tag is given, while TingTingClockDialog returns a fixed one.
        return null;
    }

    /**
     * These static accessors go through their own redirect hook, so a handler can supply the
     * values instead of the fields.
     */
    public static Item getItem(TTAlbumFocusGuideDialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23031, (short) 8);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 8, dialog);
        }
        return dialog.item;
    }

    public static String getAlbumId(TTAlbumFocusGuideDialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23031, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, dialog);
        }
        return dialog.albumId;
    }
}
