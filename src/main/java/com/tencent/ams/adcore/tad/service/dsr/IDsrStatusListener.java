/*
 * Receives DsrManager's authorization, recording, volume and recognition outcomes. All calls
 * except onAuthorized are skipped after cancelAll.
 */
package com.tencent.ams.adcore.tad.service.dsr;

import com.tencent.ams.adcore.tad.serverproxy.DsrServerProxy;
import com.tencent.ams.adcore.utility.AdAudioRecorder;

import java.util.ArrayList;

public interface IDsrStatusListener {

    /* 授权事件 */
    void onAuthorized(boolean success);

    public void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] recordBuffer);

    /**
     * Fires 10000 ms after a successful startRecord unless stopRecord cancels the timer first.
     */
    void onRecordTimeOut();

    /* 录音事件 */
    void onRecordFailed(String errCode, String errMsg);

    /* 音量显示 */
    void onDsrVolumeUpdate(double db);

    /* 语音识别完成 */
    void onDsrFinished(ArrayList<DsrServerProxy.DsrResult> results);

    /* 语音识别出错 */
    void onDsrFailed(String errCode, String errMsg);


}
