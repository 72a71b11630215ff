package pl.lordator.player.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.UiThreadExecutor;

/**
 * The IMA ads loader of one session. Ads play through the given VideoAdPlayer in the ad
 * container; the content progress decides when ad breaks are due. IMA is used on the UI thread
 * only.
 */
public class ImaSdkController implements Releasable {

    private final ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
    private final UiThreadExecutor uiThreadExecutor = new UiThreadExecutor();
    private final ContentProgressProvider contentProgressProvider;
    private AdsLoader adsLoader;
    private AdErrorEvent.AdErrorListener errorListener;
    private AdsLoader.AdsLoadedListener loadedListener;

    public ImaSdkController(Context context, ViewGroup adContainer, VideoAdPlayer videoAdPlayer,
                            ContentProgressProvider contentProgressProvider) {
        this.contentProgressProvider = contentProgressProvider;
        AdDisplayContainer displayContainer = sdkFactory.createAdDisplayContainer();
        displayContainer.setAdContainer(adContainer);
        displayContainer.setPlayer(videoAdPlayer);
        adsLoader = sdkFactory.createAdsLoader(context, sdkFactory.createImaSdkSettings(), displayContainer);
    }

    /**
     * Each ad request brings its own listeners; they replace the previous ones, so an earlier
     * request is not told about later results.
     */
    public void init(AdErrorEvent.AdErrorListener errorListener, AdsLoader.AdsLoadedListener loadedListener) {
        if (adsLoader == null) {
            return;
        }
        if (this.errorListener != null) {
            adsLoader.removeAdErrorListener(this.errorListener);
            adsLoader.removeAdsLoadedListener(this.loadedListener);
        }
        this.errorListener = errorListener;
        this.loadedListener = loadedListener;
        adsLoader.addAdErrorListener(errorListener);
        adsLoader.addAdsLoadedListener(loadedListener);
    }

    /**
     * May be called from any thread.
     */
    public void requestAds(final String vastUrl) {
        uiThreadExecutor.execute(() -> {
            if (adsLoader != null) {
                AdsRequest request = sdkFactory.createAdsRequest();
                request.setAdTagUrl(vastUrl);
                request.setContentProgressProvider(contentProgressProvider);
                adsLoader.requestAds(request);
            }
        });
    }

    /**
     * The content ended, so a post-roll may play.
     */
    public void contentComplete() {
        if (adsLoader != null) {
            adsLoader.contentComplete();
        }
    }

    @Override
    public void release() {
        if (adsLoader != null && errorListener != null) {
            adsLoader.removeAdErrorListener(errorListener);
            adsLoader.removeAdsLoadedListener(loadedListener);
        }
        errorListener = null;
        loadedListener = null;
        adsLoader = null;
    }
}
