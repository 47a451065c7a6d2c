package com.tencent.qqlive.tvkplayer.vinfo.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player SDK reads a vod vinfo answer: the file, its CDN hosts and the definition in play. */
@RunWith(RobolectricTestRunner.class)
public class PushClickParserTest {

    @Test
    public void answerFillsTheVideoInfoWithTheSelectedDefinition() {
        String xml = "<root><s>o</s><ip>1.2.3.4</ip><preview>10</preview>"
                + "<fl><fi><name>sd</name><id>2</id><sl>0</sl></fi>"
                + "<fi><name>hd</name><id>3</id><cname>HD</cname><lmt>1</lmt><sl>1</sl></fi></fl>"
                + "<vl><vi><vid>v1</vid><ti>Title</ti><fn>v1.mp4</fn><td>60.5</td>"
                + "<ul><ui><url>http://a/</url><vt>1</vt></ui><ui><url></url></ui><ui><url>http://b/</url></ui></ul>"
                + "</vi></vl></root>";
        AttachmentParser result = new PushClickParser().parse(xml);
        assertEquals(0, result.getErrInfo().getErrCode());
        TVKVodVideoInfo info = result.getVideoInfo();
        assertEquals("v1", info.vid);
        assertEquals("1.2.3.4", info.wanIP);
        assertEquals(60500L, info.totalDurationMs);
        assertTrue(info.preview);
        assertEquals(java.util.Arrays.asList("http://a/", "http://b/"), info.cdnUrlList);
        assertEquals(2, info.definitionList.size());
        assertEquals("hd", info.curDefinition.defn);
        assertTrue(info.curDefinition.isVipOnly);
    }

    @Test
    public void errorAnswersAndUnreadableOnesCarryAnErrorAndNoInfo() {
        AttachmentParser server = new PushClickParser().parse(
                "<root><s>f</s><em>85</em><msg>limited</msg><exem>-3</exem><iplimit>CN</iplimit></root>");
        assertEquals(85, server.getErrInfo().getErrCode());
        assertEquals("limited", server.getErrInfo().getErrMsg());
        assertEquals("CN", server.getErrInfo().getIpLimitationInfo());
        assertNull(server.getVideoInfo());
        // An error answer without a code, an answer without a file, and text that isn't xml.
        assertEquals(PushClickParser.ERR_PARSE,
                new PushClickParser().parse("<root><s>f</s></root>").getErrInfo().getErrCode());
        assertEquals(PushClickParser.ERR_PARSE,
                new PushClickParser().parse("<root><s>o</s><vl/></root>").getErrInfo().getErrCode());
        AttachmentParser garbage = new PushClickParser().parse("not xml");
        assertEquals(PushClickParser.ERR_PARSE, garbage.getErrInfo().getErrCode());
        assertNull(garbage.getVideoInfo());
    }
}
