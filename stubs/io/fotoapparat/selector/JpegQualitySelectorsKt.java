// Stand-in for Fotoapparat's JPEG quality selectors. The camera stand-in keeps a setting as its name.
package io.fotoapparat.selector;

public class JpegQualitySelectorsKt {

    public static String manualJpegQuality(int quality) {
        return String.valueOf(quality);
    }
}
