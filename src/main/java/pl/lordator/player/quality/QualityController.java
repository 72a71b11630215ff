/*
 * Connects the toolbar's quality button to a selection dialog and restarts playback in the chosen
 * format. initialize runs for each playlist item: with fewer than two alternative formats it hides
 * the button; otherwise it stores the formats, registers itself as the toolbar's quality listener,
 * shows the button only for MOVIE items and finds the format now playing. A button click or show()
 * wraps the formats in a QualityDialog and hands it to the item executor. A pick rebuilds the
 * stored PlayerConfig and re-initialises the player, so setPlayerConfig must have been called
 * first; release drops the collaborators.
 */
package pl.lordator.player.quality;

import java.util.List;

import pl.lordator.fidget.player.model.video.VideoFormat;
import pl.lordator.player.Player;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.playlist.item.ItemExecutor;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.track.model.VideoType;
import pl.lordator.player.util.PlayerUtil;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;
import pl.lordator.player.view.toolbar.ToolbarController;

public class QualityController implements QualityDialog.OnQualityDialogListener, Releasable,
        Uninitializable, ToolbarController.OnQualityListener {

    private Player player;
    private ToolbarController toolbarController;
    private ItemExecutor itemExecutor;

    private QualityDialog qualityDialog;
    private List<VideoFormat> alternativeFormats;
    private VideoFormat selectedFormat;
    private PlayerConfig playerConfig;

    /**
     * Reached only through Builder; any collaborator left unset stays null and is checked where it
     * is used.
     */
    private QualityController(Builder builder) {
        this.player = builder.player;
        this.toolbarController = builder.toolbarController;
        this.itemExecutor = builder.itemExecutor;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void initialize(PlaylistItem playlistItem) {
        List<VideoFormat> formats = playlistItem.getAlternativeFormats();
        // A null list or a single format offers no choice, so the button is hidden and any open
        // dialog is dismissed.
        if (formats == null || formats.size() < 2) {
            uninitialize();
            return;
        }

        alternativeFormats = playlistItem.getAlternativeFormats();
        toolbarController.setOnQualityListener(this);
        // The listener is registered for every item with two or more formats, but the button is
        // visible only for MOVIE items.
        boolean showQualityButton = VideoType.MOVIE.equals(playlistItem.getVideoType());
        toolbarController.setQualityButtonVisibility(showQualityButton);

        // Reset per item so a match from the previous item cannot carry over; if nothing matches
        // it stays null and the dialog preselects no row.
        selectedFormat = null;
        if (formats != null) {
            for (VideoFormat format : formats) {
                // A format matches when its type string equals the item's format type as text and
                // its video bitrate equals the item's bitrate; the first match wins.
                boolean formatEquals = format.getType().equals(playlistItem.getFormatType().toString())
                        && format.getVideoBitrate() == playlistItem.getBitrate();
                if (formatEquals) {
                    selectedFormat = format;
                    break;
                }
            }
        }
    }

    @Override
    public void onQualityClicked() {
        if (itemExecutor != null) {
            qualityDialog = new QualityDialog(this, selectedFormat, alternativeFormats);
            itemExecutor.showMessage(qualityDialog);
        }
    }

    @Override
    public void onQualityChanged(VideoFormat videoFormat) {
        if (playerConfig != null && player != null) {
            // Copies the current config for the same video id and overrides it to resume at the
            // present main stream time, start playing, keep watching, skip the bumper and use the
            // picked format.
            final PlayerConfig newPlayerOptions = new PlayerConfig.Builder(playerConfig, playerConfig.getVideoId())
                    .withSeek(player.getMainStreamTime())
                    .withAutoplay(true)
                    .withKeepWatching(true)
                    .withSkipBumper(true)
                    .withVideoFormat(videoFormat)
                    .build();
            // Playback restarts through a full re-initialisation rather than a switch within the
            // running stream.
            player.initialize(newPlayerOptions);
        }
    }

    public void show() {
        if (itemExecutor != null) {
            qualityDialog = new QualityDialog(this, selectedFormat, alternativeFormats);
            itemExecutor.showMessage(qualityDialog);
        }
    }

    @Override
    public void uninitialize() {
        PlayerUtil.uninitialize(qualityDialog);

        if (toolbarController != null) {
            toolbarController.setQualityButtonVisibility(false);
        }

        // selectedFormat is left as is; the next initialize resets it.
        this.alternativeFormats = null;
    }

    @Override
    public void release() {
        // With these null, later clicks and quality changes fall through their null checks and do
        // nothing.
        player = null;
        toolbarController = null;
        itemExecutor = null;
        if (alternativeFormats != null) {
            alternativeFormats.clear();
            alternativeFormats = null;
        }
    }

    /**
     * Fields are package-visible and read directly by the private constructor.
     */
    public static class Builder {
        Player player;
        ToolbarController toolbarController;
        ItemExecutor itemExecutor;

        public Builder withPlayer(Player player) {
            this.player = player;
            return this;
        }

        public Builder withToolbarController(ToolbarController toolbarController) {
            this.toolbarController = toolbarController;
            return this;
        }

        public Builder withItemExecutor(ItemExecutor itemExecutor) {
            this.itemExecutor = itemExecutor;
            return this;
        }

        public QualityController build() {
            return new QualityController(this);
        }
    }
}
