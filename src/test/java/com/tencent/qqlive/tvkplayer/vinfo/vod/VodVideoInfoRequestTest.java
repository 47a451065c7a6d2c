package com.tencent.qqlive.tvkplayer.vinfo.vod;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVideoInfoFromType;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.AnimEndCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A vod info request answers from a download's stored vinfo when it can, and reports a stored error answer. */
@RunWith(RobolectricTestRunner.class)
public class VodVideoInfoRequestTest {

    private static final String STORED = "<root><s>o</s><fl><fi><name>hd</name><sl>1</sl></fi></fl>"
            + "<vl><vi><vid>v1</vid><fn>v1.mp4</fn><ul><ui><url>http://a/</url></ui><ui><url>http://b/</url></ui></ul></vi></vl></root>";
    private final List<Object> heard = new ArrayList<>();

    private VodVideoInfoRequest request(PageModelConverter page) {
        VodVideoInfoRequest request = new VodVideoInfoRequest(7, new TVKContext(RuntimeEnvironment.getApplication()),
                new VodRequestParams("v1", "hd", 1), new PushClickParser(), new AnimEndCallback() {
                    @Override public void onFailure(int id, TVKError error) { heard.add(error); }
                    @Override public void onSuccess(int id, TVKVodVideoInfo info) { heard.add(info); }
                });
        request.setParam(page);
        return request;
    }

    @Test
    public void storedVinfoServesOfflinePlayAndStandsInForTheOnlineAnswer() {
        request(new PageModelConverter("v1", true, STORED)).executeRequest();
        TVKVodVideoInfo offline = (TVKVodVideoInfo) heard.get(0);
        assertEquals(TVKVideoInfoFromType.FROM_TYPE_DL_PROXY, offline.getFromType());
        assertEquals("http://a/v1.mp4", offline.playUrl);
        assertEquals("http://b/v1.mp4", offline.bakPlayUrl[0]);

        // A stored error answer is reported in the server range, with the stored text as detail.
        request(new PageModelConverter("v1", true, "<root><s>f</s><em>85</em></root>")).executeRequest();
        assertEquals(1300085, ((TVKError) heard.get(1)).getMainErrorCode());

        // The online answer picked hd, and hd is downloaded: the download's vinfo is used instead.
        PageModelConverter page = new PageModelConverter("v1", false, null);
        page.putOfflineVinfo("hd", STORED);
        TVKVodVideoInfo online = new PushClickParser().parse(STORED.replace("v1.mp4", "online.mp4")).getVideoInfo();
        request(page).onVinfoSuccess(online);
        assertEquals(TVKVideoInfoFromType.FROM_TYPE_DL_PROXY, ((TVKVodVideoInfo) heard.get(2)).getFromType());
        assertEquals("http://a/v1.mp4", ((TVKVodVideoInfo) heard.get(2)).playUrl);

        // A canceled request stays silent.
        VodVideoInfoRequest canceled = request(new PageModelConverter("v1", true, STORED));
        canceled.cancel();
        canceled.executeRequest();
        assertEquals(3, heard.size());
    }
}
