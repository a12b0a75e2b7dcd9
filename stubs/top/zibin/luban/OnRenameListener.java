// Stand-in for the Luban image compressor (not served by the registry), written from this app's callers.
package top.zibin.luban;

/**
 * Gives the file name (not a path) of a compressed result inside the target dir.
 */
public interface OnRenameListener {
    String rename(String filePath);
}
