// Stand-in for the IM SDK's V2TIMOfflinePushManager: keeps each user's offline push token.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMOfflinePushManager {

    private final Map<String, V2TIMOfflinePushConfig> mConfigs = new HashMap<>();

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            V2TIMManager manager = V2TIMManager.getInstance();
            if (!manager.loggedIn(callback::onError)) {
                return;
            }
            // Only stored here; the SDK registers the token with its server for offline pushes.
            mConfigs.put(manager.loginUser(), config);
            callback.onSuccess();
        });
    }
}
