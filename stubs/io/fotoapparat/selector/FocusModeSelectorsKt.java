// Stand-in for Fotoapparat's focus mode selectors. The camera stand-in keeps a setting as its name.
package io.fotoapparat.selector;

public class FocusModeSelectorsKt {

    public static String continuousFocusPicture() {
        return "continuousFocusPicture";
    }

    public static String autoFocus() {
        return "autoFocus";
    }

    public static String fixed() {
        return "fixed";
    }
}
