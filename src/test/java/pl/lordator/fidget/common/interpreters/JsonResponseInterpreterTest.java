package pl.lordator.fidget.common.interpreters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

import pl.lordator.fidget.common.communication.ByteResponse;
import pl.lordator.fidget.common.helperClasses.FidgetError;
import pl.lordator.fidget.common.json.Json;
import pl.lordator.fidget.common.json.objectmodel.JsonArray;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.common.utils.FidgetUtils;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.interpreters.RelatedVideoResponseInterpreter;
import pl.lordator.fidget.player.interpreters.SubtitlesResponseInterpreter;
import pl.lordator.fidget.player.interpreters.VideoPackResponseInterpreter;
import pl.lordator.fidget.player.model.video.VideoPack;

/**
 * The rules the answers of the JSON jobs rest on: bodies that don't parse, answers without a
 * result, missing and mistyped fields, and the JSON text itself.
 */
public class JsonResponseInterpreterTest {

    private static ByteResponse body(String text) {
        ByteResponse response = new ByteResponse();
        response.setBytes(text.replace('\'', '"').getBytes(FidgetUtils.UTF_8));
        return response;
    }

    private static FidgetError packError(String text) {
        return new VideoPackResponseInterpreter().interpretedResponse(body(text)).getError();
    }

    @Test
    public void turnsUnparseableBodiesAndAnswersWithoutAResultIntoErrors() {
        assertTrue(packError("<html>busy</html>").isParserError());
        assertTrue(packError("[{'result':{}}]").isParserError());
        assertTrue(packError("{'result':{'a':'unterminated}}").isParserError());
        assertTrue(packError("{'id':'1'}").isNoDataError());
        // A code given as text is taken as it is.
        FidgetError error = packError("{'error':{'code':'9001'}}");
        assertTrue(error.isConnectionError());
        assertNull(error.getMessage());
        assertTrue(new SubtitlesResponseInterpreter().interpretedResponse(body("x\nnot srt")).getError().isParserError());
    }

    @Test
    public void strictGettersRefuseMissingOrMistypedFieldsWhileOptionalOnesDefault() {
        String pack = "{'result':{'playlist':[{'format':'wideo','length':'600'}],'formats':{},"
                + "'license':{'allowedDevices':[],'source':{'providerLogo':{}}},'meta':{'tags':[]},'config':{'namespaceMeta':{}}}}";
        VideoPack lenient = new VideoPackResponseInterpreter().interpretedResponse(body(pack));
        // A length given as text reads as the default 0; absent cue points give an empty list.
        assertEquals(0, lenient.getVideoPlayList().getVideoClips().get(VideoClipType.WIDEO).getLength());
        assertTrue(lenient.getCuePoints().isEmpty());

        for (String broken : new String[]{pack.replace("'playlist':[", "'playlist':{'x':[").replace("}],'formats'", "}]},'formats'"),
                pack.replace("'meta':{'tags':[]},", "")}) {
            try {
                new VideoPackResponseInterpreter().interpretedResponse(body(broken));
                fail(broken);
            } catch (IllegalStateException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains("playlist") || expected.getMessage().contains("meta"));
            }
        }
        // A result that is an array holds no data field and gives an empty list.
        assertEquals(0, new RelatedVideoResponseInterpreter().interpretedResponse(body("{'result':[]}")).size());
    }

    @Test
    public void jsonTextKeepsOrderEscapesAndNestedTypes() throws Exception {
        JsonObject object = new JsonObject().add("z", "a\"b\\c\nd Ł").add("a", new JsonArray().add(null).add(true).add(-1.5))
                .add("n", 42);
        String text = object.toString();
        assertEquals("{\"z\":\"a\\\"b\\\\c\\u000ad Ł\",\"a\":[null,true,-1.5],\"n\":42}", text);

        JsonObject parsed = Json.parseObject(new StringReader(text.replace("Ł", "\\u0141")));
        assertEquals(text, parsed.toString());
        assertEquals("a", parsed.getName(1));
        assertEquals(42, parsed.getInt("n"));
        assertNull(parsed.getJsonArray("a").getString(0));
    }
}
