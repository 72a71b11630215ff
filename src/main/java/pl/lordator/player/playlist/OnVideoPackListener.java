package pl.lordator.player.playlist;

import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.player.playlist.item.MessageItem;

/**
 * Results of VideoPackProvider, on the UI thread. A failed fetch first shows its error message.
 */
public interface OnVideoPackListener {

    void onVideoPackProvided(VideoPack videoPack);

    void onVideoPackFailed();

    void onSubtitlesProvided(Subtitles subtitles);

    void showMessage(MessageItem message);
}
