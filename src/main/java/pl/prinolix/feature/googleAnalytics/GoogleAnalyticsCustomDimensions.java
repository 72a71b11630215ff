/*
 * Pairs each constant with a fixed integer returned by value(). The integers rise with declaration
 * order but skip numbers; for example, codePush is 2 and license is 4. So ordinal() cannot stand
 * in for value().
 */
package pl.prinolix.feature.googleAnalytics;

public enum GoogleAnalyticsCustomDimensions {

    permission(1),
    codePush(2),
    license(4),
    dv(5),
    contentType(6),
    uuid(7),
    appVersion(11),
    screenTitle(15),
    numberOfCharacters(16),
    numberOfCategories(17),
    numberOfLists(18),
    userHash(24),
    loggedIn(25),
    timestamp(26),
    productName(31),
    productCategory(32),
    paymentMethod(34),
    transactionId(35),
    price(36),
    minimalPrice(37),
    ecommerceStep(38),
    referrerUrl(39),
    referrerType(40);

    int value;

    GoogleAnalyticsCustomDimensions(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
