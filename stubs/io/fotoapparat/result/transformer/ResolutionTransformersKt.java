// Stand-in for Fotoapparat's resolution transformers (the size a taken picture is turned into).
package io.fotoapparat.result.transformer;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public class ResolutionTransformersKt {

    public static Function1<Resolution, Resolution> scaled(float scaleFactor) {
        return resolution -> new Resolution(
                Math.max(1, Math.round(resolution.width * scaleFactor)),
                Math.max(1, Math.round(resolution.height * scaleFactor)));
    }
}
