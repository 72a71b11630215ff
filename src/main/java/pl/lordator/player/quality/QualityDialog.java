/*
 * Shows a single-choice AlertDialog of quality labels and passes the picked format to a listener.
 * show builds the dialog through the inner QualityBaseDialog, which reads the outer list, picks a
 * label set from the count of fixed-bitrate formats, preselects the row of the current format and
 * registers the outer object as click handler. onClick turns the clicked row back into a format,
 * notifies only when it differs from the current one and always dismisses. uninitialize closes a
 * dialog that is still showing.
 */
package pl.lordator.player.quality;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pl.lordator.fidget.player.model.video.VideoFormat;
import pl.lordator.player.R;
import pl.lordator.player.playlist.item.MessageExecutor;
import pl.lordator.player.playlist.item.MessageItem;
import pl.lordator.player.util.Uninitializable;

public class QualityDialog extends MessageItem implements DialogInterface.OnClickListener, Uninitializable {

    private OnQualityDialogListener listener;

    private List<VideoFormat> videoFormats;
    private VideoFormat selectedFormat;
    private AlertDialog alertDialog;

    public QualityDialog(OnQualityDialogListener listener, VideoFormat selectedFormat, List<VideoFormat> videoFormats) {
        this.listener = listener;
        this.videoFormats = videoFormats;
        this.selectedFormat = selectedFormat;
    }

    @Override
    public void show(Activity activity, MessageExecutor messageExecutor) {
        alertDialog = new QualityBaseDialog(activity)
                .withVideoFormats(activity, getPositionForVideoFormat(selectedFormat))
                .withTitle(R.string.player_quality)
                .withNegativeButton(R.string.player_cancel)
                .create();

        alertDialog.show();
    }

    /**
     * Uses equals through indexOf; it returns -1 when the format is null or absent, which leaves
     * no row checked.
     */
    public int getPositionForVideoFormat(VideoFormat videoFormat) {
        return videoFormats.indexOf(videoFormat);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // The row index is used directly as a list index, so the list must be ordered as the
            // labels are: adaptive first, then fixed formats.
            VideoFormat format = videoFormats.get(which);
            if (!format.equals(selectedFormat)) {
                listener.onQualityChanged(format);
            }
        }
        // Dismissed whether or not the listener was told, including when the same format is picked
        // again.
        dialog.dismiss();
    }

    public void dismiss() {
        // alertDialog is null until show has run, so dismissing before that does nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void uninitialize() {
        dismiss();
    }

    public interface OnQualityDialogListener {
        void onQualityChanged(VideoFormat videoFormat);
    }

    public class QualityBaseDialog extends MessageItem.Dialog {
        public QualityBaseDialog(Activity activity) {
            super(activity, R.style.AppCompatAlertDialogStyle);
        }

        public QualityBaseDialog withVideoFormats(Context context, int selectedPosition) {
            // Only the first element is checked, so an adaptive format is recognised only at index
            // 0.
            boolean hasAdaptive = videoFormats != null && !videoFormats.isEmpty() && videoFormats.get(0).isVideoBitrateModeIsAdaptive();
            // Example: four formats with an adaptive one first leave three fixed ones, giving
            // auto, high, medium and low.
            int numberOfFixedBitrate = videoFormats.size() - (hasAdaptive ? 1 : 0);
            String[] options;
            if (numberOfFixedBitrate >= 3) {
                // Three or more profiles: options (auto, high, medium, low).
                options = buildOptionLabels(context, hasAdaptive, R.string.player_high, R.string.player_medium, R.string.player_low);
            } else if (numberOfFixedBitrate == 2) {
                // Two profiles and options (auto, high, low).
                options = buildOptionLabels(context, hasAdaptive, R.string.player_high, R.string.player_low);
            } else {
                // One profile and options (auto, medium)
                options = buildOptionLabels(context, hasAdaptive, R.string.player_medium);
            }

            // QualityDialog.this receives the row clicks; a selectedPosition of -1 leaves every
            // row unchecked.
            getDialogBuilder().setSingleChoiceItems(options, selectedPosition, QualityDialog.this);
            return this;
        }
    }

    /**
     * Returns labels as a String array whose positions are the row indexes later passed to
     * onClick.
     */
    private static String[] buildOptionLabels(Context context, boolean includeAuto, @StringRes int... optionResourceIds) {
        // The options keep the order in which they are added (auto first, then the given ones).
        Set<String> options = new LinkedHashSet<>();
        if (includeAuto) {
            options.add(context.getString(R.string.player_adaptive));
        }
        for (@StringRes int id : optionResourceIds) {
            options.add(context.getString(id));
        }
        return options.toArray(new String[options.size()]);
    }
}
