// Stand-in for Fotoapparat's selector combinators. The camera stand-in has every setting, so the
// first one asked for is available.
package io.fotoapparat.selector;

public class SelectorsKt {

    public static String firstAvailable(String... selectors) {
        return selectors.length > 0 ? selectors[0] : null;
    }
}
