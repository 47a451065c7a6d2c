package com.tencent.dcl.eventreport.net.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the response of a request parsed from JSON into {@code T}, the type argument the callback is
 * created with, or the error.
 */
public abstract class JsonCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(int code, String msg);

    /** The type the response is parsed into, from the callback's own type argument. */
    public Type getResponseType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
