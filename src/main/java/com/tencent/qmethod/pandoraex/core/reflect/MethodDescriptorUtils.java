/*
 * Parses JVM method descriptors and resolves their parameter types to Class objects so reflected
 * methods can be compared against a descriptor string. parameterTypesMatch calls
 * getParameterClasses, which calls parseMethodSpec to split the parameter list into per-type
 * identifiers and then resolves each one. Primitive and one-dimensional primitive-array
 * identifiers are resolved through the PRIMITIVE_TYPES table. Every other identifier goes through
 * stripClassDescriptor and toClassName before Class.forName. The string helpers at the bottom do
 * the slicing and return null or empty results instead of throwing.
 */
package com.tencent.qmethod.pandoraex.core.reflect;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodDescriptorUtils {
    // Maps primitive and primitive-array type descriptors to their classes.
    public static final Map<String, Class<?>> PRIMITIVE_TYPES = new HashMap(17);

    static {
        PRIMITIVE_TYPES.put("V", Void.TYPE);
        PRIMITIVE_TYPES.put("Z", Boolean.TYPE);
        PRIMITIVE_TYPES.put("B", Byte.TYPE);
        PRIMITIVE_TYPES.put("C", Character.TYPE);
        PRIMITIVE_TYPES.put("S", Short.TYPE);
        PRIMITIVE_TYPES.put("I", Integer.TYPE);
        PRIMITIVE_TYPES.put("J", Long.TYPE);
        PRIMITIVE_TYPES.put("F", Float.TYPE);
        PRIMITIVE_TYPES.put("D", Double.TYPE);
        PRIMITIVE_TYPES.put("[Z", boolean[].class);
        PRIMITIVE_TYPES.put("[B", byte[].class);
        PRIMITIVE_TYPES.put("[C", char[].class);
        PRIMITIVE_TYPES.put("[S", short[].class);
        PRIMITIVE_TYPES.put("[I", int[].class);
        PRIMITIVE_TYPES.put("[J", long[].class);
        PRIMITIVE_TYPES.put("[F", float[].class);
        PRIMITIVE_TYPES.put("[D", double[].class);
    }

    // Turns "Lpkg/Name;" into "pkg/Name"; other descriptors are returned unchanged.
    public static String stripClassDescriptor(String descriptor) {
        if (TextUtils.isEmpty(descriptor)) {
            return "";
        }
        int length = descriptor.length();
        // Array descriptors such as "[Ljava/lang/String;" start with '[' and are returned whole,
        // which is why getParameterClasses can pass them on to Class.forName in bracket form.
        if (descriptor.charAt(0) != 'L' || descriptor.charAt(length - 1) != ';') {
            return descriptor;
        }
        // The first ';' after the leading 'L' ends the slice, so "Ljava/lang/String;" gives
        // "java/lang/String".
        return substringBetween(descriptor, "L", ";");
    }

    /**
     * Resolves the descriptor's parameter classes and requires the same count and pairwise equal
     * classes in order; a ClassNotFoundException from resolution propagates to the caller.
     */
    public static boolean parameterTypesMatch(Class<?>[] classes, String descriptor) throws ClassNotFoundException {
        Class<?>[] parameterClasses = getParameterClasses(descriptor);
        if (parameterClasses.length != classes.length) {
            return false;
        }
        for (int i = 0; i < classes.length; i++) {
            if (!classes[i].equals(parameterClasses[i])) {
                return false;
            }
        }
        return true;
    }

    // Splits a method descriptor such as "(ILjava/lang/String;)V" into parameter and return identifiers.
    public static MethodSpec parseMethodSpec(String descriptor) {
        MethodSpec methodSpec = new MethodSpec();
        String paramsPart = substringBetween(descriptor, "(", ")");
        if (TextUtils.isEmpty(descriptor)) {
            methodSpec.paramIdentifiers = new String[0];
        } else {
            List<String> identifiers = new ArrayList();
            StringBuilder sb = new StringBuilder();
            // Set by 'L' and cleared by ';', so letters inside a class name that double as
            // primitive codes (the 'S' in "String", the 'I' in "Integer") are buffered rather than
            // emitted as separate identifiers.
            boolean inClassName = false;
            for (char c : paramsPart.toCharArray()) {
                if (c != ';') {
                    if (c != 'L') {
                        if (!(c == 'S' || c == 'Z' || c == 'I' || c == 'J' || c == 'F')) {
                            switch (c) {
                                case 'B':
                                case 'C':
                                case 'D':
                                    break;
                                default:
                                    // Non-code characters such as '[' and class-name letters only
                                    // accumulate, so "[I" is emitted as one identifier when the
                                    // 'I' arrives.
                                    sb.append(c);
                                    continue;
                            }
                        }
                        // A primitive code outside a class name completes an identifier on its
                        // own, e.g. "I" in "(ILjava/lang/String;)V".
                        sb.append(c);
                        if (!inClassName) {
                            identifiers.add(sb.toString());
                            sb.setLength(0);
                        }
                    } else {
                        sb.append(c);
                        inClassName = true;
                    }
                } else {
                    // The ';' closes a class identifier, so the trace of "(ILjava/lang/String;)V"
                    // yields {"I", "Ljava/lang/String;"}.
                    sb.append(c);
                    identifiers.add(sb.toString());
                    sb.setLength(0);
                    if (inClassName) {
                        inClassName = false;
                    }
                }
            }
            methodSpec.paramIdentifiers = identifiers.toArray(new String[0]);
        }
        // Everything after the first ')' is the return identifier, e.g. "V".
        methodSpec.setReturnIdentifier(substringAfter(descriptor, ")"));
        return methodSpec;
    }

    public static Class<?>[] getParameterClasses(String descriptor) throws ClassNotFoundException {
        MethodSpec methodSpec = parseMethodSpec(descriptor);
        Class<?>[] parameterClasses = new Class[methodSpec.paramIdentifiers.length];
        for (int i = 0; i < MethodSpec.extractParamIdentifiers(methodSpec).length; i++) {
            String identifier = MethodSpec.extractParamIdentifiers(methodSpec)[i];
            // A table hit covers primitives and single-dimension primitive arrays; anything else
            // is treated as a class or array descriptor.
            Class<?> primitiveClass = PRIMITIVE_TYPES.get(identifier);
            if (primitiveClass != null) {
                parameterClasses[i] = primitiveClass;
            } else {
                // "Ljava/lang/String;" becomes "java/lang/String" and then "java.lang.String";
                // "[Ljava/lang/String;" stays bracketed and only has its slashes turned into dots.
                parameterClasses[i] = Class.forName(toClassName(stripClassDescriptor(identifier)));
            }
        }
        return parameterClasses;
    }

    public static String toClassName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.replace('/', '.');
    }

    /**
     * Null or empty text is returned as given, while a null or absent separator yields "".
     */
    public static String substringAfter(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String result = "";
        if (separator == null) {
            return result;
        }
        int indexOf = text.indexOf(separator);
        if (indexOf != -1) {
            result = text.substring(indexOf + separator.length());
        }
        return result;
    }

    public static String substringBetween(String text, String open, String close) {
        int openIndex;
        int closeIndex;
        // The close marker is searched only after the end of the open marker, so "(I)V" with "("
        // and ")" gives "I"; a missing marker or any null argument yields null.
        if (text == null || open == null || close == null || (openIndex = text.indexOf(open)) == -1 || (closeIndex = text.indexOf(close, open.length() + openIndex)) == -1) {
            return null;
        }
        return text.substring(openIndex + open.length(), closeIndex);
    }

    /**
     * Holds the split result of parseMethodSpec: parameter identifiers in declaration order and
     * the raw return identifier.
     */
    public static class MethodSpec {
        public String[] paramIdentifiers;
        public String returnIdentifier;

        public static String[] extractParamIdentifiers(MethodSpec methodSpec) {
            return methodSpec.paramIdentifiers;
        }

        public void setReturnIdentifier(String identifier) {
            this.returnIdentifier = identifier;
        }

        @Override
        @NonNull
        public String toString() {
            return "MethodSpec{paramIdentifiers=" + Arrays.toString(this.paramIdentifiers) + ", returnIdentifier='" + this.returnIdentifier + '\'' + '}';
        }

        public String[] getParamIdentifiers() {
            return this.paramIdentifiers;
        }

        public void setParamIdentifiers(String[] identifiers) {
            this.paramIdentifiers = identifiers;
        }
    }
}
