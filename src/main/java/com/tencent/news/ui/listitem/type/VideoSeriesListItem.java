/*
 * A list cell for video-series entries that builds a view model from the item and binds the cover
 * style, title text and grey mode from it. Playing state arrives through write-back events and
 * drives updatePlayingUi, which swaps corner radius, title colour and the highlight and play-count
 * views. initViews must run before binding or playing updates, because those dereference the views
 * it finds. Icon binding, icon styling and corner application are empty here unless a redirector
 * (class ids 27374 and 27375) takes the call.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.vm.ListItemVm;
import com.tencent.news.core.list.vm.VideoSeriesVMKt;
import com.tencent.news.core.list.vm.ViewBinder;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.CornerImageBehavior;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.ImageVisibilityBehavior;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedFrameLayout;

public class VideoSeriesListItem extends PlayingListItemView {

    public AsyncImageView coverImageView;
    public RoundedFrameLayout roundedContainer;

    public VideoSeriesListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, event);
            return;
        }
        super.onReceiveWriteBackEvent(event);
        // Only events with code 45 change the playing state. The cell is marked playing when the
        // event key equals this item's id and the event is selected; any other event with that
        // code clears it.
        if (45 == event.getCode()) {
            setPlayingState(ItemStaticMethod.safeGetId(item).equals(event.getKey()) && event.isSelected());
        }
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);
        // The series view model is built after the parent has bound the item, and the calls below
        // overwrite parts of that parent binding.
        ListItemVm seriesVm = VideoSeriesVMKt.buildSeriesInfo(item);

        // Non-video items hide the cover entirely rather than binding a style to it.
        if (ListItemUtils.isVideoTypeItem(item)) {
            ViewBinder.bindStyle(coverImageView, seriesVm.getStyle());
        } else {
            ViewUtils.setVisibleOrGone(coverImageView, false);
        }

        // Text and grey mode come from the view model only for items passing isAheadSeriesParam;
        // otherwise the title and image keep what the parent set.
        if (VideoSeriesVMKt.isAheadSeriesParam(item)) {
            ViewBinder.bindText(titleText, seriesVm.getText());
            ViewBinder.bindGreyMode(imageView, seriesVm.getGreyMode());
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return NewsListResourceIds.resId120;
    }

    @NonNull
    @Override
    public CornerImageBehavior createClickBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 3);
        if (redirector != null) {
            return (CornerImageBehavior) redirector.redirect((short) 3, this);
        }
        // Without a redirector, applyCorners has an empty body, so this behavior applies no
        // corners to the image.
        return new CornerImageBehavior() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27374, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoSeriesListItem.this);
                }
            }

            @Override
            public void applyCorners(AsyncImageView view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27374, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                }
            }
        };
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // roundedContainer is dereferenced right after lookup, so the layout must contain that
        // view or this call throws.
        super.initViews();
        coverImageView = container.findViewById(ListResourceIds.resId2131298913);
        roundedContainer = container.findViewById(ResIds.X7);
        roundedContainer.setForbidOutline(true);
    }

    @NonNull
    @Override
    public ImageBindingBehavior<Item> createBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 13);
        if (redirector != null) {
            return (ImageBindingBehavior) redirector.redirect((short) 13, this);
        }
        // Image handling is delegated to a visibility-based behavior instead of the parent's
        // default.
        return new ImageVisibilityBehavior();
    }

    @NonNull
    @Override
    public String getSeparator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Two spaces separate the parts of the info line.
        return "  ";
    }

    @Override
    public String getPlayCountSuffix() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // A fixed suffix appended after the play count.
        return "播放";
    }

    @Override
    public void bindIcon(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
        }
    }

    @Override
    public void updateIconStyle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
        }
    }

    @Override
    public void updatePlayingUi(boolean isPlaying) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27375, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isPlaying);
            return;
        }
        // Playing and idle states differ in corner radius and title colour; the two dimension
        // resources pick the radius for each state.
        if (isPlaying) {
            roundedContainer.setCornerRadius(DimenUtils.getDimenPx(ResourceIds.resId001));
            SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub13);
        } else {
            roundedContainer.setCornerRadius(DimenUtils.getDimenPx(ResourceIds.resId246));
            SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub6);
        }
        // The container is invalidated so it redraws with the new corner radius.
        roundedContainer.invalidate();

        // The author colour is the same in both states. The highlight shows only while playing,
        // and the play count only while not, so exactly one of the two is visible.
        SkinHelper.setTextColorRes(authorInfoView, AttrRes2.attrGroup4Sub10);
        ViewUtils.setVisibleOrGone(highlightContainer, isPlaying);
        ViewUtils.setVisibleOrGone(playCountView, !isPlaying);
    }
}
