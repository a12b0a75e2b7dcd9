// Stand-in for the Luban image compressor (not served by the registry), written from this app's callers.
package top.zibin.luban;

import java.io.File;

/**
 * Called on the main thread, once per source: onStart before it is handled, then onSuccess with
 * the result file or onError.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
