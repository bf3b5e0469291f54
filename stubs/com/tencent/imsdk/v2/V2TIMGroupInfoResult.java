// Stand-in for the IM SDK's V2TIMGroupInfoResult: one answer of getGroupsInfo.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {

    private final V2TIMGroupInfo mGroupInfo;

    V2TIMGroupInfoResult(V2TIMGroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return mGroupInfo;
    }
}
