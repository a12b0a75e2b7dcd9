// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.strategies;

/**
 * How the editor stores images it inserts. The editor here offers no image tool, so nothing is
 * asked of an implementation yet; {@link com.chinalwb.are.AREditText#setImageStrategy} only keeps
 * it.
 */
public interface ImageStrategy {
}
