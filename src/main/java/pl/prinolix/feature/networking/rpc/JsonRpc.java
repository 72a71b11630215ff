/*
 * Marks a service method as a JSON-RPC call. Runtime retention lets the converter read it from the
 * method's annotations.
 */
package pl.prinolix.feature.networking.rpc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsonRpc {

    String version() default "2.0";

    String method();

    /**
     * When false, the request gets no id.
     */
    boolean asRequest() default true;
}
