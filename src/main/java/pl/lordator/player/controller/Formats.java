/*
 * Holds a fixed set of stream formats and answers whether a given format is in it. A null format
 * is never supported.
 */
package pl.lordator.player.controller;

import java.util.Arrays;
import java.util.List;

import pl.lordator.player.playlist.FormatType;

/**
 * The stream formats a player controller can play.
 */
public class Formats {

    private final List<FormatType> formatTypes;

    public Formats(FormatType... formatTypes) {
        // A fixed-size list view backed by the array that was passed in.
        this.formatTypes = Arrays.asList(formatTypes);
    }

    public boolean isSupported(FormatType formatType) {
        return formatType != null && formatTypes.contains(formatType);
    }
}
