// Stand-in for the IM SDK's V2TIMGroupMemberInfoResult: a group's member list.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMemberInfoResult {

    private final List<V2TIMGroupMemberFullInfo> mMemberInfoList;

    V2TIMGroupMemberInfoResult(List<V2TIMGroupMemberFullInfo> memberInfoList) {
        mMemberInfoList = memberInfoList;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return mMemberInfoList;
    }
}
