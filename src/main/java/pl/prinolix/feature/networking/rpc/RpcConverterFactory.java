/*
 * Wraps the body of each method marked with JsonRpc in an RpcRequest envelope. Unmarked methods,
 * and all responses, are left to the next converter factory in Retrofit.
 */
package pl.prinolix.feature.networking.rpc;

import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pl.prinolix.feature.networking.AnnotationExtractor;
import pl.prinolix.feature.networking.RpcRequest;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RpcConverterFactory extends Converter.Factory {


    private final RequestIdFactory requestIdFactory;

    public RpcConverterFactory(RequestIdFactory requestIdFactory) {
        this.requestIdFactory = requestIdFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        JsonRpc rpcMethod = new AnnotationExtractor<>(JsonRpc.class).extract(methodAnnotations);
        if (rpcMethod != null) {
            // Asks for the next converter that can write RpcRequest parameterized with the body
            // type, so writing the envelope is left to that converter.
            final Converter<RpcRequest, RequestBody> delegate = retrofit.nextRequestBodyConverter(
                    this,
                    Types.newParameterizedType(RpcRequest.class, type),
                    parameterAnnotations,
                    methodAnnotations);
            // The id is drawn once, when this converter is created, and is stored in it. If
            // asRequest is false, the id stays null.
            return new RpcRequestBodyConverter<>(rpcMethod.method(),
                    rpcMethod.asRequest() ? requestIdFactory.get() : null,
                    rpcMethod.version(),
                    delegate);
        }
        // Returning null lets Retrofit try the later factories for this body.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Responses are not unwrapped here: the declared type is passed on unchanged.
        return retrofit.nextResponseBodyConverter(this, type, annotations);
    }
}
