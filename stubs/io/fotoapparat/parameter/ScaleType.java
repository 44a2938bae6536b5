// Stand-in for Fotoapparat's ScaleType (how the preview fills the CameraView).
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop,
    CenterInside
}
