// Stand-in for the chat UI kit's GeneralConfig: general switches of the kit.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {

    private boolean mShowRead;

    public void setShowRead(boolean showRead) {
        mShowRead = showRead;
    }
}
