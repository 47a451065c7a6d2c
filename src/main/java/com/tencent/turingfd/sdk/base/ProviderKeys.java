package com.tencent.turingfd.sdk.base;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The names the SDK uses (services, providers, keys and files), kept encoded (Base64) and decoded
 * when used.
 */
public class ProviderKeys {

    /** The vendor id provider asked by ProviderIdClient: "content://cn.nubia.identity/identity". */
    public static final String AUTHORITY = "Y29udGVudDovL2NuLm51YmlhLmlkZW50aXR5L2lkZW50aXR5";

    /** Its call method: "getOAID". */
    public static final String METHOD = "Z2V0T0FJRA==";

    /** The reply's result-code key (0: success): "code". */
    public static final String RESULT_CODE = "Y29kZQ==";

    /** The reply's id key: "id". */
    public static final String RESULT_VALUE = "aWQ=";

    /** The action of the vendor id service IdFetcherBase binds: "action.com.heytap.openid.OPEN_ID_SERVICE". */
    public static final String BIND_ACTION = "YWN0aW9uLmNvbS5oZXl0YXAub3BlbmlkLk9QRU5fSURfU0VSVklDRQ==";

    /** Its package: "com.heytap.openid". */
    public static final String BIND_PACKAGE = "Y29tLmhleXRhcC5vcGVuaWQ=";

    /** Its service class: "com.heytap.openid.IdentifyService". */
    public static final String BIND_CLASS = "Y29tLmhleXRhcC5vcGVuaWQuSWRlbnRpZnlTZXJ2aWNl";

    /** Its binder interface: "com.heytap.openid.IOpenID". */
    public static final String ID_FETCH_DESCRIPTOR = "Y29tLmhleXRhcC5vcGVuaWQuSU9wZW5JRA==";

    /** The kind of id SignatureIdFetcher asks it for: "OUID". */
    public static final String ID_FETCH_ARGUMENT = "T1VJRA==";

    /** The binder interface of IDeviceIdService: "com.tencent.turingfd.sdk.base.IDeviceIdService". */
    public static final String ID_SERVICE_DESCRIPTOR = "Y29tLnRlbmNlbnQudHVyaW5nZmQuc2RrLmJhc2UuSURldmljZUlkU2VydmljZQ==";

    /** The app folder the SDK keeps its files in: "turingfd". */
    public static final String DIR_KEY = "dHVyaW5nZmQ=";

    /** The SDK's store file in it: "tfd_store". */
    public static final String FILE_KEY = "dGZkX3N0b3Jl";

    public static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
