/*
 * POST request whose body is protobuf bytes sent as application/protobuf. createBodyParam gets the
 * body from createBody. A preset pbMessage is serialized directly; otherwise the request
 * parameters become an instance of pbMessageClass through PbTransformer, and that is serialized.
 * Empty parameters or any encoding failure give an empty protobuf body. A failure is also logged
 * and reported as a bad_pb_net_request event carrying the message and URL.
 */
package com.tencent.news.http;

import com.google.protobuf.nano.MessageNano;
import com.tencent.far.pbmodel.transformer.PbTransformer;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.okhttp3.MediaType;
import com.tencent.okhttp3.RequestBody;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.Map;
import java.util.Properties;

public final class ProtoRequest<T> extends TNRequest.PostRequest<T> {
    /**
     * When set, this wins over the request parameters, and encodeParams is not used.
     */
    public MessageNano pbMessage;
    /**
     * Target class for turning the string parameters into a message; set by the constructor.
     */
    public Class<? extends MessageNano> pbMessageClass;

    public ProtoRequest(String url, Class<? extends MessageNano> protoClz) {
        super(url);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34934, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, url, protoClz);
        } else {
            this.pbMessageClass = protoClz;
        }
    }

    /**
     * A null message or URL is sent as an empty string so both properties are always present.
     */
    private void reportBadRequest(String type, PropertyReporter propertyReporter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34934, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, type, propertyReporter);
            return;
        }
        Properties properties = new PropertiesSafeWrapper();
        properties.put("message", StringUtil.emptyIfNull(type));
        properties.put("url", StringUtil.emptyIfNull(getUrl()));
        propertyReporter.reportWithProps("bad_pb_net_request", properties);
    }

    @Override
    public RequestBody createBodyParam() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34934, (short) 5);
        if (iPatchRedirector != null) {
            return (RequestBody) iPatchRedirector.redirect((short) 5, this);
        }
        RequestBody body = createBody();
        // Falls back to the parent's body only if createBody returns null.
        return body != null ? body : super.createBodyParam();
    }

    @Override
    @Deprecated
    public TNRequestBuilder<T> jsonParser(StringParser<T> jsonParser) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34934, (short) 10);
        return iPatchRedirector != null ? (TNRequestBuilder) iPatchRedirector.redirect((short) 10, this, jsonParser) : super.jsonParser(jsonParser);
    }

    public final MediaType getProtobufMediaType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34934, (short) 8);
        return iPatchRedirector != null ? (MediaType) iPatchRedirector.redirect((short) 8, this) : MediaType.parse("application/protobuf");
    }

    public final RequestBody createEmptyBody() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34934, (short) 7);
        return iPatchRedirector != null ? (RequestBody) iPatchRedirector.redirect((short) 7, this) : RequestBody.create(getProtobufMediaType(), new byte[0]);
    }

    /**
     * Order matters: pbMessage is checked first, then the parameters. Only a failure or null data
     * reaches the empty-body fallback at the end.
     */
    public final RequestBody createBody() {
        byte[] data;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34934, (short) 6);
        if (iPatchRedirector != null) {
            return (RequestBody) iPatchRedirector.redirect((short) 6, this);
        }
        try {
            MessageNano messageNano = this.pbMessage;
            if (messageNano != null) {
                data = MessageNano.toByteArray(messageNano);
            } else {
                Map<String, String> params = getAllParams();
                // With null or empty parameters, no transform is tried and an empty protobuf body
                // is returned.
                if (params == null || params.size() == 0) {
                    return createEmptyBody();
                }
                data = encodeParams(params);
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable("PBRequestBuilder", "Encode or Transform Request PB Data Fail.", e);
            reportError(e.getMessage());
            data = null;
        }
        if (data == null) {
            return createEmptyBody();
        }
        return RequestBody.create(getProtobufMediaType(), data);
    }

    public final void reportError(final String errMsg) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34934, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this, errMsg);
        } else {
            // The callback runs reportBadRequest with the PropertyReporter service, which sends
            // the error text and URL.
            Services.callMayNull(PropertyReporter.class, propertyReporter -> reportBadRequest(errMsg, propertyReporter));
        }
    }

    /**
     * Transforms the string map into a new message of pbMessageClass and serializes it; its
     * declared exceptions propagate to the catch in createBody.
     */
    public final byte[] encodeParams(Map<String, String> params) throws InstantiationException, IllegalAccessException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34934, (short) 9);
        return iPatchRedirector != null ? (byte[]) iPatchRedirector.redirect((short) 9, this, params) : MessageNano.toByteArray(new PbTransformer().transform(params, this.pbMessageClass));
    }
}
