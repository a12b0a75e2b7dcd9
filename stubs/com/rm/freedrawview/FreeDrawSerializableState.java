// Stand-in for the FreeDrawView drawing library (not served by the registry), written from this app's callers.
package com.rm.freedrawview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The strokes of a {@link FreeDrawView}, as plain fields so that it goes through Java
 * serialization and Gson alike.
 */
public class FreeDrawSerializableState implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Drawn strokes, oldest first. */
    List<Stroke> strokes = new ArrayList<>();
    /** Undone strokes that redo can bring back, most recently undone last. */
    List<Stroke> undoneStrokes = new ArrayList<>();

    /**
     * One stroke: its pen and its points as x0, y0, x1, y1, ... in view pixels.
     */
    static class Stroke implements Serializable {
        private static final long serialVersionUID = 1L;

        int color;
        float width;
        float[] points;
    }
}
