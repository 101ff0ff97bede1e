package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Stand-in for the CC video SDK's DRMServer, the local server that decrypts DRM video streams for
 * the SDK player. The stand-in player plays nothing, so this server serves nothing: start() only
 * reserves a free loopback port (the one the player is told through setDRMServerPort), and there
 * is never a stream to reset or disconnect.
 */
public class DRMServer {

    private ServerSocket socket;

    public void start() {
        try {
            socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reserved port, 0 when start() has not run or failed.
     */
    public int getPort() {
        return socket == null ? 0 : socket.getLocalPort();
    }

    /**
     * Called before each new video; no stream state is kept here.
     */
    public void reset() {
    }

    /**
     * Called when the player closes; no stream is ever open here.
     */
    public void disconnectCurrentStream() {
    }
}
