// Stand-in for the Luban image compressor (not served by the registry), written from this app's callers.
package top.zibin.luban;

/**
 * Decides per source path whether it is compressed. A path for which this returns false is handed
 * back unchanged through {@link OnCompressListener#onSuccess}.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
