package com.tencent.qmethod.pandoraex.api;

/**
 * Stands in for the privacy-monitor SDK's replacement device identifiers (three identifiers, the
 * MAC text and its bytes), made with the chained setters from b().
 */
public class e {
    public String first;
    public String second;
    public String third;
    public String macText;
    public byte[] macBytes;

    public static e b() {
        return new e();
    }

    public e ٴ(String value) {
        first = value;
        return this;
    }

    public e ᴵ(String value) {
        second = value;
        return this;
    }

    public e ᵎ(String value) {
        third = value;
        return this;
    }

    public e ʻʻ(String value) {
        macText = value;
        return this;
    }

    public e ᐧ(byte[] value) {
        macBytes = value;
        return this;
    }
}
