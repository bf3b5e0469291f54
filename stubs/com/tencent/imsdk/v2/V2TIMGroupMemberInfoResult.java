// Stand-in for the IM SDK's V2TIMGroupMemberInfoResult: a group's member list.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMemberInfoResult {

    private final List<V2TIMGroupMemberFullInfo> mMemberInfoList;
    private final long mNextSeq;

    V2TIMGroupMemberInfoResult(List<V2TIMGroupMemberFullInfo> memberInfoList, long nextSeq) {
        mMemberInfoList = memberInfoList;
        mNextSeq = nextSeq;
    }

    /** 0 when no member is left to fetch */
    public long getNextSeq() {
        return mNextSeq;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return mMemberInfoList;
    }
}
