package talvarix.internal;

/**
 * The names that the SDK's values are stored under in its preference stores.
 */
public final class PrefKeys {

    public static final String BACKUP_RESULT = "backup_result";
    public static final String CACHED_RESULT = "cached_result";
    public static final String CACHED_STRING = "cached_string";
    public static final String CACHE_TIMEOUT = "cache_timeout";
    public static final String CHANNEL = "channel";
    public static final String DEFAULT_FRESH_TIME = "default_fresh_time";
    public static final String DEFAULT_URL = "default_url";
    public static final String DEFAULT_URL_EXPIRY = "default_url_expiry";
    public static final String ENABLED = "enabled";
    public static final String FETCH_TIME = "fetch_time";
    public static final String FRESH_TIME = "fresh_time";
    public static final String ICCID = "iccid";
    public static final String IMSI = "imsi";
    public static final String KEY_6032_0 = "key_6032_0";
    public static final String KEY_6039_0 = "key_6039_0";
    public static final String KEY_6039_1 = "key_6039_1";
    public static final String KEY_6039_2 = "key_6039_2";
    public static final String KEY_6039_3 = "key_6039_3";
    public static final String KEY_6039_4 = "key_6039_4";
    public static final String KEY_6040_0 = "key_6040_0";
    public static final String KEY_6040_1 = "key_6040_1";
    public static final String KEY_6040_2 = "key_6040_2";
    public static final String KEY_6040_3 = "key_6040_3";
    public static final String KEY_6041_1 = "key_6041_1";
    public static final String KEY_6041_2 = "key_6041_2";
    public static final String KEY_6041_RESET_INT = "key_6041_reset_int";
    public static final String KEY_6041_RESET_LONG = "key_6041_reset_long";
    public static final String KEY_6041_RESET_STRING = "key_6041_reset_string";
    public static final String KEY_6041_RESET_STRING2 = "key_6041_reset_string2";
    public static final String KEY_6200_0 = "key_6200_0";
    public static final String KING_CARD_CHECK_INTERVAL = "king_card_check_interval";
    public static final String KING_CARD_CHECK_RETRY_TIMES = "king_card_check_retry_times";
    public static final String LAST_CHECK_TIME = "last_check_time";
    public static final String LAST_ERROR = "last_error";
    public static final String LAST_REPORT_TIME = "last_report_time";
    public static final String LOGIN_URL = "login_url";
    public static final String LOGIN_URL_EXPIRY = "login_url_expiry";
    public static final String MANUALLY_LOGIN_EXPIRED_TIME = "manually_login_expired_time";
    public static final String MANUAL_LOGIN_FIRST = "manual_login_first";
    public static final String NETWORK_STATE = "network_state";
    public static final String REPORT_INFO = "report_info";
    public static final String REPORT_INTERVAL = "report_interval";
    public static final String REPORT_OFFSET = "report_offset";
    public static final String REPORT_SIGNATURE = "report_signature";
    public static final String REPORT_TIME = "report_time";
    public static final String RESULT_A = "result_a";
    public static final String RESULT_B = "result_b";
    public static final String RETRY_COUNT = "retry_count";
    public static final String SYNC_TIME_PREFIX = "sync_time_prefix";
    public static final String SYNC_VALUE_PREFIX = "sync_value_prefix";
    public static final String TEL_CACHE_SECONDS = "tel_cache_seconds";
    public static final String TOKEN_KEY = "token_key";
    public static final String cacheEnabledKey = "cacheenabledkey";
    public static final String cacheTtl = "cachettl";
    public static final String cacheTtlKey = "cachettlkey";
    public static final String cacheTtlKey2 = "cachettlkey2";
    public static final String cachedErrorCountKey = "cachederrorcountkey";
    public static final String cachedImsiKey = "cachedimsikey";
    public static final String cachedIpKey = "cachedipkey";
    public static final String cachedIpTypeKey = "cachediptypekey";
    public static final String cachedTimeKey = "cachedtimekey";
    public static final String callCountKey = "callcountkey";
    public static final String checkedFlag = "checkedflag";
    public static final String defaultCacheTtlKey = "defaultcachettlkey";
    public static final String defaultNetworkStateKey = "defaultnetworkstatekey";
    public static final String defaultTtlKey2 = "defaultttlkey2";
    public static final String failRetryInterval = "failretryinterval";
    public static final String fetchTime = "fetchtime";
    public static final String imsiKey = "imsikey";
    public static final String ipRulesKey = "ipruleskey";
    public static final String lastCallKey = "lastcallkey";
    public static final String lastRetryKey = "lastretrykey";
    public static final String netChangeClearEnabled = "netchangeclearenabled";
    public static final String netChangeClearTime = "netchangecleartime";
    public static final String orderEnabled = "orderenabled";
    public static final String phoneNumberKey = "phonenumberkey";
    public static final String reportBlacklist = "reportblacklist";
    public static final String resultSlot1 = "resultslot1";
    public static final String resultSlot2 = "resultslot2";
    public static final String retryCountKey = "retrycountkey";
    public static final String retryKey = "retrykey";
    public static final String savedIccId = "savediccid";
    public static final String savedResult = "savedresult";
    public static final String simSlot = "simslot";

    private PrefKeys() {
    }
}
