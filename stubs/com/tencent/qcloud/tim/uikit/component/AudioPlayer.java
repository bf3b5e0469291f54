// Stand-in for the chat UI kit's AudioPlayer: voice messages are not played here, so there is nothing to stop.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {

    private static final AudioPlayer mInstance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return mInstance;
    }

    public void stopPlay() {
    }
}
