/*
 * Parses SubRip-style subtitle text into Subtitle entries and adds them to a Subtitles container.
 * readFromBR calls parse again and again on the same reader, and each parse call consumes one
 * block: a number line, a "start --> end" line, then text lines up to a blank line. The end of
 * input is signalled by an EOFException from parse, which readFromBR treats as normal completion
 * and answers with the filled container. Other I/O failures are wrapped in
 * SubtitlesReaderException.
 */
package pl.lordator.fidget.player.utils;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.exception.InvalidSubtitlesException;
import pl.lordator.fidget.player.exception.SubtitlesReaderException;
import pl.lordator.fidget.player.model.Subtitle;

public final class SubtitlesReader {

    public static Subtitles readFromBR(Subtitles subtitles, BufferedReader br) throws InvalidSubtitlesException, SubtitlesReaderException {

        try {
            // The loop has no exit condition of its own and ends only through an exception from
            // parse, normally the EOFException raised once the reader returns null. A null result
            // means only blank lines remained and the reader is exhausted, so the next pass hits
            // that EOFException.
            while (true) {
                Subtitle subtitle = parse(br);
                if (subtitle != null) {
                    subtitles.add(subtitle);
                }
            }
        } catch (EOFException e) {
            return subtitles;
        } catch (IOException ex) {
            throw new SubtitlesReaderException(ex);
        }

    }

    public static Subtitle parse(BufferedReader br) throws IOException, EOFException {
        String line = br.readLine();
        if (line != null && line.contains("\uFEFF")) {
            line = line.replaceAll("\uFEFF", "");
        }
        if (line == null) {
            throw new EOFException();
        }
        int no = 0;
        try {
            no = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            // consume the rest of the input; only trailing empty lines are accepted
            boolean skip = true;
            String rest = line;
            // skip stays true only while every line seen, starting with the unparsable one, is
            // empty, and the first non-empty line turns it false for good. So "" then "" returns
            // null, while "" then "x" throws with the empty line in the message. Either way the
            // reader is read to its end.
            while (rest != null) {
                if (skip && rest.length() == 0) {
                    skip = true;
                } else {
                    skip = false;
                }
                rest = br.readLine();
            }
            if (skip) {
                return null;
            } else {
                throw new InvalidSubtitlesException(line + " has an invalid subtitle number");
            }
        }
        line = br.readLine();

        if (line == null) {
            throw new InvalidSubtitlesException("Start time and end time information is not present");
        }

        // "00:00:01,000 --> 00:00:04,500" splits into two parts, while a line without the spaced
        // arrow, or with it twice, fails the length check below.
        String[] times = line.split(" --> ");

        if (times.length != 2) {
            throw new InvalidSubtitlesException(line + " needs to be seperated with  --> ");
        }
        Date start, end;

        try {
            start = SubtitlesTimeFormat.parse(times[0]);
        } catch (ParseException e) {
            throw new InvalidSubtitlesException(times[0] + " has an invalid time format");
        }

        try {
            end = SubtitlesTimeFormat.parse(times[1]);
        } catch (ParseException e) {
            throw new InvalidSubtitlesException(times[1] + " has an invalid time format");
        }
        List<String> subLines = new ArrayList<String>();
        // Text lines are collected up to the first line that is empty after trimming. That blank
        // line is consumed here, so the next parse call starts at the following block's number
        // line.
        while ((line = br.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                subLines.add(line);
            } else {
                break;
            }
        }
        if (subLines.size() == 0) {
            throw new InvalidSubtitlesException("Missing subtitle text information");
        }
        // Because the times are parsed in UTC, getTime() gives milliseconds from midnight, e.g.
        // 1000 and 4500 for the example above.
        return new Subtitle(no, start.getTime(), end.getTime(), subLines);
    }
}
