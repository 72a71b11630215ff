/*
 * Narrows a list of formats to at most one adaptive format plus up to three fixed-resolution ones,
 * highest resolution first. The caller's list is sorted in place by descending vertical
 * resolution, then the first adaptive format and all non-adaptive formats with a positive
 * resolution are picked out. More than three fixed formats are reduced to the highest, middle and
 * lowest. When neither kind is present, the first format typed mpd_live or hls_live, in any letter
 * case, is returned instead, so the result can also be empty.
 */
package pl.lordator.player.quality;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.lordator.fidget.player.model.video.VideoFormat;

public class VideoFormatsFilter {

    public VideoFormatsFilter() {}

    public List<VideoFormat> filterList(List<VideoFormat> videoFormats) {
        List<VideoFormat> filteredVideoFormats = new ArrayList<>();
        if (videoFormats == null || videoFormats.isEmpty()) {
            return filteredVideoFormats;
        } else {
            // Sorting the input itself, not a copy, changes the order the caller sees.
            Collections.sort(videoFormats, new VerticalResolutionComparator());
        }

        // Because the list is already sorted, this is the adaptive format with the highest
        // resolution.
        VideoFormat videoFormatAdaptive = findAdaptiveFormat(videoFormats);
        List<VideoFormat> videoFormatsFixed = findFixedFormats(videoFormats);

        if (videoFormatAdaptive != null) {
            filteredVideoFormats.add(videoFormatAdaptive);
        }

        // Five fixed formats 1080, 720, 576, 480 and 360 keep indexes 0, 2 and 4, giving 1080, 576
        // and 360; four formats keep indexes 0, 2 and 3.
        if (videoFormatsFixed.size() > 3) {
            List<VideoFormat> thireVideoFormatsFixed = new ArrayList<>();
            int videoFormatsFixedListSize = videoFormatsFixed.size();
            thireVideoFormatsFixed.add(videoFormatsFixed.get(0));
            thireVideoFormatsFixed.add(videoFormatsFixed.get(videoFormatsFixedListSize / 2));
            thireVideoFormatsFixed.add(videoFormatsFixed.get(videoFormatsFixedListSize - 1));
            videoFormatsFixed = thireVideoFormatsFixed;
        }
        filteredVideoFormats.addAll(videoFormatsFixed);

        // The live fallback is used only when no adaptive or fixed format survived.
        if (filteredVideoFormats.isEmpty()) {
            VideoFormat videoFormatLive = findLiveFormat(videoFormats);
            if (videoFormatLive != null) {
                filteredVideoFormats.add(videoFormatLive);
            }
        }

        return filteredVideoFormats;
    }

    private static VideoFormat findAdaptiveFormat(List<VideoFormat> videoFormats) {
        for (VideoFormat format : videoFormats) {
            if (format.isVideoBitrateModeIsAdaptive()) {
                return format;
            }
        }
        return null;
    }

    private static List<VideoFormat> findFixedFormats(List<VideoFormat> videoFormats) {
        List<VideoFormat> filteredFormats = new ArrayList<>();
        for (VideoFormat format : videoFormats) {
            // Formats with zero or negative resolution are left out of the fixed set.
            if (!format.isVideoBitrateModeIsAdaptive() && format.getVerticalResolution() > 0.0) {
                filteredFormats.add(format);
            }
        }
        return filteredFormats;
    }

    private static VideoFormat findLiveFormat(List<VideoFormat> videoFormats) {
        for (VideoFormat format : videoFormats) {
            if ("mpd_live".equalsIgnoreCase(format.getType())) {
                return format;
            } else if ("hls_live".equalsIgnoreCase(format.getType())) {
                return format;
            }
        }
        return null;
    }

    private final class VerticalResolutionComparator implements Comparator<VideoFormat> {
        @Override
        public final int compare(VideoFormat lhs, VideoFormat rhs) {
            // Arguments are swapped for descending order: comparing 720 with 1080 gives a positive
            // value, so 1080 sorts first.
            return Double.compare(rhs.getVerticalResolution(), lhs.getVerticalResolution());
        }
    }
}
