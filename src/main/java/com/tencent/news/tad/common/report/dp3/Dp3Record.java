/*
 * Builds one ad report record from raw ids, from a position alone, or from an IAdvert, and writes
 * it out as a comma-separated line. Every field is a string with a default, so a constructor that
 * sets only some fields still yields a complete line. compareTo casts and hands off to
 * compareFields, which orders records by their id fields only.
 */
package com.tencent.news.tad.common.report.dp3;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.common.util.AdUtils;


public class Dp3Record implements Comparable {
    public String loid = "";
    public String channel = "";
    public String oid = "";
    public String adCid = "";
    public String loadId = "";
    public String requestId = "";
    /**
     * Has no default, but each constructor sets it from an int, so it is never null after
     * construction.
     */
    public String position;

    public String seq = "1";
    public String index = "1";

    public String mediaId = "";

    /**
     * Seconds since the advert was created; stays "0" when the create time is not positive.
     */
    public String duration = "0";

    public String expAction = "0";

    public String orderSource = "-1";

    public String subType = "";

    public String orderClass = "0";

    public String collapsed = "";

    public String section = "";

    /**
     * The seq argument is URL-encoded into mediaId, not into the seq field, so seq and index keep
     * their default "1".
     */
    public Dp3Record(int pos, String channel, String oid, String adCid, String loadId, String requestId, int posInList, String seq) {
        this.channel = AdUtils.nullToEmpty(channel);
        this.oid = AdUtils.nullToEmpty(oid);
        this.adCid = AdUtils.nullToEmpty(adCid);
        this.loadId = AdUtils.nullToEmpty(loadId);
        this.requestId = AdUtils.nullToEmpty(requestId);
        this.position = String.valueOf(posInList);
        this.loid = AdUtils.getPositionName(pos);
        this.mediaId = AdUtils.urlEncode(seq);
    }

    /**
     * Sets only channel, position and loid, so every other field keeps its default.
     */
    public Dp3Record(int pos, String channel, int index) {
        this.channel = AdUtils.nullToEmpty(channel);
        this.position = String.valueOf(index);
        this.loid = AdUtils.getPositionName(pos);
    }

    /**
     * A null advert leaves every default in place, but position is still set from index.
     */
    public Dp3Record(@Nullable IAdvert advert, int index) {
        if (advert != null) {
            channel = AdUtils.nullToEmpty(advert.getChannel());
            oid = AdUtils.nullToEmpty(advert.getOid());
            adCid = AdUtils.nullToEmpty(advert.getAdCid());
            loadId = AdUtils.nullToEmpty(advert.getLoadId());
            requestId = AdUtils.nullToEmpty(advert.getRequestId());
            seq = String.valueOf(advert.getSeq());
            seq = String.valueOf(advert.getSeq());
            this.index = String.valueOf(advert.getIndex());
            this.loid = AdUtils.getPositionName(advert.getLoid());
            if (advert.getCreateTime() > 0) {
                // Integer division truncates: created 1999 ms ago gives "1", and 10000 ms ago
                // gives "10".
                duration = String.valueOf((System.currentTimeMillis() - advert.getCreateTime()) / 1000);
            }
            expAction = String.valueOf(advert.getExpAction());
            // An empty media id keeps the default "", so the line never carries "null" here.
            if (!TextUtils.isEmpty(advert.getMediaId())) {
                this.mediaId = advert.getMediaId();
            }
            orderSource = String.valueOf(advert.getOrderSource());
            subType = String.valueOf(advert.getSubType());
            orderClass = String.valueOf(advert.getOrderClass());
            collapsed = advert.isCollapsed() ? "1" : "0";
            section = String.valueOf(advert.getSection());
        }
        this.position = String.valueOf(index);
    }

    @Override
    public int compareTo(Object another) {
        // Any object that is not a Dp3Record makes the cast throw ClassCastException, while null
        // passes the cast and compareFields returns 1.
        Dp3Record record = (Dp3Record) another;
        return compareFields(record);
    }

    @Override
    public String toString() {
        // The 17 fields are written in a fixed order, each followed by a comma, so the line ends
        // with a trailing comma; a field set to null by a caller is written as "null".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(loid);
        stringBuffer.append(",");
        stringBuffer.append(oid);
        stringBuffer.append(",");
        stringBuffer.append(adCid);
        stringBuffer.append(",");
        stringBuffer.append(channel);
        stringBuffer.append(",");
        stringBuffer.append(position);
        stringBuffer.append(",");
        stringBuffer.append(index);
        stringBuffer.append(",");
        stringBuffer.append(seq);
        stringBuffer.append(",");
        stringBuffer.append(loadId);
        stringBuffer.append(",");
        stringBuffer.append(requestId);
        stringBuffer.append(",");
        stringBuffer.append(mediaId);
        stringBuffer.append(",");
        stringBuffer.append(expAction);
        stringBuffer.append(",");
        stringBuffer.append(duration);
        stringBuffer.append(",");
        stringBuffer.append(orderSource);
        stringBuffer.append(",");
        stringBuffer.append(subType);
        stringBuffer.append(",");
        stringBuffer.append(orderClass);
        stringBuffer.append(",");
        stringBuffer.append(collapsed);
        stringBuffer.append(",");
        stringBuffer.append(section);
        stringBuffer.append(",");


        return stringBuffer.toString();
    }

    // Orders by loadId, requestId, oid, channel, seq and position; a field that is null on both sides ends the comparison as equal.
    public int compareFields(Dp3Record record) {
        // Fields such as index, mediaId and duration are never compared, so records that differ
        // only there compare as 0.
        int result = 0;
        Dp3Record delivered = record;
        if (delivered == null) {
            // A null argument sorts before this record.
            return 1;
        } else {
            if (loadId == null && delivered.loadId == null) {
                return 0;
            } else {
                if (loadId == null) {
                    return -1;
                }
                if (delivered.loadId == null) {
                    return 1;
                }
                // Comparison is on string content, so "10" sorts before "9" because '1' is less
                // than '9'.
                result = loadId.compareTo(delivered.loadId);
                if (result != 0) {
                    return result;
                }
            }
            if (requestId == null && delivered.requestId == null) {
                return 0;
            } else {
                if (requestId == null) {
                    return -1;
                }
                if (delivered.requestId == null) {
                    return 1;
                }
                result = requestId.compareTo(delivered.requestId);
                if (result != 0) {
                    return result;
                }
            }

            result = oid.compareTo(delivered.oid);
            if (result != 0) {
                return result;
            }

            if (channel == null && delivered.channel == null) {
                return 0;
            } else {
                if (channel == null) {
                    return -1;
                }
                if (delivered.channel == null) {
                    return 1;
                }
                result = channel.compareTo(delivered.channel);
                if (result != 0) {
                    return result;
                }
            }
            if (seq == null && delivered.seq == null) {
                return 0;
            } else {
                if (seq == null) {
                    return -1;
                }
                if (delivered.seq == null) {
                    return 1;
                }
                result = seq.compareTo(delivered.seq);
                if (result != 0) {
                    return result;
                }
            }
            if (position == null && delivered.position == null) {
                return 0;
            } else {
                if (position == null) {
                    return -1;
                }
                if (delivered.position == null) {
                    return 1;
                }
                // Positions are compared as text too, so "10" against "2" returns a negative
                // result.
                result = position.compareTo(delivered.position);
                if (result != 0) {
                    return result;
                }
            }

        }
        // Reached only when every compared field matched, so result is 0 here.
        return result;
    }
}
