package pl.lordator.android.privacy.internal.cmp;

import pl.lordator.android.privacy.AppSdk;

/**
 * Turns an SDK name token into the AppSdk asked of the page. The page knows each SDK by that token and
 * answers with it, so the mapping keeps the name.
 */
public class VendorsMapping {

    public AppSdk getMapping(String sdkNameToken) {
        return new AppSdk(sdkNameToken);
    }
}
