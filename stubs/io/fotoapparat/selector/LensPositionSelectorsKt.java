// Stand-in for Fotoapparat's lens position selectors. The camera stand-in keeps a setting as its name.
package io.fotoapparat.selector;

public class LensPositionSelectorsKt {

    public static String back() {
        return "back";
    }
}
