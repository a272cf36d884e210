// Stand-in for Luban's OnCompressListener (top.zibin:Luban), not served here: only what the app calls.
package top.zibin.luban;

import java.io.File;

/** Results of a compression, delivered on the main thread once per file. */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
