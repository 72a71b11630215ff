/*
 * Player platforms whose toString gives the lower-case wire value, so IOS prints "ios" while
 * name() still returns "IOS".
 */
package pl.lordator.fidget.player.events.enums;

public enum FidgetPlayerType {
    ANDROID("android"),
    IOS("ios");

    private final String name;

    @Override
    public final String toString() {
        return this.name;
    }

    FidgetPlayerType(String name) {
        this.name = name;
    }
}
