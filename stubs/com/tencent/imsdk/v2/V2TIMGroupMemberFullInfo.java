// Stand-in for the IM SDK's V2TIMGroupMemberFullInfo: one member of a group (stubs/im.json's members).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo {

    String userID;
    /** 400 owner, 300 admin, 200 member */
    int role;
    String nameCard;
    String nickName;
    String faceUrl;

    V2TIMGroupMemberFullInfo() {
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
