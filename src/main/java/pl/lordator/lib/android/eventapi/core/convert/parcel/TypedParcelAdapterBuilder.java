/*
 * Turns a class, an optional tag and two lambdas into a TypedParcelAdapter. toParcel writes the
 * tag and then the value, and fromParcel only calls the read lambda when the given tag equals its
 * own. Both methods report failure through their false or null result and do not throw.
 */
package pl.lordator.lib.android.eventapi.core.convert.parcel;

import android.os.Parcel;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import javax.annotation.Nullable;

public class TypedParcelAdapterBuilder {
    public static  <T> TypedParcelAdapter create(Class<T> klass,
                                               @Nullable String typeName,
                                               BiConsumer<Parcel, T> toParcel,
                                               Function<Parcel, T> fromParcel) {
        return new TypedParcelAdapter() {
            String typeName() {
                // If no tag is given, the tag is the class's canonical name, for example
                // "java.lang.Integer".
                return null != typeName ? typeName : klass.getCanonicalName();
            }

            @Override
            public boolean toParcel(Parcel parcel, Object item) {
                try {
                    // isInstance is false for null and for other types, so in those cases nothing
                    // is written and false tells the caller to try another adapter.
                    if (klass.isInstance(item)) {
                        parcel.writeString(typeName());
                        toParcel.accept(parcel, klass.cast(item));
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            @Nullable
            @Override
            public Object fromParcel(String typeName, Parcel in) {
                try {
                    // Inside this method, typeName is the parameter read from the parcel, so the
                    // builder's stored tag is reached through the typeName() method.
                    if (typeName().equals(typeName)) {
                        return fromParcel.apply(in);
                    } else return null;
                } catch (Exception e) {
                    return null;
                }
            }
        };
    }
}
