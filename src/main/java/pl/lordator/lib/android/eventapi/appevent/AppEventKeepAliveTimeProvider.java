/*
 * Computes timer delays from elapsed session time: sampling every 1, 2, 3 or 8 seconds as the
 * session ages, and flushing at fixed marks for the first 200 seconds, then every minute until 900
 * seconds, then every five minutes.
 */
package pl.lordator.lib.android.eventapi.appevent;

public class AppEventKeepAliveTimeProvider {

    public static long getTime(long startedTime) {
        long actualTime = System.currentTimeMillis() - startedTime;
        if (actualTime < 6000) return 1000;
        if (actualTime < 14_000) return 2000;
        if (actualTime < 50_000) return 3000;
        return 8000;
    }

    public static long getTimeToSendToServer(final long startedTime) {
        final long actualTime = System.currentTimeMillis() - startedTime;
        final int threeMinutes = 200_000;
        final int fifteenMinutes = 900_000;

        if (actualTime < threeMinutes) {
            return getTimeToServer(actualTime);
        }
        if (actualTime < fifteenMinutes) {
            return 60000; //send every minute
        }
        return 300000; //send every 5 minutes
    }

    /**
     * Returns the gap to the first mark past actualTime; e.g. 7_000 gives 10_000 - 7_000 = 3_000.
     * Callers pass less than 200_000, so the result stays positive.
     */
    private static long getTimeToServer(final long actualTime){
        final int[] collectorTimes = new int[]{5,10,20,30,60,100,140,184,200};

        int nextTime = 0;
        for (int seconds : collectorTimes){
            nextTime = 1000 * seconds;
            if (actualTime < nextTime) {
                break;
            }
        }

        return nextTime - actualTime;
    }

    public static long getRoundedTime(final long actualTime) {
        return (actualTime / 1000) * 1000;
    }

}
