// Stand-in for the IM SDK's V2TIMAdvancedMsgListener: told of each new message.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
