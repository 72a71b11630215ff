/*
 * Decides whether a video pack may be played and adds message items to the shared playlist as it
 * goes. Geo-IP and mobile-device restrictions are hard failures that stop at the first one found.
 * A mobile network connection or adult content only adds a notice, and the method still returns
 * true.
 */
package pl.lordator.player.playlist;

import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.player.communication.NetworkInfo;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.message.AdultMessage;
import pl.lordator.player.message.GeoIpMessage;
import pl.lordator.player.message.MobileNetworkMessage;
import pl.lordator.player.message.MobileRestrictionMessage;

public class VideoPackVerifier {

    private final Playlist playlist;
    private final NetworkInfo networkInfo;
    private final PlayerConfig playerConfig;

    public VideoPackVerifier(Playlist playlist, NetworkInfo networkInfo, PlayerConfig playerConfig) {
        this.playlist = playlist;
        this.networkInfo = networkInfo;
        this.playerConfig = playerConfig;
    }

    public boolean isValid(VideoPack videoPack) {
        if (!videoPack.isGeoIP()) {
            playlist.add(new GeoIpMessage());
            return false;
        }

        if (!videoPack.getAllowedOnMobileDevices()) {
            playlist.add(new MobileRestrictionMessage());
            return false;
        }

        if (NetworkInfo.Type.MOBILE.equals(networkInfo.getType())) {
            playlist.add(new MobileNetworkMessage());
        }

        // The adult notice is skipped when keepWatching is set in the player config.
        if (!playerConfig.isKeepWatching() && videoPack.isAdult()) {
            playlist.add(new AdultMessage());
        }

        return true;
    }

}
