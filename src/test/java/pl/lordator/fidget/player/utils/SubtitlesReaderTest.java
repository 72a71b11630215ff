/*
 * Feeds an SRT text that starts with a byte order mark through SubtitlesReader.readFromBR into an
 * empty Subtitles, then looks up cues by time in milliseconds. 1500 hits the first cue's start,
 * and its two text lines stay separate. 6000 hits the second cue's end. 4000, between the cues,
 * and 7000, after the last, find nothing.
 */
package pl.lordator.fidget.player.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;

import pl.lordator.fidget.player.container.Subtitles;

public class SubtitlesReaderTest {

    @Test
    public void readsSrtAndFindsTheCueShownAtATime() throws Exception {
        String srt = "\uFEFF1\n00:00:01,500 --> 00:00:03,000\nHello\nworld\n\n"
                + "2\n00:00:05,000 --> 00:00:06,000\nBye\n\n";
        Subtitles subtitles = SubtitlesReader.readFromBR(new Subtitles(), new BufferedReader(new StringReader(srt)));

        assertEquals(2, subtitles.size());
        assertEquals(Arrays.asList("Hello", "world"), subtitles.getCurrentSubtitlesForTime(1500).getText());
        assertEquals(2, subtitles.getCurrentSubtitlesForTime(6000).getNumber());
        assertNull(subtitles.getCurrentSubtitlesForTime(4000));
        assertNull(subtitles.getCurrentSubtitlesForTime(7000));
    }
}
