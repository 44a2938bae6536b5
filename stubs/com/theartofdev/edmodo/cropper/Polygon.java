// Stand-in for the modified cropper's Polygon: the four corners of a crop area and the lengths of
// its edges.
package com.theartofdev.edmodo.cropper;

public class Polygon {

    public float topLeftX, topLeftY;
    public float topRightX, topRightY;
    public float bottomRightX, bottomRightY;
    public float bottomLeftX, bottomLeftY;

    public float topWidth() {
        return (float) Math.hypot(topRightX - topLeftX, topRightY - topLeftY);
    }

    public float bottomWidth() {
        return (float) Math.hypot(bottomRightX - bottomLeftX, bottomRightY - bottomLeftY);
    }

    public float leftHeight() {
        return (float) Math.hypot(bottomLeftX - topLeftX, bottomLeftY - topLeftY);
    }

    public float rightHeight() {
        return (float) Math.hypot(bottomRightX - topRightX, bottomRightY - topRightY);
    }
}
