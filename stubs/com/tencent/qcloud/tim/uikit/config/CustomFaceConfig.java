// Stand-in for the chat UI kit's CustomFaceConfig: custom emoji sets (the app adds none).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
