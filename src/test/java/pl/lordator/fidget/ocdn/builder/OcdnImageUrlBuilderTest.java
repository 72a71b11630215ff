package pl.lordator.fidget.ocdn.builder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pl.lordator.fidget.ocdn.enums.ImageSize;

/**
 * J8 the OCDN image URL for a size and format.
 */
public class OcdnImageUrlBuilderTest {

    @Test
    public void buildsTheImageUrlForASizeAndFormat() {
        assertEquals("http://img.example/_m/abc,35,1.jpg", new OcdnImageUrlBuilder("abc.JPG").withSize(ImageSize._640PX).build());
        // Without an extension, and with an unknown one, the format is PNG.
        assertEquals("http://img.example/_m/logo,0,1.png", new OcdnImageUrlBuilder("logo").withSize(ImageSize.DEFAULT).build());
        assertEquals("http://img.example/_m/x,3,1.png", new OcdnImageUrlBuilder("x.tiff").withSize(ImageSize._100PX).build());
    }
}
