/*
 * Assembles an image URL from an id, a size and a format through a small chained builder. The
 * constructor may take the format from an extension in the id, withSize replaces the size, and
 * build formats all three into a fixed pattern.
 */
package pl.lordator.fidget.ocdn.builder;

import org.jetbrains.annotations.NotNull;

import pl.lordator.fidget.ocdn.enums.ImageFormat;
import pl.lordator.fidget.ocdn.enums.ImageSize;

public class OcdnImageUrlBuilder {

  private static char DOT = '.';
  private final static String prefix = "http://img.example";
  private final static String additionalParams = "/_m/%s,%s,1.%s";
  private final static ImageSize DEFAULT_IMAGE_SIZE = ImageSize.DEFAULT;
  private final static ImageFormat DEFAULT_IMAGE_FORMAT = ImageFormat.PNG;
  private ImageFormat imageFormat = DEFAULT_IMAGE_FORMAT;
  private ImageSize imageSize = DEFAULT_IMAGE_SIZE;
  private String imageId;

  public OcdnImageUrlBuilder(String imageId) {
    // The id is cut at its first dot and the rest becomes the extension, e.g. "a.b.png" gives id
    // "a" and extension "b.png".
    if (imageId != null && imageId.contains(String.valueOf(DOT))) {
      this.imageId = imageId.substring(0, imageId.indexOf(DOT));
      imageFormat = ImageFormat.getByExtension(getStringImageExtension(imageId));
    } else {
      this.imageId = imageId;
    }
  }

  @NotNull
  private String getStringImageExtension(String imageId) {
    return imageId.substring(imageId.indexOf(DOT) + 1, imageId.length());
  }

  public OcdnImageUrlBuilder withSize(ImageSize size) {
    imageSize = size;

    return this;
  }

  public String build() {
    // Size prints as its numeric id, e.g. id "abc" with _100PX gives ".../_m/abc,3,1." followed by
    // the format; a null id prints as "null".
    return String.format(prefix + additionalParams, imageId, imageSize, imageFormat);
  }
}
