// Stand-in for the IM SDK's V2TIMOfflinePushConfig: a phone maker's push certificate id and the device's push token.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {

    final long businessID;
    final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }
}
