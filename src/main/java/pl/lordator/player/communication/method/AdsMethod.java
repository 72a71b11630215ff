/*
 * Requests ads through the IMA SDK controller and reports the outcome asynchronously. execute only
 * starts the request. The callbacks registered in the constructor then deliver either the loaded
 * AdsManager through onResult or an ADS_ERROR through onFail.
 */
package pl.lordator.player.communication.method;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

import java.io.IOException;

import pl.lordator.player.ads.ImaSdkController;
import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.communication.input.AdsInput;

public class AdsMethod extends Method<AdsInput, AdsManager> implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener{
    private ImaSdkController imaSdkController;

    public AdsMethod(ImaSdkController imaSdkController) {
        this.imaSdkController = imaSdkController;
        // Registers this object as both the error listener and the loaded listener. Callbacks for
        // every later request come back to this instance.
        this.imaSdkController.init(this, this);
    }

    @Override
    protected AdsManager execute(AdsInput input) throws IOException {
        this.imaSdkController.requestAds(input.getVastUrl());
        // Null is returned because isAsync is true, so Method.execute never hands this value to
        // onResult. The real result arrives later in onAdsManagerLoaded.
        return null;
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        onResult(event.getAdsManager());
    }

    @Override
    public void onAdError(final AdErrorEvent adErrorEvent) {
        onFail(ErrorType.ADS_ERROR, adErrorEvent.getError().getMessage());
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
