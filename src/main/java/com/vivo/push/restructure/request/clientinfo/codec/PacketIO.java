package com.vivo.push.restructure.request.clientinfo.codec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A packet of values written and read in sequence, held as a JSON array (its text is what goes
 * between the app and the push service). Each read takes the next value; reading past the end or a
 * value of another type throws JSONException.
 */
public final class PacketIO {
    private final JSONArray values;
    private int readIndex;

    public PacketIO() {
        this.values = new JSONArray();
    }

    public PacketIO(String packet) throws JSONException {
        this.values = new JSONArray(packet);
    }

    public void writeString(String value) {
        this.values.put(value == null ? JSONObject.NULL : value);
    }

    public void writeInt(int value) {
        this.values.put(value);
    }

    public void writeLong(long value) {
        this.values.put(value);
    }

    public String readString() throws JSONException {
        int index = this.readIndex++;
        if (index >= this.values.length()) {
            throw new JSONException("Index " + index + " out of range");
        }
        return this.values.isNull(index) ? null : this.values.getString(index);
    }

    public int readInt() throws JSONException {
        return this.values.getInt(this.readIndex++);
    }

    public long readLong() throws JSONException {
        return this.values.getLong(this.readIndex++);
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
