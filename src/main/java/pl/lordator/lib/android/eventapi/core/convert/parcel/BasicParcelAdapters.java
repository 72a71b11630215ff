/*
 * Builds tagged parcel adapters for boxed primitives, strings and int or string arrays. Each
 * factory passes a class, an optional tag name and a write and read lambda to
 * TypedParcelAdapterBuilder. The overloads without arguments pass a null tag, so the class's
 * canonical name becomes the tag.
 */
package pl.lordator.lib.android.eventapi.core.convert.parcel;

public class BasicParcelAdapters {

    /* Integer */
    public static TypedParcelAdapter integer() {
        return integer(null);
    }

    /**
     * A null item never reaches the write lambda, because the builder's isInstance check rejects
     * null, so unboxing here cannot see null. A typeName such as "count" lets two Integer adapters
     * in one parcel be told apart.
     */
    public static TypedParcelAdapter integer(String typeName) {
        return TypedParcelAdapterBuilder.create(Integer.class, typeName,
                (out, integer) -> out.writeInt(integer),
                in -> in.readInt());
    }

    /* Boolean */
    public static TypedParcelAdapter bool() {
        return bool(null);
    }

    public static TypedParcelAdapter bool(String typeName) {
        // The boolean is stored as an int: true writes 1 and false writes 0. On read, any non-zero
        // value, for example 5, counts as true.
        return TypedParcelAdapterBuilder.create(Boolean.class, typeName,
                (out, bool) -> out.writeInt(bool ? 1 : 0),
                in -> in.readInt() != 0);
    }


    /* Float */
    public static TypedParcelAdapter floating() {
        return floating(null);
    }

    /* int[] */
    public static TypedParcelAdapter intArray() {
        // These array adapters have no tag overload, so their tag is always the canonical name,
        // "int[]" here.
        return TypedParcelAdapterBuilder.create(int[].class, null,
                (out, ints) -> out.writeIntArray(ints),
                in -> in.createIntArray());
    }

    /* String[] */
    public static TypedParcelAdapter stringArray() {
        return TypedParcelAdapterBuilder.create(String[].class, null,
                (out, strings) -> out.writeStringArray(strings),
                in -> in.createStringArray());
    }

    public static TypedParcelAdapter floating(String typeName) {
        return TypedParcelAdapterBuilder.create(Float.class, typeName,
                (out, aFloat) -> out.writeFloat(aFloat),
                in -> in.readFloat());
    }

    /* Double */
    public static TypedParcelAdapter doublePrecision() {
        return doublePrecision(null);
    }

    public static TypedParcelAdapter doublePrecision(String typeName) {
        return TypedParcelAdapterBuilder.create(Double.class, typeName,
                (out, aDouble) -> out.writeDouble(aDouble),
                in -> in.readDouble());
    }

    /* String */
    public static TypedParcelAdapter string() {
        return string(null);
    }

    public static TypedParcelAdapter string(String typeName) {
        return TypedParcelAdapterBuilder.create(String.class, typeName,
                (out, s) -> out.writeString(s),
                in -> in.readString());
    }

}
