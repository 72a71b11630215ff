/*
 * Holds the target that map fills and returns; subclasses write into the protected object field.
 */
package pl.lordator.fidget.common.interpreters.mappers;

public abstract class ObjectMapper<O, T> {
    protected T object;

    public ObjectMapper(T object) {
        this.object = object;
    }

    public abstract T map(O object);
}
