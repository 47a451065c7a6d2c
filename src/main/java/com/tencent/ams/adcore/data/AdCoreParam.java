/*
 * Holds the string constants shared by the ad code: request and report parameter keys, a few fixed
 * values that go with those keys, double-underscore placeholder tokens, action and channel codes
 * kept as digit strings, and one user-facing message. Every member is static, so callers use them
 * through the class without creating an instance. Every member except PLATFORM_VALUE is a final
 * compile-time constant, which the compiler copies into each class that reads it, so changing a
 * literal only reaches callers once they are recompiled.
 */
package com.tencent.ams.adcore.data;

public class AdCoreParam {
    /**
     * Placeholder tokens are wrapped in double underscores. Some carry a _TEMPLATE suffix and
     * others, such as FAIL_REASON, INDEX and TIME_STAMP, do not, but all share the same form.
     */
    public static final String ABS_SEQ_TEMPLATE = "__ABS_SEQ__";
    public static final String ACCELERATION_STATUS = "acceleration_status";
    public static final String ACCURACY = "accuracy";
    /**
     * Action codes are digit strings, so they are compared as strings and not as numbers. The
     * mini-program and open-app groups use consecutive values; for example the H5, cancel and jump
     * cases are 1000011, 1000012 and 1000013, so each constant must keep a distinct value for
     * callers to tell the cases apart.
     */
    public static final String ACTID_TYPE_GET_WECHAT_COUPON_ACTION = "100624";
    public static final String ACTID_TYPE_LANDING_SHARE_JUMP = "10233";
    public static final String ACTID_TYPE_MINI_PROGRAM_CANCEL = "1000012";
    public static final String ACTID_TYPE_MINI_PROGRAM_H5 = "1000011";
    public static final String ACTID_TYPE_MINI_PROGRAM_JUMP = "1000013";
    public static final String ACTID_TYPE_OPEN_APP_CANCEL = "1000020";
    public static final String ACTID_TYPE_OPEN_APP_H5 = "1000019";
    public static final String ACTID_TYPE_OPEN_APP_OPEN = "1000021";
    public static final String ACTID_TYPE_PAGE = "16001";
    public static final String ADDRESS_CODE = "addressCode";
    public static final String ADTYPE = "adtype";
    /**
     * Here the field name and the key differ, as they also do for AMS_OAID, AMS_TAID, CHANNEL,
     * CONSUMERID and SIMOPERATOR. Renaming the field leaves the key unchanged, while editing the
     * literal changes the key other code sees.
     */
    public static final String AMS_ID = "attri_device_info";
    public static final String AMS_OAID = "encrpted_oaid";
    public static final String AMS_QQOPENID = "ams_qqopenid";
    public static final String AMS_TAID = "taid_ticket";
    public static final String AMS_TRACEID = "ams_traceid";
    public static final String ANDROIDID = "androidid";
    public static final String APPAID = "appaid";
    /**
     * A constant ending in _VALUE holds a fixed value for the key just above it rather than a key.
     * APPAID_VALUE, CLIP_VALUE and SDK_TYPE_VIDEO are all "1" but belong to different keys.
     */
    public static final String APPAID_VALUE = "1";
    public static final String APPID = "appid";
    public static final String APPNAME = "appname";
    /**
     * Keys are case-sensitive and distinct: APPVER is "appVer" while APPVERSION is "appversion",
     * so the two must not be swapped.
     */
    public static final String APPVER = "appVer";
    public static final String APPVERSION = "appversion";
    public static final String APPVER_VALUE = "1.0";
    public static final String BITMAP = "bitmap";
    public static final String BRANDS = "brands";
    public static final String BROADCAST_LANDING_ACTION = "landing_broadcast_action";
    public static final String BROADCAST_LANDING_AD_REQUESTID = "landing_broadcast_notify_ad_requestid";
    public static final String BROADCAST_LANDING_QUALITY = "landing_broadcast_quality";
    public static final String BROADCAST_LANDING_TYPE = "landing_broadcast_notify_type";
    public static final String BUCKETID = "bucketId";
    public static final String BUILD_ID = "build_id";
    public static final String BUILD_VERSION_CODE_NAME = "build_version_code_name";
    public static final String BUILD_VERSION_RELEASE = "build_version_release";
    public static final String CHANNEL = "app_channel";
    public static final String CHANNEL_ID_TEMPLATE = "__CHANNEL_ID__";
    public static final String CHID = "chid";
    public static final String CHROME_VERSION = "chrome_version";
    public static final String CITY = "city";
    public static final String CITY_ID = "cityId";
    public static final String CLIENT_IP_V4 = "client_ip_v4";
    public static final String CLIP = "clip";
    public static final String CLIP_VALUE = "1";
    public static final String CONSUMERID = "oauth_consumer_key";
    public static final String DEFN = "defn";
    public static final String DEVICE = "device";
    public static final String DTYPE = "dtype";
    public static final String ENCRYPTVER = "encryptVer";
    public static final String ENCRYPTVER_VALUE = "1.0";
    public static final String EXIT_INTERVAL = "exit_interval";
    public static final String EXPOSURE_TYPE_TEMPLATE = "__EXPOSURE_TYPE__";
    public static final String FAIL_REASON = "__FAIL_REASON__";
    public static final String FLOWID = "flowid";
    public static final String GUID = "guid";
    public static final String GYROSCOPE_STATUS = "gyroscope_status";
    public static final String HARMONY_OS_VERSION = "harmony_os_version";
    public static final String HARMONY_PURE_MODE = "harmony_pure_mode";
    public static final String HEVCLV = "hevclv";
    public static final String HWMACHINE = "hwmachine";
    public static final String HWMODEL = "hwmodel";
    public static final String ID_INFO = "id_info";
    public static final String ID_INFO_VALUE = "id_h";
    public static final String IMEI = "imei";
    public static final String IMEIMD5 = "imei_md5";
    public static final String INCREMENTAL = "incremental";
    public static final String INDEX = "__INDEX__";
    public static final String INTERACTIVE_TYPE = "__INTERACTIVE_TYPE__";
    public static final String IS_HARMONY_OS = "is_harmony_os";
    public static final String IS_SPLASH_FIRST_VIEW = "is_splash_first_view";
    public static final String IS_SUPPORT_SHARPP = "is_support_sharpP";
    public static final String IS_SUPPORT_WEBP = "is_support_webP";
    public static final String JAVA_VM_VERSION = "java_vm_version";
    public static final String LATITUDE = "latitude";
    public static final String LBS_TIME = "lbs_time";
    public static final String LONGITUDE = "longitude";
    public static final String MACADDRESS = "macaddress";
    /**
     * MAC_ADDRESS and MACADDRESS are separate keys with different literals, so choosing one field
     * over the other changes which key is emitted.
     */
    public static final String MAC_ADDRESS = "wm_h";
    public static final String MANUFACTURER = "manufacturer";
    public static final String MID = "mid";
    public static final String NETSTATUS = "netstatus";
    public static final String OMGBIZID = "omgbizid";
    public static final String OMGID = "omgid";
    public static final String OPENID = "openid";
    public static final String OPENUDID = "openudid";
    /**
     * ORIGIN_EXPOSURE and VALID_EXPOSURE are values rather than keys and differ only in the last
     * digit, "1000" against "1001".
     */
    public static final String ORIGIN_EXPOSURE = "1000";
    public static final String OSVERSION = "osversion";
    public static final String OTYPE = "otype";
    public static final String OTYPE_VALUE = "xml";
    public static final String PAGE_FROM = "pageFrom";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_LANDING_OID = "landing_page_oid";
    public static final String PARAM_LANDING_PAGE_FLAG = "landing_page_player";
    public static final String PARAM_LANDING_PAGE_OPEN_APP_NAME = "open_app_name";
    public static final String PARAM_LANDING_PAGE_OPEN_APP_PACKAGE = "open_app_package";
    public static final String PARAM_LANDING_PAGE_OPEN_APP_SCHEME = "open_app_scheme";
    /**
     * Unlike the other keys this literal is upper case, and lookups with it must match that case
     * exactly.
     */
    public static final String PARAM_LANDING_PAGE_URL = "AD_LANDING_PAGE_URL";
    public static final String PARAM_LANDING_PLAYED_INDEX = "played_index";
    public static final String PARAM_LANDING_PLAYED_TIME = "played_time";
    public static final String PARAM_LANDING_REQUEST_ID = "request_id";
    public static final String PARAM_LANDING_SHARE_INFO = "share_info";
    public static final String PARAM_USE_SAFE_INTERFACE = "use_safe_interface";
    public static final String PF = "pf";
    public static final String PLATFORM = "platform";
    /**
     * This is the only member that is not final, so it can be reassigned at run time. Because it
     * is not a compile-time constant, each read fetches the current value instead of a copy fixed
     * in the caller, and a reassignment is seen by every later reader in the process.
     */
    public static String PLATFORM_VALUE = "20303";
    public static final String PLAY_TYPE = "__PLAY_TYPE__";
    public static final String PRE_AD_CHANNEL_ID = "800009500";
    public static final String PRIVACY_DEVICE_DISABLE = "privacy_device_disable";
    public static final String PRIVACY_USER_DISABLE = "privacy_user_disable";
    public static final String PROVINCE_ID = "provinceId";
    public static final String QIMEI = "qimei";
    public static final String QIMEI36 = "qimei36";
    public static final String QQ = "qq";
    public static final String QQAPPID = "qqappid";
    public static final String QQOPENID = "qqopenid";
    public static final String RELEASE_OR_CODENAME = "release_or_codename";
    public static final String REQUEST_ID = "requestid";
    public static final String RESOLUTION = "resolution";
    public static final String ROUTERMACADDRESS = "routerMacAddress";
    public static final String SCREENSIZE = "screenSize";
    public static final String SDKVERSION = "sdkversion";
    public static final String SDK_TYPE = "sdktype";
    public static final String SDK_TYPE_VIDEO = "1";
    public static final String SDTFROM = "sdtfrom";
    /**
     * SDTFROM_LIST is a key separate from SDTFROM, whose fixed value is SDTFROM_VALUE below.
     */
    public static final String SDTFROM_LIST = "sdtfrom_list";
    public static final String SDTFROM_VALUE = "v5266";
    public static final String SENSOR_INFO = "sensor_info";
    public static final String SEQ_TEMPLATE = "__SEQ__";
    public static final String SIMOPERATOR = "mobileNetworkCode";
    public static final String SPEED = "speed";
    public static final String STARTUP = "startup";
    public static final String STREET = "street";
    public static final String SUBSCRIBER_ID = "sid_h";
    public static final String SW_SIZE = "sw_size";
    public static final String TIMESTAMP = "timestamp";
    public static final String TIME_OFFSET = "__TIME_OFFSET__";
    public static final String TIME_PERIOD = "timePeriod";
    /**
     * TIME_STAMP is the placeholder token and TIMESTAMP above is a plain key; the two are not
     * interchangeable.
     */
    public static final String TIME_STAMP = "__TIMESTAMP__";
    /**
     * This is shown text, not a key: a Chinese message saying the app has no camera permission and
     * asking the user to grant it in system settings.
     */
    public static final String TOAST_PERMISSION_CAMERA = "无相机权限，请在系统设置中为应用打开";
    public static final String TY = "ty";
    public static final String USER_AGENT = "user_agent";
    public static final String UUID = "uuid";
    public static final String VALID_EXPOSURE = "1001";
    public static final String VIDS = "vids";
    public static final String WARM_BOOT = "xs_warm_boot";
    public static final String WEBVIEW_USER_AGENT = "webview_user_agent";
    public static final String WIFINAME = "wifiName";
}
