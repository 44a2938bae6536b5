// Stand-in for Fotoapparat's FocusView (tap-to-focus overlay; the camera stand-in has no focus).
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FocusView extends FrameLayout {

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
