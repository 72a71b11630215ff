/*
 * Integer codes for the connected (3) and not connected (1) cast states; the presenter posts the
 * connected code on the event bus.
 */
package pl.prinolix.feature.chromeCast;

public enum ChromeCastStates {
    GCKCastStateConnected(3),
    GCKCastStateNotConnected(1);

    int value;

    ChromeCastStates(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
