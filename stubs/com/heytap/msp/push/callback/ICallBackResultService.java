// Stand-in for OPPO's push SDK (ICallBackResultService, the push callback).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);
}
