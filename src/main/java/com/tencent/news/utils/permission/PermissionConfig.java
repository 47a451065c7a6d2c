/*
 * Holds the app's catalogue of runtime-permission requests as static constants, built once when
 * the class loads; each pairs a string key and four user-facing texts with one or more Android
 * permission names. The static initializer first asks PatchRedirectCenter for a redirector. If one
 * exists, it hands initialization over and leaves every constant null. Otherwise it builds each
 * request, then the allItems array from those fields, then the permissionLabels map. findById
 * scans allItems and getPermissionLabel reads permissionLabels, and each checks for its own
 * redirector before touching that state.
 */
package com.tencent.news.utils.permission;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

import java.util.HashMap;

public class PermissionConfig {

    /**
     * Location request whose four texts are all empty strings, so it carries only its key and
     * ACCESS_COARSE_LOCATION; openWifi and photoLocation are built the same way with their own
     * permissions.
     */
    public static final PermissionRequest2 locateBlank;

    public static final PermissionRequest2 openWifi;

    /**
     * Location requests for different screens, all asking for ACCESS_COARSE_LOCATION with the same
     * success and denial texts. All but nearbyComment take their first text from a
     * RemoteConfigValues getter, which is read only once, at class load.
     */
    public static final PermissionRequest2 commentPublishLocation;
    public static final PermissionRequest2 weiboPublishLocation;
    public static final PermissionRequest2 cityChannelLocation;
    public static final PermissionRequest2 setHomeLocation;
    public static final PermissionRequest2 nearbyComment;
    public static final PermissionRequest2 postWeatherLocation;

    /**
     * Asks only for CAMERA, although its texts speak of both the album and the camera.
     */
    public static final PermissionRequest2 commentPublishTakePhoto;

    /**
     * Asks for READ_EXTERNAL_STORAGE, the same permission used by editProfileChoosePhotoGallery
     * and storeDoodle.
     */
    public static final PermissionRequest2 commentPublishTakePhotoGallery;

    public static final PermissionRequest2 editProfileSaveTokenPhoto;
    public static final PermissionRequest2 editProfileChoosePhotoGallery;

    public static final PermissionRequest2 storeDoodle;

    /**
     * Uses WRITE_EXTERNAL_STORAGE, unlike the gallery requests, which read with
     * READ_EXTERNAL_STORAGE. The next four requests all ask for RECORD_AUDIO, with roseRecordVideo
     * adding CAMERA.
     */
    public static final PermissionRequest2 downloadPic;
    public static final PermissionRequest2 commentTts;
    public static final PermissionRequest2 normalRecordVoice;
    public static final PermissionRequest2 poetryRecordVoice;
    public static final PermissionRequest2 roseRecordVideo;

    /**
     * midasPay asks for two permissions, READ_SMS and SEND_SMS. callPhone asks for CALL_PHONE and
     * wakeLock for WAKE_LOCK.
     */
    public static final PermissionRequest2 midasPay;
    public static final PermissionRequest2 callPhone;
    public static final PermissionRequest2 wakeLock;

    public static final PermissionRequest2 weiboCamera;

    /**
     * Built with SYSTEM_ALERT_WINDOW; its last two texts are identical apart from the line break
     * in the shorter one.
     */
    public static final PermissionRequest2 alertWindow;

    /**
     * 获取日历信息权限, 用于日历提醒等
     */
    public static final PermissionRequest2 userCalendar;

    /**
     * gameCalendar, liveCalendar and longVideoCalendar share userCalendar's WRITE_CALENDAR
     * permission and its success and denial texts, differing only in key and first text.
     */
    public static final PermissionRequest2 gameCalendar;

    public static final PermissionRequest2 liveCalendar;
    public static final PermissionRequest2 longVideoCalendar;

    /**
     * Requests two permissions at once: ACCESS_MEDIA_LOCATION followed by READ_EXTERNAL_STORAGE.
     */
    public static final PermissionRequest2 photoLocation;

    /**
     * Search list for findById, holding every stored request constant exactly once (28 entries);
     * array order decides which item wins if two share an id.
     */
    public static final PermissionRequest2[] allItems;

    /**
     * Maps an Android permission name to the short label returned by getPermissionLabel. Only four
     * permissions get entries, and the map is filled once in the static initializer.
     */
    public static final HashMap<String, String> permissionLabels;

    static {
        // The same class id is used in findById and getPermissionLabel, with a different slot
        // number each time; a non-null redirector replaces the whole initializer.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37012, (short) 4);
        // Each static final field must be definitely assigned on every path through the
        // initializer, which is why the redirected branch sets them all explicitly.
        if (redirector != null) {
            redirector.redirect((short) 4);
            // the patched initializer takes over; the fields stay unset
            locateBlank = null;
            openWifi = null;
            commentPublishLocation = null;
            weiboPublishLocation = null;
            cityChannelLocation = null;
            setHomeLocation = null;
            nearbyComment = null;
            postWeatherLocation = null;
            commentPublishTakePhoto = null;
            commentPublishTakePhotoGallery = null;
            editProfileSaveTokenPhoto = null;
            editProfileChoosePhotoGallery = null;
            storeDoodle = null;
            downloadPic = null;
            commentTts = null;
            normalRecordVoice = null;
            poetryRecordVoice = null;
            roseRecordVideo = null;
            midasPay = null;
            callPhone = null;
            wakeLock = null;
            weiboCamera = null;
            alertWindow = null;
            userCalendar = null;
            gameCalendar = null;
            liveCalendar = null;
            longVideoCalendar = null;
            photoLocation = null;
            allItems = null;
            permissionLabels = null;
        } else {
            // From here on, the app name is concatenated into the texts at class load, so the
            // stored strings keep the name returned by AppInfo2.getAppName() at that moment.
            locateBlank = new PermissionRequest2("get_locate_blank", "", "", "", "", "android.permission.ACCESS_COARSE_LOCATION");

            openWifi = new PermissionRequest2("open_wifi", "", "", "", "", "android.permission.CHANGE_WIFI_STATE");

            // Arguments after the key read, in order, as a request explanation, a success note, a
            // short denial note and a denial note pointing to system settings, followed by the
            // permission names.
            commentPublishLocation = new PermissionRequest2("comment_publish_location", RemoteConfigValues.getPubCommentLocationTips(), "获取位置权限成功，请重新点击获取位置操作。", "位置权限被拒绝，\n无法获取您所在的位置。", "位置权限被拒绝，无法获取您所在的位置。\n如果您希望能够正确的获取您所在的位置，请到设置中允许" + AppInfo2.getAppName() + "使用您的位置权限。", "android.permission.ACCESS_COARSE_LOCATION");
            weiboPublishLocation = new PermissionRequest2("weibo_publish_location", RemoteConfigValues.getPubWeiboLocationTips(), "获取位置权限成功，请重新点击获取位置操作。", "位置权限被拒绝，\n无法获取您所在的位置。", "位置权限被拒绝，无法获取您所在的位置。\n如果您希望能够正确的获取您所在的位置，请到设置中允许" + AppInfo2.getAppName() + "使用您的位置权限。", "android.permission.ACCESS_COARSE_LOCATION");
            cityChannelLocation = new PermissionRequest2("city_channel_location", RemoteConfigValues.getLocalChannelLocationTips(), "获取位置权限成功，请重新点击获取位置操作。", "位置权限被拒绝，\n无法获取您所在的位置。", "位置权限被拒绝，无法获取您所在的位置。\n如果您希望能够正确的获取您所在的位置，请到设置中允许" + AppInfo2.getAppName() + "使用您的位置权限。", "android.permission.ACCESS_COARSE_LOCATION");
            setHomeLocation = new PermissionRequest2("set_home_location", RemoteConfigValues.getChangeLocalLocationTips(), "获取位置权限成功，请重新点击获取位置操作。", "位置权限被拒绝，\n无法获取您所在的位置。", "位置权限被拒绝，无法获取您所在的位置。\n如果您希望能够正确的获取您所在的位置，请到设置中允许" + AppInfo2.getAppName() + "使用您的位置权限。", "android.permission.ACCESS_COARSE_LOCATION");
            nearbyComment = new PermissionRequest2("nearby_comment", "为了能够正确的获取您所在位置附近的评论，请允许" + AppInfo2.getAppName() + "使用您的位置权限。", "获取位置权限成功，请重新点击获取附近的评论。", "位置权限被拒绝，\n无法获取附近的评论。", "位置权限被拒绝，无法获取附近的评论。\n如果您希望能够正确的获取您所在位置附近的评论，请到设置中允许" + AppInfo2.getAppName() + "使用您的位置权限。", "android.permission.ACCESS_COARSE_LOCATION");
            postWeatherLocation = new PermissionRequest2("post_weather_location", RemoteConfigValues.getEventWeatherLocationTips(), "获取位置权限成功，请重新点击获取位置操作。", "位置权限被拒绝，\n无法获取您所在的位置。", "位置权限被拒绝，无法获取您所在的位置。\n如果您希望能够正确的获取您所在的位置，请到设置中允许" + AppInfo2.getAppName() + "使用您的位置权限。", "android.permission.ACCESS_COARSE_LOCATION");

            commentPublishTakePhoto = new PermissionRequest2("comment_publish_take_photo", "为了能够正常的拍照、录制视频和存储图片，请允许" + AppInfo2.getAppName() + "使用您的相册权限和拍摄权限。", "获取相册权限成功，请重新点击拍照操作。", "相册权限被拒绝，\n无法拍照和存储图片。", "相册权限被拒绝，无法拍照和存储图片。\n如果您希望能够正常的拍照、录制视频和存储图片，请到设置中允许" + AppInfo2.getAppName() + "使用您的相册权限。", "android.permission.CAMERA");

            commentPublishTakePhotoGallery = new PermissionRequest2("comment_publish_take_photo_gallery", "为了能够正常的发表相册中的图片/视频，请允许" + AppInfo2.getAppName() + "使用您的相册权限。", "获取相册权限成功，请重新点击相册选择图片/视频。", "相册权限被拒绝，\n无法访问您的相册。", "相册权限被拒绝，无法访问您的相册。\n如果您希望能够正常的发表相册中的图片/视频，请到设置中允许" + AppInfo2.getAppName() + "使用您的相册权限。", "android.permission.READ_EXTERNAL_STORAGE");

            editProfileSaveTokenPhoto = new PermissionRequest2("edit_profile_save_token_photo", "为了能够正常的拍摄图片，拍照之前请允许" + AppInfo2.getAppName() + "使用您的拍摄权限。", "获取拍摄权限成功，请重新点击拍照。", "拍摄权限被拒绝，\n无法拍摄图片。", "拍摄权限被拒绝，无法拍摄图片。\n如果您希望能够正常拍摄照片，请到设置中允许" + AppInfo2.getAppName() + "使用您的拍摄权限。", "android.permission.CAMERA");
            editProfileChoosePhotoGallery = new PermissionRequest2("edit_profile_choose_photo_gallery", "为了能够正常的选择相册中的图片，请允许" + AppInfo2.getAppName() + "使用您的相册权限。", "获取相册权限成功，请重新点击相册选择图片。", "相册权限被拒绝，\n无法访问您的相册。", "相册权限被拒绝，无法访问您的相册。\n如果您希望能够正常的发表相册中的图片，请到设置中允许" + AppInfo2.getAppName() + "使用您的相册权限。", "android.permission.READ_EXTERNAL_STORAGE");

            storeDoodle = new PermissionRequest2("store_doodle", "为了能够正常的分享图片，请允许" + AppInfo2.getAppName() + "使用您的存储权限。", "获取存储权限成功，请重新进行分享操作。", "存储权限被拒绝，\n无法进行分享操作。", "存储权限被拒绝，无法进行分享。\n如果您希望能够正常的进行分享操作，请到设置中允许" + AppInfo2.getAppName() + "使用您的存储权限。", "android.permission.READ_EXTERNAL_STORAGE");

            downloadPic = new PermissionRequest2("download_pic", "为了能够正常的下载和存储图片，请允许" + AppInfo2.getAppName() + "使用您的相册权限。", "获取相册权限成功，请重新点击存储图片操作。", "相册权限被拒绝，\n无法下载和存储图片。", "相册权限被拒绝，无法下载和存储图片。\n如果您希望能够正常的下载和存储图片，请到设置中允许" + AppInfo2.getAppName() + "使用您的相册权限。", "android.permission.WRITE_EXTERNAL_STORAGE");
            commentTts = new PermissionRequest2("comment_tts", "为了能够将语音转换为文字，方便您快速发布评论，请允许" + AppInfo2.getAppName() + "使用您的麦克风权限。", "获取麦克风权限成功，请重新点击对应操作。", "麦克风权限被拒绝，\n无法使用录音功能。", "麦克风权限被拒绝，无法使用语音转文字功能。\n如果您希望能够正常该功能，请到设置中允许" + AppInfo2.getAppName() + "使用您的麦克风权限。", "android.permission.RECORD_AUDIO");
            // normalRecordVoice and the next unstored request pass identical texts and permission,
            // differing only in key.
            normalRecordVoice = new PermissionRequest2("normal_record_voice", "为了能够正常的发送语音消息，请允许" + AppInfo2.getAppName() + "使用您的麦克风权限。", "获取麦克风权限成功，请重新点击对应操作。", "麦克风权限被拒绝，\n无法使用录音功能。", "麦克风权限被拒绝，无法使用录音功能。\n如果您希望能够正常的发送语音消息，请到设置中允许" + AppInfo2.getAppName() + "使用您的麦克风权限。", "android.permission.RECORD_AUDIO");
            // created without being kept in a field
            new PermissionRequest2("rose_record_voice", "为了能够正常的发送语音消息，请允许" + AppInfo2.getAppName() + "使用您的麦克风权限。", "获取麦克风权限成功，请重新点击对应操作。", "麦克风权限被拒绝，\n无法使用录音功能。", "麦克风权限被拒绝，无法使用录音功能。\n如果您希望能够正常的发送语音消息，请到设置中允许" + AppInfo2.getAppName() + "使用您的麦克风权限。", "android.permission.RECORD_AUDIO");
            // poetryRecordVoice differs from normalRecordVoice only in key and in naming poetry
            // recording in its texts.
            poetryRecordVoice = new PermissionRequest2("poetry_record_voice", "为了能够正常的录制诗歌，请允许" + AppInfo2.getAppName() + "使用您的麦克风权限。", "获取麦克风权限成功，请重新点击对应操作。", "麦克风权限被拒绝，\n无法使用录音功能。", "麦克风权限被拒绝，无法使用录音功能。\n如果您希望能够正常的录制诗歌，请到设置中允许" + AppInfo2.getAppName() + "使用您的麦克风权限。", "android.permission.RECORD_AUDIO");
            // Passes two permission names, RECORD_AUDIO then CAMERA; weiboCamera passes the same
            // pair in the opposite order.
            roseRecordVideo = new PermissionRequest2("rose_record_video", "为了能够正常的使用手机录像功能，请允许" + AppInfo2.getAppName() + "使用您的照相和麦克风权限。", "获取照相和麦克风权限成功，请重新点击对应操作。", "照相或麦克风权限被拒绝，\n无法使用录像功能。", "照相或麦克风权限被拒绝，无法使用录像功能。\n如果您希望能够正常的使用手机照相机功能，请到设置中允许" + AppInfo2.getAppName() + "使用您的照相权限。", "android.permission.RECORD_AUDIO", "android.permission.CAMERA");

            midasPay = new PermissionRequest2("midas_pay", "为了能够正常的使用米大师支付功能，请允许" + AppInfo2.getAppName() + "使用您的短信权限。", "获取短信权限成功，请重新点击对应操作。", "短信权限被拒绝，\n无法使用米大师支付功能。", "短信权限被拒绝，无法使用米大师支付功能。\n如果您希望能够正常的使用米大师支付功能，请到设置中允许" + AppInfo2.getAppName() + "使用您的短信权限。", "android.permission.READ_SMS", "android.permission.SEND_SMS");
            callPhone = new PermissionRequest2("call_phone", "为了能够正常的使用电话功能，请允许" + AppInfo2.getAppName() + "使用您的拨号权限。", "获取拨号权限成功，请重新点击对应操作。", "拨号权限被拒绝，\n无法使用电话功能。", "拨号权限被拒绝，无法使用电话功能。\n如果您希望能够正常的使用电话功能，请到设置中允许" + AppInfo2.getAppName() + "使用您的拨号权限。", "android.permission.CALL_PHONE");
            // Only the first text is non-empty here; the success and both denial texts are empty
            // strings.
            wakeLock = new PermissionRequest2("wake_lock", "为了能够正常的播放视频，请允许" + AppInfo2.getAppName() + "使用您的屏幕唤醒功能。", "", "", "", "android.permission.WAKE_LOCK");

            weiboCamera = new PermissionRequest2("weibo_camera", "为了能够正常的录制视频，请允许" + AppInfo2.getAppName() + "使用您的拍摄、麦克风权限。", "获取拍摄、麦克风权限成功，请重新点击拍照操作。", "拍摄或麦克风权限被拒绝，\n无法拍照、录制视频。", "拍摄或麦克风权限被拒绝，无法拍照、录制视频。\n如果您希望能够正常的拍照、录制视频，请到设置中允许" + AppInfo2.getAppName() + "使用您的拍摄、麦克风权限。", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");

            alertWindow = new PermissionRequest2("alert_window", "如果您授予" + AppInfo2.getAppName() + "浮于其他应用上层的权限，退出直播时可以转化为伴随式窗口播放", "悬浮窗权限成功。", "悬浮窗权限被拒绝，\n无法显示伴随式窗口。", "悬浮窗权限被拒绝，无法显示伴随式窗口。", "android.permission.SYSTEM_ALERT_WINDOW");

            // The app name appears in all four texts except the success note, so getAppName() is
            // called four times for this one request.
            userCalendar = new PermissionRequest2("user_calendar", "为确保您能正常收到日历提醒，请允许" + AppInfo2.getAppName() + "使用日历权限。", "获取日历权限成功", "日历权限被拒绝，" + AppInfo2.getAppName() + "将无法为您发送日历提醒。", "日历权限被拒绝，" + AppInfo2.getAppName() + "将无法为您发送日历提醒。\n您可以在系统设置中，允许" + AppInfo2.getAppName() + "使用日历权限。", "android.permission.WRITE_CALENDAR");

            gameCalendar = new PermissionRequest2("game_calendar", "为确保您能正常收到游戏上线日历提醒，请允许" + AppInfo2.getAppName() + "使用日历权限。", "获取日历权限成功", "日历权限被拒绝，" + AppInfo2.getAppName() + "将无法为您发送日历提醒。", "日历权限被拒绝，" + AppInfo2.getAppName() + "将无法为您发送日历提醒。\n您可以在系统设置中，允许" + AppInfo2.getAppName() + "使用日历权限。", "android.permission.WRITE_CALENDAR");

            liveCalendar = new PermissionRequest2("live_calendar", "为确保您能正常收到直播上线日历提醒，请允许" + AppInfo2.getAppName() + "使用日历权限。", "获取日历权限成功", "日历权限被拒绝，" + AppInfo2.getAppName() + "将无法为您发送日历提醒。", "日历权限被拒绝，" + AppInfo2.getAppName() + "将无法为您发送日历提醒。\n您可以在系统设置中，允许" + AppInfo2.getAppName() + "使用日历权限。", "android.permission.WRITE_CALENDAR");
            longVideoCalendar = new PermissionRequest2("long_video_calendar", "为确保您能正常收到影视综艺开播日历提醒，请允许" + AppInfo2.getAppName() + "使用日历权限。", "获取日历权限成功", "日历权限被拒绝，" + AppInfo2.getAppName() + "将无法为您发送日历提醒。", "日历权限被拒绝，" + AppInfo2.getAppName() + "将无法为您发送日历提醒。\n您可以在系统设置中，允许" + AppInfo2.getAppName() + "使用日历权限。", "android.permission.WRITE_CALENDAR");

            // Both texts and permissions are given, but every text is an empty string, as with
            // locateBlank and openWifi.
            photoLocation = new PermissionRequest2("photo_location", "", "", "", "", "android.permission.ACCESS_MEDIA_LOCATION", "android.permission.READ_EXTERNAL_STORAGE");

            // Must run after every field above is assigned: the array copies the current field
            // values, so moving it earlier would store nulls that findById would then dereference.
            // The order differs from the field declarations; findById returns the first match in
            // this order.
            allItems = new PermissionRequest2[]{
                    PermissionConfig.downloadPic
                    , PermissionConfig.commentPublishLocation
                    , PermissionConfig.nearbyComment
                    , PermissionConfig.commentPublishTakePhoto
                    , PermissionConfig.commentPublishTakePhotoGallery
                    , PermissionConfig.storeDoodle
                    , PermissionConfig.normalRecordVoice
                    , PermissionConfig.commentTts
                    , PermissionConfig.roseRecordVideo
                    , PermissionConfig.poetryRecordVoice
                    , PermissionConfig.midasPay
                    , PermissionConfig.callPhone
                    , PermissionConfig.wakeLock
                    , PermissionConfig.locateBlank
                    , PermissionConfig.weiboCamera
                    , PermissionConfig.setHomeLocation
                    , PermissionConfig.openWifi
                    , PermissionConfig.alertWindow
                    , PermissionConfig.userCalendar
                    , PermissionConfig.gameCalendar
                    , PermissionConfig.liveCalendar
                    , PermissionConfig.longVideoCalendar
                    , PermissionConfig.photoLocation
                    , PermissionConfig.editProfileSaveTokenPhoto
                    , PermissionConfig.editProfileChoosePhotoGallery
                    , PermissionConfig.weiboPublishLocation
                    , PermissionConfig.cityChannelLocation
                    , PermissionConfig.postWeatherLocation
                    // 增加权限此处记得需要新增
            };

            // Filled after the requests and independent of them. Permissions used above but
            // missing here, such as CALL_PHONE, WRITE_CALENDAR or WRITE_EXTERNAL_STORAGE, come
            // back unchanged from getPermissionLabel.
            permissionLabels = new HashMap<>();
            permissionLabels.put("android.permission.ACCESS_COARSE_LOCATION", "位置");
            permissionLabels.put("android.permission.READ_EXTERNAL_STORAGE", "存储/相册");
            permissionLabels.put("android.permission.CAMERA", "相机");
            permissionLabels.put("android.permission.RECORD_AUDIO", "麦克风");
        }
    }


    /**
     * Looks up a stored request by the int its getId() reports. It scans allItems from the start,
     * returns the first equal entry, and returns null when nothing matches, so callers must handle
     * null.
     */
    public static PermissionRequest2 findById(int id) {
        // When a redirector is registered for this slot, its result is cast and returned instead,
        // and allItems is never read.
        final IPatchRedirector $redirector = PatchRedirectCenter.getRedirector(37012, (short) 3);
        if ($redirector != null) {
            return (PermissionRequest2) $redirector.redirect((short) 3, (Object) id);
        }
        // Linear scan over the 28 entries. The request created without a field is not in allItems,
        // so it can never be returned here.
        for (PermissionRequest2 item : allItems) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Turns a permission name into its display label, or returns the name itself when no label is
     * known.
     */
    public static String getPermissionLabel(String permission) {
        // A registered redirector for this slot takes over entirely and its result is cast to
        // String.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37012, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) permission);
        }
        // Example: "android.permission.CAMERA" yields "相机", while "android.permission.CALL_PHONE"
        // has no entry and is returned unchanged. A null argument finds no HashMap entry, so null
        // is returned. The map is read twice on a hit.
        return permissionLabels.get(permission) != null ? permissionLabels.get(permission) : permission;
    }
}
