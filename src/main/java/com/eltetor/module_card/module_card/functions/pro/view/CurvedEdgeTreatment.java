/*
 * Draws a shape edge as one quadratic curve whose control point sits at the edge's midpoint,
 * offset by the size scaled by interpolation.
 */
package com.eltetor.module_card.module_card.functions.pro.view;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class CurvedEdgeTreatment extends EdgeTreatment {

    private float mSize;

    public CurvedEdgeTreatment(float size) {
        this.mSize = size;
    }

    @Override
    public void getEdgePath(float length, float interpolation, ShapePath shapePath) {
        // Example: length 100, size 20 and interpolation 1 give control point (50, 20) and end
        // point (100, 0); interpolation 0 makes the edge straight.
        shapePath.quadToPoint(length / 2, interpolation * mSize, length, 0);
    }
}
