/*
 * Parses "HH:mm:ss,SSS" subtitle timestamps with one shared formatter set to UTC, so
 * "00:00:01,500" yields a Date whose getTime() is 1500.
 */
package pl.lordator.fidget.player.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SubtitlesTimeFormat {

    private static final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss,SSS");

    public static Date parse(String str) throws ParseException {
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.parse(str);
    }
}
