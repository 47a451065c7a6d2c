package com.tencent.rdelivery.data;

/**
 * One remote config item: its key, its switch and its value.
 */
public class RDeliveryData {

    private final String key;
    private final String configValue;
    private final Boolean switchValue;

    public RDeliveryData(String key, String configValue, Boolean switchValue) {
        this.key = key;
        this.configValue = configValue;
        this.switchValue = switchValue;
    }

    public String getKey() {
        return key;
    }

    public String getConfigValue() {
        return configValue;
    }

    public Boolean getSwitchValue() {
        return switchValue;
    }

    /**
     * The value as a string, as it came; null when there is none.
     */
    public String getStringValue() {
        return configValue;
    }

    /**
     * The switch; null when the item has none.
     */
    public Boolean getSwitch() {
        return switchValue;
    }

    /**
     * The value as an int; null when there is none or it is not a whole number.
     */
    public Integer getIntValue() {
        Number number = getNumberValue();
        return number instanceof Long && number.longValue() == number.intValue() ? Integer.valueOf(number.intValue()) : null;
    }

    /**
     * The value as a float; null when there is none or it is not a number.
     */
    public Float getFloatValue() {
        Number number = getNumberValue();
        return number == null ? null : Float.valueOf(number.floatValue());
    }

    /**
     * The value as a number: a Long for a whole number, else a Double; null when there is none or
     * it is not a number.
     */
    public Number getNumberValue() {
        if (configValue == null) {
            return null;
        }
        String text = configValue.trim();
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException notWhole) {
            try {
                return Double.valueOf(text);
            } catch (NumberFormatException notNumber) {
                return null;
            }
        }
    }

    /**
     * The value as a JSON object; null when there is none or it is not a JSON object.
     */
    public org.json.JSONObject getJSONObjectValue() {
        if (configValue == null) {
            return null;
        }
        try {
            return new org.json.JSONObject(configValue);
        } catch (org.json.JSONException notObject) {
            return null;
        }
    }

    /**
     * The value as a JSON array; null when there is none or it is not a JSON array.
     */
    public org.json.JSONArray getJSONArrayValue() {
        if (configValue == null) {
            return null;
        }
        try {
            return new org.json.JSONArray(configValue);
        } catch (org.json.JSONException notArray) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "RDeliveryData{key=" + key + ", switch=" + switchValue + ", value=" + configValue + "}";
    }
}
