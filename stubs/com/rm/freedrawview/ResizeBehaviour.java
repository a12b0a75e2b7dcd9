// Stand-in for the FreeDrawView drawing library (not served by the registry), written from this app's callers.
package com.rm.freedrawview;

/**
 * What a {@link FreeDrawView} does with its strokes when its size changes.
 */
public enum ResizeBehaviour {
    /** Strokes keep their coordinates; what falls outside the new size is cut off. */
    CROP
}
