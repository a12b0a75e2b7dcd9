/*
 * Replaces a corner with a square notch whose side is the size scaled by interpolation.
 */
package com.eltetor.module_card.module_card.functions.pro.view;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class CutoutCornersTreatment extends CornerTreatment {

    private float mSize;

    public CutoutCornersTreatment(float size) {
        this.mSize = size;
    }

    @Override
    public void getCornerPath(float angle, float interpolation, ShapePath shapePath) {
        // With size 10 and interpolation 1, the path starts at (0, 10), goes to (10, 10), then to
        // (10, 0), cutting a 10-by-10 square; interpolation 0 collapses every point to the corner.
        shapePath.reset(0, mSize * interpolation);
        shapePath.lineTo(mSize * interpolation, mSize * interpolation);
        shapePath.lineTo(mSize * interpolation, 0);
    }
}
