/*
 * Plain holder for the saved login; LoginActivity sets only userAccount and userType.
 */
package com.module.user_module;

/**
 * 保存的登录参数
 */
public class LoginParamsItem {
    public String userAccount;
    public String userPassword;
    public int userType;
}
