package com.tencent.ktsdkbeacon.event.open;

/**
 * Stands in for the outside beacon report SDK's start configuration: ʻ() starts a builder whose
 * setters keep the device details (ʾʾ guid, ˆˆ model, ــ/ˈˈ/ˋˋ other ids) and switches
 * (ʼ, ʽʽ, ʾ, ˉˉ), and ʿ() builds it.
 */
public class a_2 {
    public String guid = "";
    public String model = "";
    public String id1 = "";
    public String id2 = "";
    public String id3 = "";
    public boolean flag1;
    public boolean flag2;
    public boolean flag3;
    public boolean flag4;

    public static a_2 ʻ() {
        return new a_2();
    }

    public a_2 ʾʾ(String value) {
        this.guid = value;
        return this;
    }

    public a_2 ˆˆ(String value) {
        this.model = value;
        return this;
    }

    public a_2 ــ(String value) {
        this.id1 = value;
        return this;
    }

    public a_2 ˈˈ(String value) {
        this.id2 = value;
        return this;
    }

    public a_2 ˋˋ(String value) {
        this.id3 = value;
        return this;
    }

    public a_2 ʼ(boolean value) {
        this.flag1 = value;
        return this;
    }

    public a_2 ʽʽ(boolean value) {
        this.flag2 = value;
        return this;
    }

    public a_2 ʾ(boolean value) {
        this.flag3 = value;
        return this;
    }

    public a_2 ˉˉ(boolean value) {
        this.flag4 = value;
        return this;
    }

    public a_2 ʿ() {
        return this;
    }
}
