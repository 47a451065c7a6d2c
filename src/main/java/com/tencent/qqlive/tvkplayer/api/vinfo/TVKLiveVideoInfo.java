package com.tencent.qqlive.tvkplayer.api.vinfo;

/**
 * The video info of a live stream: how it is paid for and how many previews a day it allows.
 */
public class TVKLiveVideoInfo extends TVKNetVideoInfo {

    /** 1 when the stream is paid */
    public int paymentType;
    public int prePlayCountPerDay;
    public String playUrl;
    /** backup addresses of the stream, null when there are none */
    public String[] backPlayUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public String[] getBackPlayUrl() {
        return backPlayUrl;
    }

    /** stream protocol (4 rtmp; see the live features) */
    public int stream;
    /** video codec of the stream (2 HEVC) */
    public int vCode;
    /** the answer's crypt parameters, a JSON text */
    public String cryptParamJsonString;
    public String nonce;
    public String decKey;
    public String randoms;
    /** the Widevine license answer (ckc) */
    public String drmCkc;
    /** preview length (s) of the current preview */
    public int liveCurrentPreviewDurationSec;

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public int getvCode() {
        return vCode;
    }

    public void setvCode(int vCode) {
        this.vCode = vCode;
    }

    public String getCryptParamJsonString() {
        return cryptParamJsonString;
    }

    public void setCryptParamJsonString(String cryptParamJsonString) {
        this.cryptParamJsonString = cryptParamJsonString;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getDecKey() {
        return decKey;
    }

    public void setDecKey(String decKey) {
        this.decKey = decKey;
    }

    public String getRandoms() {
        return randoms;
    }

    public void setRandoms(String randoms) {
        this.randoms = randoms;
    }

    public String getDrmCkc() {
        return drmCkc;
    }

    public void setDrmCkc(String drmCkc) {
        this.drmCkc = drmCkc;
    }

    public int getPrePlayCountPerDay() {
        return prePlayCountPerDay;
    }

    public void setPrePlayCountPerDay(int prePlayCountPerDay) {
        this.prePlayCountPerDay = prePlayCountPerDay;
    }

    public int getLiveCurrentPreviewDurationSec() {
        return liveCurrentPreviewDurationSec;
    }

    public void setLiveCurrentPreviewDurationSec(int liveCurrentPreviewDurationSec) {
        this.liveCurrentPreviewDurationSec = liveCurrentPreviewDurationSec;
    }

    /** 1 when the user has paid for the stream */
    public int paymentStatus;
    /** how the stream is played (2 lookback of a past moment) */
    public int playType;
    /** the origin the CDN pulls the stream from */
    public int cdnOrigin;
    /** the A/B test ids the answer put the play in */
    public String testId = "";
    /** whether (and how) the stream may be shared peer to peer */
    public int fp2p;

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getCdnOrigin() {
        return cdnOrigin;
    }

    public void setCdnOrigin(int cdnOrigin) {
        this.cdnOrigin = cdnOrigin;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId != null ? testId : "";
    }

    public int getFp2p() {
        return fp2p;
    }

    public void setFp2p(int fp2p) {
        this.fp2p = fp2p;
    }
}
