// Stand-in for the IM SDK's V2TIMSDKConfig: the SDK's settings (the defaults are all the app uses).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
