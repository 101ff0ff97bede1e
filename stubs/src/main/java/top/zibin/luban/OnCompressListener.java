package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's compression callback (called on the main thread). onStart and onError
 * have empty defaults because some callers only implement onSuccess.
 */
public interface OnCompressListener {

    default void onStart() {
    }

    void onSuccess(File file);

    default void onError(Throwable e) {
    }
}
