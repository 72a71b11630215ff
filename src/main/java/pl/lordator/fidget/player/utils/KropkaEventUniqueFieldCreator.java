package pl.lordator.fidget.player.utils;

import java.util.Calendar;
import java.util.Random;

/**
 * Utility class for creating unique event fields
 *
 */
public class KropkaEventUniqueFieldCreator {

    /**
     * Creates unique ipIv field for request
     *
     * @return unique ipIv field
     */
    public static String createIpIvParams() {
        // A new creator is built on each call, so calls share no state.
        return (new UniqueIpIvCreator()).create();
    }

    /**
     * Creates unique requestId field for request
     *
     * @return unique requestId field
     */
    public static String createRequestIdParams() {
        return (new UniqueRequestIdCreator()).create();
    }

    /**
     * Class which creates unique ip_iv fields
     */
    private static class UniqueIpIvCreator {

        /**
         * @return create unique ipIv value
         */
        public String create() {
            return createIpParams();
        }

        /**
         * Date parts are appended without zero padding, e.g. for 23 Jan 2015 12.13.56.123 returns
         * 2015 1 23 12 13 56 123 + 6 random digits
         *
         * @return unique ipIv field
         */
        private String createIpParams() {
            final Calendar calendar = Calendar.getInstance();
            // Calendar months start at 0, hence the +1. Parts are not padded, so the length varies
            // with the date.
            final StringBuilder sb = new StringBuilder()
                    .append(calendar.get(Calendar.YEAR))
                    .append(calendar.get(Calendar.MONTH) + 1)
                    .append(calendar.get(Calendar.DAY_OF_MONTH))
                    .append(calendar.get(Calendar.HOUR_OF_DAY))
                    .append(calendar.get(Calendar.MINUTE))
                    .append(calendar.get(Calendar.SECOND))
                    .append(calendar.get(Calendar.MILLISECOND))
                    .append(getRandomSevenDigitNumber());

            return sb.toString();
        }

        /**
         * @return a pseudo random unsigned 6 digit number
         */
        private int getRandomSevenDigitNumber() {
            //random select numbers from interval 100000 to 999999
            Random random = new Random();
            int range = 900000;

            // nextInt(900000) gives 0..899999, so the result is 100000..999999 and always has
            // exactly six digits.
            return random.nextInt(range) + 100000;
        }
    }

    /**
     * Class which creates unique request id fields
     */
    private static class UniqueRequestIdCreator {

        /**
         * 0x7FFFF is 524287, so the random part floors to at most 0x7FFFE and fits in five hex
         * digits.
         */
        private final int INITIAL_SEED = 0x7FFFF;
        private final int DIVIDER = 1000;
        private final int MINIMUM_LENGTH = 3;
        private final int MEDIUM_LENGTH = 5;
        private final int MAXIMUM_LENGTH = 8;

        public String create() {
            return createUniqueRequestId();
        }

        /**
         * @return unique requestId field
         */
        private String createUniqueRequestId() {
            // Yields 5 + 8 + 3 hex characters when no part is longer than its padding, e.g.
            // "0001a" + "54c1b3a0" + "07b".
            StringBuilder sb = new StringBuilder()
                    // 5 random hex digits
                    .append(decToHexString(Math.random() * INITIAL_SEED, MEDIUM_LENGTH))
                    // unix time of the epoch in hex (seconds)
                    .append(decToHexString(System.currentTimeMillis() / DIVIDER, MAXIMUM_LENGTH))
                    // milliseconds in hex
                    .append(decToHexString(System.currentTimeMillis() % DIVIDER, MINIMUM_LENGTH));

            return sb.toString();
        }

        private static String decToHexString(double decimal) {
            // Floors before the int cast. toHexString gives lowercase digits with no leading
            // zeros.
            return Integer.toHexString((int) Math.floor(decimal));
        }

        private static String decToHexString(double decimal, int paddedTo) {
            String padding = "0";
            String str = decToHexString(decimal);
            // Only left-pads with "0" and never truncates, e.g. 0x1a padded to 5 gives "0001a",
            // while a longer value is returned whole.
            int paddingRequired = paddedTo - str.length();

            while (paddingRequired > 0) {
                str = padding + str;
                paddingRequired--;
            }

            return str;
        }
    }
}
