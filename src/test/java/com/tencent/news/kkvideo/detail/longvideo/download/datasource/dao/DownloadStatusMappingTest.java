package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.NoSuchElementException;

import org.junit.Test;

/**
 * How an offline download status is stored: Room keeps its number and json carries it; an unknown
 * number is an error for the database but just no status in json.
 */
public class DownloadStatusMappingTest {

    @Test
    public void everyStatusSurvivesDatabaseAndJson() throws Exception {
        DownloadStatusConverter converter = new DownloadStatusConverter();
        DownloadStatusTypeAdapter adapter = new DownloadStatusTypeAdapter();
        for (DownloadStatus status : DownloadStatus.values()) {
            assertEquals(status, converter.valueToStatus(converter.statusToValue(status)));
            String json = toJson(adapter, status);
            assertEquals("[" + status.getValue() + "]", json);
            assertEquals(status, fromJson(adapter, json));
        }
    }

    @Test
    public void unknownNumberIsNoStatusInJson() throws Exception {
        assertNull(fromJson(new DownloadStatusTypeAdapter(), "[99]"));
    }

    @Test(expected = NoSuchElementException.class)
    public void unknownNumberIsRejectedByDatabase() {
        new DownloadStatusConverter().valueToStatus(99);
    }

    private static String toJson(DownloadStatusTypeAdapter adapter, DownloadStatus status) throws Exception {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginArray();
        adapter.write(writer, status);
        writer.endArray();
        writer.close();
        return out.toString();
    }

    private static DownloadStatus fromJson(DownloadStatusTypeAdapter adapter, String json) throws Exception {
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.beginArray();
        return adapter.read(reader);
    }
}
