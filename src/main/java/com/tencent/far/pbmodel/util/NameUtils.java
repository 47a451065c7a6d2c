package com.tencent.far.pbmodel.util;

/**
 * Field names: nano proto classes name their fields in lower camel case, so a model field named
 * in snake case ("news_id") maps to the proto field "newsId".
 */
public class NameUtils {

    public static String fieldToProtoName(String fieldName) {
        if (fieldName == null || fieldName.indexOf('_') < 0) {
            return fieldName;
        }
        StringBuilder sb = new StringBuilder(fieldName.length());
        boolean upper = false;
        for (int i = 0; i < fieldName.length(); i++) {
            char c = fieldName.charAt(i);
            if (c == '_') {
                upper = sb.length() > 0;
            } else if (upper) {
                sb.append(Character.toUpperCase(c));
                upper = false;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
