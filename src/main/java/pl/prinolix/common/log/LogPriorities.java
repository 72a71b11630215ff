/*
 * Converts lowercase severity names to android.util.Log priority ints, and those ints to Sentry
 * Event levels, so thresholds can be named and reported at a matching severity.
 */
package pl.prinolix.common.log;

import android.util.Log;

import io.sentry.event.Event;

public class LogPriorities {
    /**
     * Matching is exact and case-sensitive, so 'Warn' or 'verbose' reach the throw, and a null
     * name throws NullPointerException from the string switch.
     */
    public static int mapNameToPriority(String priorityName){
        switch (priorityName){
            case "debug":
                return Log.DEBUG;
            case "info":
                return Log.INFO;
            case "warn":
                return Log.WARN;
            case "error":
                return Log.ERROR;
            default:
                throw new IllegalArgumentException("Priority name not recognized!"+
                        "Possible priorities are debug, info, warn and error, while given was: "+priorityName);
        }
    }


    /**
     * VERBOSE and DEBUG collapse to DEBUG, and ASSERT to ERROR; a value such as 8 falls through to
     * the throw below.
     */
    public static Event.Level mapPriorityToLevel(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return Event.Level.DEBUG;
            case Log.DEBUG:
                return Event.Level.DEBUG;
            case Log.INFO:
                return Event.Level.INFO;
            case Log.WARN:
                return Event.Level.WARNING;
            case Log.ERROR:
                return Event.Level.ERROR;
            case Log.ASSERT:
                return Event.Level.ERROR;
        }
        throw new IllegalArgumentException("Unknown log priority! Expected values from 2 to 7, while given was " + priority);
    }
}
