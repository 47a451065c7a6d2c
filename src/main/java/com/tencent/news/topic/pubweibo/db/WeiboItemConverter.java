package com.tencent.news.topic.pubweibo.db;

import androidx.annotation.NonNull;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoChannel;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.topic.pubweibo.controller.PubTextWeiboSender;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Convert a PubWeiboItem to a Item.
 */

public class WeiboItemConverter {

    /**
     * VideoWeibo is tested first. null, or any other PubWeiboItem subtype, yields null and leaves
     * item unchanged.
     */
    public static Item fillItem(Item item, PubWeiboItem pubWeiboItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5152, (short) 2);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 2, item, pubWeiboItem);
        }
        if (pubWeiboItem == null) {
            return null;
        }
        if (pubWeiboItem instanceof VideoWeibo) {
            return fillVideoItem(item, (VideoWeibo) pubWeiboItem);
        } else if (pubWeiboItem instanceof TextPicWeibo) {
            return fillTextPicItem(item, (TextPicWeibo) pubWeiboItem);
        }
        return null;
    }

    public static Item fillTextPicItem(Item item, TextPicWeibo textPicWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5152, (short) 4);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 4, item, textPicWeibo);
        }
        item = item == null ? new Item() : item;
        // The generated id is written back into textPicWeibo, so converting the same weibo again
        // gives an Item with the same id.
        if (StringUtil.isEmpty(textPicWeibo.id)) {
            textPicWeibo.id = generateLocalId();
        }
        item.setId(textPicWeibo.id);
        // Each flag requires a non-null, non-empty list. Together they decide which thumbnails and
        // images are produced.
        boolean isPicContain = textPicWeibo.mPicLocalPaths != null && textPicWeibo.mPicLocalPaths.size() > 0;
        boolean isGifContain = textPicWeibo.gifs != null && textPicWeibo.gifs.size() > 0;
        fillThumbnails(item, textPicWeibo, isPicContain, isGifContain);

        ArrayList<Image> images = new ArrayList<>();
        appendImages(textPicWeibo, isPicContain, isGifContain, images);

        item.setImgurlList(images);
        // Overwrites the count fillThumbnails set. Both equal the number of pictures plus one when
        // GIFs exist, e.g. 2 pictures and a GIF give 3.
        item.setImagecount("" + images.size());
        item.setTitle(textPicWeibo.mText);
        item.setXy(textPicWeibo.mLocationItem);
        item.setTimestamp("" + textPicWeibo.mPubTime);
        item.setArticletype("302");
        // The show type depends only on isViewpointWeibo.
        if (textPicWeibo.isViewpointWeibo()) {
            item.setPicShowType(457);
        } else {
            item.setPicShowType(34);
        }
        item.setWeibo_tag(textPicWeibo.weibo_tag);
        // When the Item has images, the tag extension is rebuilt by
        // PubTextWeiboSender.replaceImageItems around the first image. Otherwise the source object
        // is used as is.
        if (!CollectionUtils.isEmpty(item.getImgurlList())) {
            item.setWeibo_tag_ext(PubTextWeiboSender.replaceImageItems(textPicWeibo.weibo_tag_ext_obj, item.getImgurlList().get(0)));
        } else {
            item.setWeibo_tag_ext(textPicWeibo.weibo_tag_ext_obj);
        }
        // Exactly one of card and user info is non-null, chosen by userType.
        item.setCard(buildChlGuestInfo(textPicWeibo));
        item.setUserInfo(buildUserGuestInfo(textPicWeibo));
        item.setWeiboStatus(textPicWeibo.weibo_audit_status);
        item.setTopic(textPicWeibo.topicItem);
        item.setRelation(textPicWeibo.relation);
        item.setHotEvent(textPicWeibo.eventItem);
        item.setEnableDiffusion("1");

        item.relateVote = textPicWeibo.relateVote;
        return item;
    }

    public static void fillThumbnails(Item item, TextPicWeibo textPicWeibo, boolean isPicContain, boolean isGifContain) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5152, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{item, textPicWeibo, Boolean.valueOf(isPicContain), Boolean.valueOf(isGifContain)});
            return;
        }
        int thumbCount;
        String[] thumbnails;

        if (isPicContain || isGifContain) {
            int picCount = textPicWeibo.mPicLocalPaths != null ? textPicWeibo.mPicLocalPaths.size() : 0;
            thumbCount = picCount + (isGifContain ? 1 : 0); //有图有GIF，所以这里加1
            thumbnails = new String[thumbCount];
            if (isPicContain && picCount > 0) {
                for (int i = 0; i < picCount; i++) { // 全部赋值为图片链接
                    thumbnails[i] = "file://" + textPicWeibo.mPicLocalPaths.get(i).getUrl();
                }
            }
            if (isGifContain && textPicWeibo.gifs.size() > 0) {
                thumbnails[thumbCount - 1] = "" + textPicWeibo.gifs.get(0).staticUrl + "?isgif=1";
            }
            item.setImagecount("" + thumbCount);
            item.setThumbnails_qqnews(thumbnails);
        }
    }

    /**
     * Wraps a single new VideoInfo in a new VideoChannel. The Item gets article type 303 and one
     * thumbnail built from the local thumbnail path.
     */
    public static Item fillVideoItem(Item item, VideoWeibo videoWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5152, (short) 3);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 3, item, videoWeibo);
        }
        item = item == null ? new Item() : item;
        if (StringUtil.isEmpty(videoWeibo.id)) {
            videoWeibo.id = generateLocalId();
        }
        item.setId(videoWeibo.id);
        VideoChannel videoChannel = new VideoChannel();
        VideoInfo videoInfo = new VideoInfo();

        // mDuration is multiplied by 1000 before formatting, so 65 becomes 65000. The long literal
        // keeps the product in long arithmetic.
        videoInfo.duration = StringUtil.formatDuration(videoWeibo.mDuration * 1000L);
        // While the weibo is unaudited and its video path is local, playurl points at that file.
        // Otherwise only vid is set here.
        if (!WeiBoStatus.isWeiBoAudited(videoWeibo.weibo_audit_status) && StringUtil.isLocalPath(videoWeibo.mVideoLocalPath)) {
            videoInfo.playurl = videoWeibo.mVideoLocalPath;
        } else {
            videoInfo.vid = videoWeibo.mVid;
        }
        videoInfo.videoWidth = videoWeibo.videoWidth;
        videoInfo.videoHeight = videoWeibo.videoHeight;
        videoInfo.playmode = "1";
        videoInfo.videosourcetype = "1";
        videoInfo.initScreenType();

        videoChannel.video = videoInfo;
        item.setTitle(videoWeibo.mTitle);
        item.setVideo_channel(videoChannel);
        item.setXy(videoWeibo.mLocationItem);
        item.setTimestamp("" + videoWeibo.mPubTime);
        item.setArticletype("303");
        if (videoWeibo.isViewpointWeibo()) {
            item.setPicShowType(458);
        } else {
            item.setPicShowType(35);
        }
        item.setEnableDiffusion("1");

        item.setWeibo_tag(videoWeibo.weibo_tag);
        // Follows the same tag extension rule as the text path. Here the image list can only be
        // what the passed-in Item already held, since this method adds none.
        if (!CollectionUtils.isEmpty(item.getImgurlList())) {
            item.setWeibo_tag_ext(PubTextWeiboSender.replaceImageItems(videoWeibo.weibo_tag_ext_obj, item.getImgurlList().get(0)));
        } else {
            item.setWeibo_tag_ext(videoWeibo.weibo_tag_ext_obj);
        }

        //增加视频图片
        videoInfo.img = "file://" + videoWeibo.mThumbnailLocalPath;
        // The img set just above still reaches the Item because videoInfo is already attached to
        // the channel by reference. The thumbnail uses the same local path.
        item.setThumbnails_qqnews(new String[]{"file://" + videoWeibo.mThumbnailLocalPath});

        //增加card
        item.setCard(buildChlGuestInfo(videoWeibo));
        item.setUserInfo(buildUserGuestInfo(videoWeibo));
        item.setWeiboStatus(videoWeibo.weibo_audit_status);
        //话题
        item.setTopic(videoWeibo.topicItem);

        item.relateVote = videoWeibo.relateVote;
        return item;
    }

    /**
     * Appends one Image per local picture, in order, then one Image for the first GIF only. Each
     * picture is typed image/gif or image/jpeg by ImageBitmapUtils on its raw path, before url is
     * rewritten as a file URL, and GIF pictures also get a file staticUrl. The flags are expected
     * to mean a non-null picture list and a non-empty gifs list, as fillTextPicItem computes them.
     */
    public static void appendImages(TextPicWeibo textPicWeibo, boolean isPicContain, boolean isGifContain, ArrayList<Image> images) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5152, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{textPicWeibo, Boolean.valueOf(isPicContain), Boolean.valueOf(isGifContain), images});
            return;
        }
        if (isPicContain) {
            for (int i = 0; i < textPicWeibo.mPicLocalPaths.size(); i++) {
                Image image = new Image(textPicWeibo.mPicLocalPaths.get(i).url);
                if (ImageBitmapUtils.isImageFormat(image.url, ImageFormat.GIF)) {
                    image.type = "image/gif";
                    image.staticUrl = FileUtil2.toFileUrl(image.url); //GIF类型
                } else {
                    image.type = "image/jpeg";
                }

                image.width = textPicWeibo.mPicLocalPaths.get(i).width;
                image.height = textPicWeibo.mPicLocalPaths.get(i).height;

                image.url = FileUtil2.toFileUrl(image.url);
                image.compressUrl = FileUtil2.toFileUrl(image.compressUrl);
                image.origUrl = FileUtil2.toFileUrl(image.origUrl);
                images.add(image);
            }
        }
        // The GIF entry keeps its URLs unconverted and turns width and height into strings.
        if (isGifContain) {
            Image gfs_image = new Image();
            gfs_image.type = "image/gif";
            gfs_image.url = textPicWeibo.gifs.get(0).url;
            gfs_image.staticUrl = textPicWeibo.gifs.get(0).staticUrl;
            gfs_image.width = "" + textPicWeibo.gifs.get(0).width;
            gfs_image.height = "" + textPicWeibo.gifs.get(0).height;
            images.add(gfs_image);
        }
    }

    /**
     * Only for userType 0: copies name, icon, media id, uin, coral_uid and the VIP fields into a
     * GuestInfo for the card. Any other userType returns null.
     */
    public static GuestInfo buildChlGuestInfo(PubWeiboItem pubWeiboItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5152, (short) 7);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 7, pubWeiboItem);
        }
        if (pubWeiboItem.userType != 0) {
            return null;
        } else {
            GuestInfo chlGuestInfo = new GuestInfo();
            chlGuestInfo.chlname = pubWeiboItem.userName;
            chlGuestInfo.icon = pubWeiboItem.userHeadUrl;
            chlGuestInfo.chlid = pubWeiboItem.getMediaId();
            chlGuestInfo.uin = pubWeiboItem.mUin;
            chlGuestInfo.coral_uid = pubWeiboItem.coral_uid;
            chlGuestInfo.vip_type = pubWeiboItem.vipType;
            chlGuestInfo.vip_type_new = pubWeiboItem.vip_type_new;
            chlGuestInfo.vip_icon = pubWeiboItem.vip_icon;
            chlGuestInfo.vip_icon_night = pubWeiboItem.vip_icon_night;
            return chlGuestInfo;
        }
    }

    /**
     * The mirror of buildChlGuestInfo. It returns null for userType 0; otherwise it fills nick,
     * head URL, uin, coral_uid and the VIP fields, including vip_place.
     */
    public static GuestInfo buildUserGuestInfo(PubWeiboItem pubWeiboItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5152, (short) 8);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 8, pubWeiboItem);
        }
        if (pubWeiboItem.userType == 0) {
            return null;
        } else {
            GuestInfo userGuestInfo = new GuestInfo();
            userGuestInfo.nick = pubWeiboItem.userName;
            userGuestInfo.setHeadUrl(pubWeiboItem.userHeadUrl);
            userGuestInfo.uin = pubWeiboItem.mUin;
            userGuestInfo.coral_uid = pubWeiboItem.coral_uid;
            userGuestInfo.vip_type = pubWeiboItem.vipType;
            userGuestInfo.vip_type_new = pubWeiboItem.vip_type_new;
            userGuestInfo.vip_icon = pubWeiboItem.vip_icon;
            userGuestInfo.vip_icon_night = pubWeiboItem.vip_icon_night;
            userGuestInfo.vip_place = pubWeiboItem.vip_place;
            return userGuestInfo;
        }
    }

    /**
     * Each call returns a new random id. The fill methods store it back into the source weibo so
     * it stays stable across conversions.
     */
    public static String generateLocalId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5152, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12);
        }
        //用UUID加上标识符构造本地id
        return "un_pub_weibo_id" + UUID.randomUUID();
    }

    /**
     * Copies the play URL only when both Items have play video info and the source URL is a local
     * path. The destination's vid is then cleared, so only the local URL remains.
     */
    public static void copyVideoPlayUrl(@NonNull Item itemToCopy, @NonNull Item itemDestiny) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5152, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, itemToCopy, itemDestiny);
            return;
        }
        if (itemToCopy.getPlayVideoInfoOnly() == null || itemDestiny.getPlayVideoInfoOnly() == null) {
            return;
        }
        if (StringUtil.isLocalPath(itemToCopy.getVideo_channel().video.playurl)) {
            itemDestiny.getVideo_channel().video.playurl = itemToCopy.getVideo_channel().video.playurl;
            itemDestiny.getVideo_channel().video.vid = "";
        }
    }
}
