/*
 * A Gson adapter that reads and writes values as one fixed class, whatever type Gson asks for.
 * deserialize and serialize hand the JSON or object back to Gson's context with targetClass in
 * place of the requested type. Registering it for a declared type therefore makes Gson treat those
 * values as targetClass. Each method first yields to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class ClassDeserializer<T : Any?> : JsonDeserializer<T>,
    JsonSerializer<T> {
    @JvmField
    var targetClass: Class<T>? = null
    val clazz: Class<T>?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(35533, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Class<T>?
            }
            return targetClass
        }

    constructor(clazz: Class<T>) {
        val redirector = PatchRedirectCenter.getRedirector(35533, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, clazz)
        } else {
            targetClass = clazz
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): T {
        val redirector = PatchRedirectCenter.getRedirector(35533, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, json, typeOfT, context) as T
        }
        // typeOfT is ignored, and a null json is passed on to the context unchanged.
        return context.deserialize(json, targetClass)
    }

    override fun serialize(
        src: T,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        val redirector = PatchRedirectCenter.getRedirector(35533, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, src, typeOfSrc, context) as JsonElement
        }
        return context.serialize(src, targetClass)
    }
}
