/*
 * Builds DFP VAST URLs for one pack with a VastUrlCreator.DfpBuilder made by VastDfpCreator, and
 * compares one URL in full. The same pack and builder serve all three calls. This also shows that
 * a call leaves the pack's tags as they were, so repeated breaks get equal keyword lists.
 */
package pl.lordator.fidget.player.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.junit.Test;

import pl.lordator.fidget.player.container.VideoPlayList;
import pl.lordator.fidget.player.creator.VastDfpCreator;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.enums.VideoRating;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.fidget.player.providers.model.VodInfo;

/**
 * J7 the DFP VAST URL, built as AdsInput builds it for each ad break.
 */
public class VastUrlCreatorTest {

    @Test
    public void buildsTheDfpVastUrlForEachAdBreak() {
        // A single wideo clip of length 600, from which the URL's lgt=LONG is derived.
        VideoClip wideo = new VideoClip();
        wideo.setLength(600);
        VideoPlayList playList = new VideoPlayList();
        playList.setVideoClips(new LinkedHashMap<VideoClipType, VideoClip>());
        playList.getVideoClips().put(VideoClipType.WIDEO, wideo);
        VideoPack pack = new VideoPack();
        pack.setVideoPlayList(playList);
        // In kwrds the tags are upper-cased with Polish letters folded, so Łódź becomes LODZ.
        // dziecko also appears in the ad unit path as area_dziecko.
        pack.setTags(new ArrayList<>(Arrays.asList("Łódź", "dziecko")));
        pack.setOidCkmMedia("1234");
        // ab-cd is sent as vid=abcd, with the dash dropped.
        pack.setUUID("ab-cd");
        pack.setRating(VideoRating.RATING_12);
        // Big Src becomes vcp=BIG_SRC: the space turns into an underscore and the name is
        // upper-cased.
        pack.setSourceName("Big Src");
        VastUrlCreator.DfpBuilder builder = new VastUrlCreator.DfpBuilder(VastDfpCreator.create("99", "7", "site", "area",
                "slot", Collections.singletonList("ct1"), "http://d.example/x", "1.0"));

        // Pre-roll, with personalised ads refused (restricted data processing).
        String preRoll = builder.getVastUrlForDfp(pack, true, true);

        // cust_params is percent-encoded as one value (%3D is =, %26 is &, %2C is a comma), and
        // the custom tag ct1 comes last in kwrds.
        assertEquals("http://pubads.g.doubleclick.net/gampad/ads?npa=1&ad_rule=1&env=vp&sz=640x480"
                + "&iu=/99/site/area_dziecko/slot&impl=s&gdfp_req=1&output=xml_vast3&unviewed_position_start=1"
                + "&description_url=http://d.example/x&cmsid=7&vid=abcd"
                + "&cust_params=slot%3Dslot%26lgt%3DLONG%26vci%3D1234%26adl%3D0%26kwrds%3DLODZ%2CDZIECKO%2CCT1"
                + "%26rat%3Drating_12%26vcp%3DBIG_SRC%26ver%3D1.0", preRoll);
        // A mid-roll gets the same URL: the custom tags are not added to the pack's own tags.
        assertEquals(preRoll.replace("npa=1", "npa=0"), builder.getVastUrlForDfp(pack, true, false));
        assertEquals(Arrays.asList("Łódź", "dziecko"), pack.getTags());

        // VodInfo puts its keyword k before the custom tag and adds its title, series and number
        // as vmov, vser and vodc, with the title formatted like the source name.
        String withVod = builder.getVastUrlForDfp(pack, new VodInfo("Pan Tadeusz", "Epos", "2", Collections.singletonList("k")),
                true, false);
        assertTrue(withVod, withVod.contains("kwrds%3DLODZ%2CDZIECKO%2CK%2CCT1")
                && withVod.contains("vmov%3DPAN_TADEUSZ%26vser%3DEPOS%26vodc%3D2"));
    }
}
