/*
 * Each constant names one server endpoint. DataLoader strips the TaskOrMethod_ prefix to build the
 * URL, so renaming a constant changes the request path it posts to.
 */
package com.common.http;

/**
 * 请求类型：名称去掉 TaskOrMethod_ 即为接口名
 */
public enum TaskType {
    TaskOrMethod_AppSetting,
    TaskOrMethod_UserLogin,
    TaskOrMethod_HomepageList,
    TaskOrMethod_DiscussList,
    TaskOrMethod_OnlineConsultList,
    TaskOrMethod_OnlineConsultAsk,
    TaskOrMethod_Report,
    TaskOrMethod_AppmenubarColumnOneClick,
    TaskOrMethod_AchievementApplyExamList,
    TaskOrMethod_MessageGetUserSig,
    TaskOrMethod_LeaveSchoolActivity
}
