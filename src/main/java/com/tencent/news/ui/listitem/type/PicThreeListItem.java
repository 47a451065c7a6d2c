/*
 * Renders a list cell that shows up to three images plus one small overlay, which is either a
 * corner label or a shared tag text. The constructor looks up the views and binds the images'
 * click behaviour. setItemData then fills the images from the item's URLs with optional face
 * dimensions. If the layout has a corner label, the label is used. Otherwise the image count,
 * video duration and audio tag updaters run in that order on the same durationOrTagText, so a
 * later one overwrites an earlier one. For example, a video item with "5" images and a duration
 * ends up showing the duration. isExposed is fixed to true.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.ImageBinder;
import com.tencent.news.ui.cornerlabel.CornerLabel;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;
import java.util.Map;

public class PicThreeListItem extends AbsListItemCell {
    public AsyncImageView subImageOne;
    public AsyncImageView subImageTwo;
    /**
     * Shared by the three updaters; only the last one that writes to it decides its text and
     * visibility.
     */
    public TextView durationOrTagText;
    /**
     * May be absent from the layout; whether it is null chooses which overlay path setItemData
     * takes.
     */
    public CornerLabel cornerLabel;
    public AsyncImageView mainImage;
    
    public PicThreeListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // initViews reads from container, so container must already be available at this point in
        // the constructor.
        initViews();
    }
    
    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, item, channelId, position});
            return;
        }
        super.setItemData(item, channelId, position);
        updateThreeImages(item);
        // The corner label covers the overlay role by itself, so the tag text is hidden. The GONE
        // call in the else branch acts on a null label.
        if (cornerLabel != null) {
            cornerLabel.setData(item);
            ViewUtils.setVisibilityValue(cornerLabel, View.VISIBLE);
            ViewUtils.setVisibilityValue(durationOrTagText, View.GONE);
        } else {
            updateImageCount(item);
            updateVideoDuration(item);
            updateAudioTag(item);
            ViewUtils.setVisibilityValue(cornerLabel, View.GONE);
        }
    }
    
    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.pic_three_list_item;
    }
    
    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        mainImage = (AsyncImageView) container.findViewById(ListResourceIds.main_image);
        subImageOne = (AsyncImageView) container.findViewById(ListResourceIds.sub_image_one);
        subImageTwo = (AsyncImageView) container.findViewById(ListResourceIds.sub_image_two);
        durationOrTagText = (TextView) container.findViewById(ResIds.duration_or_tag_text);
        cornerLabel = (CornerLabel) container.findViewById(ResIds.corner_label);

        // All three images share one click behaviour created by the cell.
        ImageBinder.bindImageViews(createClickBehavior(), mainImage, subImageOne, subImageTwo);

        enableBatchResponse(mainImage);
        enableBatchResponse(subImageOne);
        enableBatchResponse(subImageTwo);
    }

    public final void enableBatchResponse(AsyncImageView imageView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, imageView);
            return;
        }
        imageView.setBatchResponse(true);
    }

    public void updateAudioTag(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        // Acts only for audio-function items while audio is enabled; otherwise the tag text keeps
        // what the earlier updaters set.
        if (ItemHelper.Helper.isAudioFunctionItem(item) && AudioPlayable.AudioSettings.isEnabled()) {
            if (durationOrTagText == null) {
                return;
            }

            String numText = ListItemUtils.getListenNumText(item);
            // An IconFontView always gets the disc glyph: an empty listen count yields the glyph
            // alone, and a count such as "1.2万" yields the glyph, a space, then "1.2万".
            if (durationOrTagText instanceof IconFontView) {
                if (StringUtil.isEmpty(numText)) {
                    numText = IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.str_iconfont_cd));
                } else {
                    numText = IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.str_iconfont_cd)) + " " + numText;
                }
            }

            // Only a plain text view with an empty count reaches the hide branch, since the icon
            // path never leaves numText empty.
            if (!StringUtil.isEmpty(numText)) {
                SkinHelper.setViewBackgroundRes(durationOrTagText, NewsListLayouts.tag_text_bg);
                ThemeViewSet.setDrawablesSimple(durationOrTagText, 0, 4096, 0);
                durationOrTagText.setText(numText);
                durationOrTagText.setVisibility(View.VISIBLE);
            } else {
                durationOrTagText.setVisibility(View.GONE);
            }
        }
    }

    public void updateThreeImages(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        if (item == null) return;
        Map<String, FaceDimen> img_face = item.getImg_face();
        // Both arrays hold three slots that default to null, and slots past the available URLs
        // stay null.
        FaceDimen[] mFaceDimen = new FaceDimen[3];
        String[] urls = new String[3];
        final List<String> imageUrls = ListItemUtils.getImageUrls(item);
        if (!CollectionUtils.isEmpty(imageUrls)) {
            // The count is capped at 3. With two URLs, slots 0 and 1 are filled and subImageTwo
            // receives a null URL and a null face.
            int count = imageUrls.size() > 3 ? 3 : imageUrls.size();
            for (int i = 0; i < count; i++) {
                // An empty or null entry becomes "", and that "" is also the key used for the face
                // lookup.
                urls[i] = StringUtil.isEmpty(imageUrls.get(i)) ? "" : imageUrls.get(i);
                // Face dimensions are keyed by URL; a URL missing from the map, or a missing map,
                // leaves the slot null.
                if (null != img_face && img_face.containsKey(urls[i])) {
                    mFaceDimen[i] = img_face.get(urls[i]);
                }
            }
        }
        mainImage.setUrl(urls[0], ImageType.LIST_THREE_IMAGE, ListItemHelper.getInstance().getDefaultOptions(),
                mFaceDimen[0]);
        subImageOne.setUrl(urls[1], ImageType.LIST_THREE_IMAGE, ListItemHelper.getInstance().getDefaultOptions(),
                mFaceDimen[1]);
        subImageTwo.setUrl(urls[2], ImageType.LIST_THREE_IMAGE, ListItemHelper.getInstance().getDefaultOptions(),
                mFaceDimen[2]);
    }
    
    public final void updateImageCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        if (durationOrTagText == null)
            return;

        // Non-numeric or missing counts parse to 0. "5" shows "5图" with the image-count icon,
        // while 0 or less hides the text.
        int imageNum = StringUtil.parseIntOrDefault(item.getImageCount(), 0);
        if (imageNum > 0) {
            durationOrTagText.setText(imageNum + "图");
            ThemeViewSet.setDrawablesSimple(durationOrTagText, NewsListLayouts.image_count_icon,
                    4096, 2);

            durationOrTagText.setVisibility(View.VISIBLE);
        } else {
            durationOrTagText.setVisibility(View.GONE);
        }
    }
    
    public final void updateVideoDuration(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        if (durationOrTagText == null) {
            return;
        }

        // Items that count as video, or carry a video, get the duration. Other items leave the
        // text as updateImageCount set it.
        if (ListItemUtils.isVideoTypeItem(item) || item.isWithVideo()) {
            String duration = item.getVideoDuration();
            // An empty duration hides the tag even if the image count had just shown it.
            if (!TextUtils.isEmpty(duration)) {
                SkinHelper.setViewBackgroundRes(durationOrTagText, NewsListLayouts.tag_text_bg);
                ThemeViewSet.setDrawablesWithPadding(durationOrTagText,
                        NewsListLayouts.videoDurationIcon, 4096, 4,
                        DimenUtils.getDimenPxInt(ResourceIds.tag_text_padding), DimenUtils.getDimenPxInt(ResourceIds.tag_text_padding));

                durationOrTagText.setText(duration);
                durationOrTagText.setVisibility(View.VISIBLE);
            } else {
                ViewUtils.setVisibilityValue(durationOrTagText, View.GONE);
            }
        }
    }

    @Override
    public boolean isExposed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27376, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return true;
    }
}
