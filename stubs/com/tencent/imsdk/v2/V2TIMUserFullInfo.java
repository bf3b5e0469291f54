// Stand-in for the IM SDK's V2TIMUserFullInfo: a user's profile (read from stubs/im.json's users).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    String userID;
    String nickName;
    String faceUrl;

    V2TIMUserFullInfo() {
    }

    V2TIMUserFullInfo(V2TIMUserFullInfo other) {
        userID = other.userID;
        nickName = other.nickName;
        faceUrl = other.faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
