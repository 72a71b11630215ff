/*
 * An immutable value built from the three strings of one page callback. Nulls are kept as they
 * arrive.
 */
package pl.lordator.android.privacy.internal;

/**
 * The consent strings the CMP page gives: publisher, ad-provider and IAB EU consent.
 */
public class ConsentData {

    private final String pubConsent;
    private final String adpConsent;
    private final String euConsent;

    public ConsentData(String pubConsent, String adpConsent, String euConsent) {
        this.pubConsent = pubConsent;
        this.adpConsent = adpConsent;
        this.euConsent = euConsent;
    }

    public String getPubConsent() {
        return pubConsent;
    }

    public String getAdpConsent() {
        return adpConsent;
    }

    public String getEuConsent() {
        return euConsent;
    }

    @Override
    public String toString() {
        // Prints all three strings in full, with any null shown as "null".
        return "ConsentData{pub=" + pubConsent + ", adp=" + adpConsent + ", eu=" + euConsent + "}";
    }
}
