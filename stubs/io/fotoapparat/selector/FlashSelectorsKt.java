// Stand-in for Fotoapparat's flash selectors. The camera stand-in keeps a setting as its name.
package io.fotoapparat.selector;

public class FlashSelectorsKt {

    public static String off() {
        return "off";
    }

    public static String torch() {
        return "torch";
    }
}
