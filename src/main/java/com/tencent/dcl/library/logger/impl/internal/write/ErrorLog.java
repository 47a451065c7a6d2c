/*
 * Represents an error report as an event log that can be merged with later reports of the same
 * business and error code. The outer class builds the type key and keeps the tag. ErrorInfo holds
 * the payload, counts merged occurrences and renders the inner JSON. toJsonString wraps the merged
 * payload and its count into a JsonLog record.
 */
package com.tencent.dcl.library.logger.impl.internal.write;

import android.text.TextUtils;

import com.tencent.dcl.library.logger.impl.internal.debug.L;
import com.tencent.dcl.library.logger.impl.utils.PreConditions;

import org.json.JSONObject;

public class ErrorLog extends EventLog<ErrorLog.ErrorInfo> {
    private static final String BASE_TYPE = "ErrorLog_";
    private final String mTag;

    public ErrorLog(String business, String tag, int errorCode, String errorMsg) {
        super(new ErrorInfo(business, errorCode, errorMsg));
        mTag = tag;
    }

    /**
     * Recognises type strings built by getType through their shared prefix; null or empty strings
     * never match.
     */
    public static boolean matchType(String type) {
        return !TextUtils.isEmpty(type) && type.startsWith(BASE_TYPE);
    }

    /**
     * The type serves as the merge key, e.g. business "pay" and code 42 give "ErrorLog_pay_42", so
     * only errors with equal business and code share a type.
     */
    public String getType() {
        return BASE_TYPE + mEventInfo.business + "_" + mEventInfo.errorCode;
    }

    @Override
    public String getBaseType() {
        return BASE_TYPE;
    }

    @Override
    public void reduce(EventLog eventLog) {
        if (eventLog instanceof ErrorLog) {
            mEventInfo.reduce(((ErrorLog) eventLog).mEventInfo);
        }
    }

    /**
     * Uses the first occurrence's creation time and the id of the thread calling this method, not
     * of the thread that raised the error.
     */
    public String toJsonString() {
        return new JsonLog(mEventInfo.time,
                5,
                mEventInfo.business,
                this.mTag,
                Thread.currentThread().getId(),
                mEventInfo,
                mEventInfo.errorCount
        ).toJsonString();
    }

    public static class ErrorInfo implements JsonAble {
        private static final String TAG = "LOGSDK_ErrorInfo";
        private static final String KEY_BUSINESS = "business";
        private static final String KEY_ERROR_CODE = "errorCode";
        private static final String KEY_EXT = "ext";
        private static final String KEY_ERROR_MSG = "errorMsg";

        private final static int MSG_LENGTH_LIMIT = 1000;

        public final String business;
        public final int errorCode;
        public final String errorMsg;
        /**
         * Starts at one for this occurrence and grows by one per successful reduce; lastReduceTime
         * stays -1 until the first merge.
         */
        public int errorCount = 1;
        public long lastReduceTime = -1;
        public final long time = System.currentTimeMillis();

        public ErrorInfo(String business, int errorCode, String errorMsg) {
            this.business = PreConditions.nonNull(business);
            this.errorCode = errorCode;
            // Messages over 1000 characters are cut to their first 1000; a null message is kept as
            // null.
            if (errorMsg != null && errorMsg.length() > MSG_LENGTH_LIMIT) {
                this.errorMsg = errorMsg.substring(0, MSG_LENGTH_LIMIT);
                L.w(TAG, "ErrorInfo, msg length exceeded! " + errorMsg.length());
            } else {
                this.errorMsg = errorMsg;
            }
        }

        /**
         * Merges only when business and error code match; a null argument or a mismatch is logged
         * and leaves the count unchanged.
         */
        public void reduce(ErrorInfo errorInfo) {
            if (errorInfo == null) {
                L.e(TAG, "reduce, errorInfo cant be null!");
                return;
            }
            if (!TextUtils.equals(business, errorInfo.business)) {
                L.e(TAG, "reduce, business not match! " + business);
                return;
            }
            if (errorCode != errorInfo.errorCode) {
                L.e(TAG, "reduce, errorCode not match! " + errorCode);
                return;
            }
            errorCount++;
            lastReduceTime = errorInfo.time;
        }

        public String toJsonString() {
            String json = "BAD_JSON_CONTENT";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(KEY_BUSINESS, business);
                jsonObject.put(KEY_ERROR_CODE, errorCode);
                // The ext note gives the milliseconds from this first occurrence to the latest
                // merged one and the total count, e.g. created at 1000 and merged at 1500 gives
                // 500 ms and 2.
                if (errorCount > 1 && lastReduceTime > 0) {
                    jsonObject.put(KEY_EXT, "最近" + (lastReduceTime - time) + "毫秒共发生了" + errorCount + "次该类异常，已将信息合并.");
                }
                jsonObject.put(KEY_ERROR_MSG, errorMsg);
                json = jsonObject.toString();
            } catch (Exception e) {
            }

            return json;
        }
    }
}
