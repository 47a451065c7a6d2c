/*
 * Collects the outcome of one page load and sends it as a Beacon event named after the page.
 * Setters store values on the instance and return it, so calls chain; setCommandResult and
 * setHttpCodeFrom read the codes out of a CommandResult. report() decides the final error code,
 * writes it back into errorCode, and then builds and sends the event with every field plus the
 * extra properties. Every method except setRemoteError first asks PatchRedirectCenter for a
 * redirector and, if one is returned, defers to it.
 */
package com.tencent.news.performance;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PageViewReportHelper {
    public int cacheActionType;
    public int cacheQueryType;
    public PropertiesSafeWrapper extraProps;
    /**
     * Stays 0 until set, whereas extractNativeCode reports -1 when the result carries no HTTP
     * code.
     */
    public int httpCode;
    public Item item;
    public String pageName;
    public String pageSourceId;
    public String retCode;
    /**
     * Starts at ErrorCode.NONE (-1) from the constructor, which report() treats as a code not yet
     * decided.
     */
    public int errorCode;
    public String errorMsg;

    /**
     * SOURCE retention: the values exist only as int constants, and the setters below write the
     * same numbers as literals (setLocalError 1, setNetworkError 3).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        public static final int LOCAL_ERROR = 1;
        public static final int NETWORK_ERROR = 3;
        public static final int NONE = -1;
        public static final int REMOTE_ERROR = 2;
        public static final int SUCCESS = 0;
    }

    public PageViewReportHelper(String pageName) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, pageName);
        } else {
            this.errorCode = -1;
            this.pageName = pageName;
        }
    }

    public final int extractNativeCode(@NonNull CommandResult commandResult) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 12);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 12, this, commandResult)).intValue();
        }
        // This is null when the response has no HTTP status, and then -1 comes back instead of a
        // status such as 200.
        if (commandResult.getHttpCode() != null) {
            return commandResult.getHttpCode().getNativeInt();
        }
        return -1;
    }

    public final String extractResultCode(@NonNull CommandResult commandResult) {
        String str;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 13);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 13, this, commandResult);
        }
        // Type checks run in order. A TNBaseModel turns its numeric ret into text, so ret 0
        // becomes "0"; a list provider supplies its own code; any other data, including null,
        // gives an empty string.
        if (commandResult.getData() instanceof TNBaseModel) {
            str = String.valueOf(((TNBaseModel) commandResult.getData()).ret);
        } else if (commandResult.getData() instanceof IListRefreshDataProvider) {
            str = ((IListRefreshDataProvider) commandResult.getData()).getResultCode();
        } else {
            return "";
        }
        return str;
    }

    // True when the ret code is not zero (unparsable codes count as non-zero)
    public final boolean isValidCode(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 20);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 20, this, str)).booleanValue();
        }
        return StringUtil.parseIntSafe(str, -1) != 0;
    }

    /**
     * An explicitly set code wins, and only NONE (-1) falls through to the ret code. For example,
     * after setNetworkError, 3 is kept; with no code set, retCode "0" gives SUCCESS (0) and "1001"
     * gives REMOTE_ERROR (2).
     */
    public final int resolveErrorCode(int i, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 19);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 19, this, i, str)).intValue();
        }
        if (i != -1) {
            return i;
        }
        return isValidCode(str) ? 2 : 0;
    }

    /**
     * Merges the given properties into extraProps, creating it on the first non-empty input. Empty
     * input returns at once and leaves extraProps as it was, possibly null.
     */
    public PageViewReportHelper addExtras(PropertiesSafeWrapper propertiesSafeWrapper) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 17);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 17, this, propertiesSafeWrapper);
        }
        if (CollectionUtils.isEmptyMap(propertiesSafeWrapper)) {
            return this;
        }
        if (this.extraProps == null) {
            this.extraProps = new PropertiesSafeWrapper();
        }
        this.extraProps.putAll(propertiesSafeWrapper);
        return this;
    }

    public void report() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, this);
            return;
        }
        // The resolved code is written back, so later report() calls keep it instead of deriving
        // it again.
        this.errorCode = resolveErrorCode(this.errorCode, this.retCode);
        // Event keys are error_code, error_ret_code, error_http_code and error_msg. The item,
        // pageSourceId as the channel, the two cache types under the JumpParamKeys names and the
        // extra properties are added to them.
        new BeaconEventBuilder(this.pageName).put2("error_code", this.errorCode).put2("error_ret_code", this.retCode).put2("error_http_code", this.httpCode).put2("error_msg", this.errorMsg).withItem(this.item).withChannel(this.pageSourceId).put2(JumpParamKeys.cacheActionTypeKey, this.cacheActionType).put2(JumpParamKeys.cacheQueryTypeKey, this.cacheQueryType).withProperties(this.extraProps).report();
    }

    /**
     * The argument order is page source id, then cache query type, then cache action type;
     * swapping the two ints reports each under the other's key.
     */
    public PageViewReportHelper setCacheInfo(String str, int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 16);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 16, new Object[]{this, str, Integer.valueOf(i), Integer.valueOf(i2)});
        }
        this.pageSourceId = str;
        this.cacheQueryType = i;
        this.cacheActionType = i2;
        return this;
    }

    /**
     * Fills both retCode and httpCode from the result, and a null result changes nothing;
     * setHttpCodeFrom takes only the HTTP code.
     */
    public PageViewReportHelper setCommandResult(CommandResult commandResult) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 7);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 7, this, commandResult);
        }
        if (commandResult == null) {
            return this;
        }
        this.retCode = extractResultCode(commandResult);
        this.httpCode = extractNativeCode(commandResult);
        return this;
    }

    /**
     * Any int is accepted; passing -1 restores the undecided state, so report() derives the code
     * from retCode.
     */
    public PageViewReportHelper setErrorCode(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 6);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 6, this, i);
        }
        this.errorCode = i;
        return this;
    }

    public PageViewReportHelper setErrorMsg(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 14);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 14, this, str);
        }
        this.errorMsg = str;
        return this;
    }

    /**
     * Overrides any HTTP code taken earlier from a CommandResult; whichever call comes last wins.
     */
    public PageViewReportHelper setHttpCode(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 9);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 9, this, i);
        }
        this.httpCode = i;
        return this;
    }

    public PageViewReportHelper setHttpCodeFrom(CommandResult commandResult) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 8);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 8, this, commandResult);
        }
        if (commandResult == null) {
            return this;
        }
        this.httpCode = extractNativeCode(commandResult);
        return this;
    }

    public PageViewReportHelper setItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 15);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 15, this, item);
        }
        this.item = item;
        return this;
    }

    /**
     * Marks the failure as local (1); report() then keeps it whatever the ret code says.
     */
    public PageViewReportHelper setLocalError() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 3);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 3, this);
        }
        this.errorCode = 1;
        return this;
    }

    /**
     * Marks a network failure (3), which report() keeps as set.
     */
    public PageViewReportHelper setNetworkError() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 5);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 5, this);
        }
        this.errorCode = 3;
        return this;
    }

    /**
     * The server answered with a failing ret code.
     */
    public PageViewReportHelper setRemoteError() {
        // Unlike the other setters, this runs without consulting PatchRedirectCenter.
        this.errorCode = ErrorCode.REMOTE_ERROR;
        return this;
    }

    public PageViewReportHelper setRetCode(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 10);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 10, this, str);
        }
        this.retCode = str;
        return this;
    }

    /**
     * Stores the int as decimal text, so 0 becomes "0" and resolves to SUCCESS like a string ret
     * code.
     */
    public PageViewReportHelper setRetCodeInt(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26528, (short) 11);
        if (iPatchRedirector != null) {
            return (PageViewReportHelper) iPatchRedirector.redirect((short) 11, this, i);
        }
        return setRetCode(String.valueOf(i));
    }
}
