package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.DreamwinException;

/**
 * Stand-in for the CC video SDK's player error listener (SDK-level errors such as a bad video id).
 */
public interface OnDreamWinErrorListener {
    void onPlayError(DreamwinException e);
}
