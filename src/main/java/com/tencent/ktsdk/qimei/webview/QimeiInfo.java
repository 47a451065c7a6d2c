/*
 * Plain holder of four strings, set once by the constructor in the order first to fourth and read
 * back through one getter each; the fields are public and can be reassigned.
 */
package com.tencent.ktsdk.qimei.webview;

public class QimeiInfo {

    public String first;

    public String second;

    public String third;

    public String fourth;

    public QimeiInfo(String str, String str2, String str3, String str4) {
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
    }

    public String getThirdValue() {
        return this.third;
    }

    public String getSecondValue() {
        return this.second;
    }

    public String getFourthValue() {
        return this.fourth;
    }

    public String getFirstValue() {
        return this.first;
    }
}
