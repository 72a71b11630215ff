/*
 * Turns a method's body value into a JSON-RPC request by wrapping it with a fixed method, version
 * and id. The delegate converter then writes that envelope.
 */
package pl.prinolix.feature.networking.rpc;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.RequestBody;

import pl.prinolix.feature.networking.RpcRequest;

import retrofit2.Converter;

public class RpcRequestBodyConverter<T> implements Converter<T, RequestBody> {


    private final String method;
    private final String id;
    private final Converter<RpcRequest, RequestBody> delegate;
    private final String version;

    public RpcRequestBodyConverter(String method, @Nullable String id, String version, Converter<RpcRequest, RequestBody> delegate) {
        this.method = method;
        // The id may be null; in that case every request built by this converter carries a null
        // id.
        this.id = id;
        this.delegate = delegate;
        this.version = version;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return delegate.convert(RpcRequest.create(version, method, value, id));
    }
}
