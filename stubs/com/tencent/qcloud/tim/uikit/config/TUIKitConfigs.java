// Stand-in for the chat UI kit's TUIKitConfigs: the kit's settings.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class TUIKitConfigs {

    private V2TIMSDKConfig mSdkConfig;
    /**
     * Stored but never read in this stub, while the kit applies these settings.
     */
    private CustomFaceConfig mCustomFaceConfig;
    private GeneralConfig mGeneralConfig;

    public V2TIMSDKConfig getSdkConfig() {
        return mSdkConfig;
    }

    public void setSdkConfig(V2TIMSDKConfig sdkConfig) {
        mSdkConfig = sdkConfig;
    }

    public void setCustomFaceConfig(CustomFaceConfig customFaceConfig) {
        mCustomFaceConfig = customFaceConfig;
    }

    public void setGeneralConfig(GeneralConfig generalConfig) {
        mGeneralConfig = generalConfig;
    }
}
