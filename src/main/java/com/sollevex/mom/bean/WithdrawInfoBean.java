/*
 * Holds the payee's real name, account, integral and amount for a withdrawal, all as plain
 * strings.
 */
package com.sollevex.mom.bean;

public class WithdrawInfoBean {

    private String realName;
    private String account;
    /**
     * Integral and amount are strings, so any arithmetic needs parsing by the caller.
     */
    private String integral;
    private String amount;

    public String getRealName() {
        return realName;
    }

    public String getAccount() {
        return account;
    }

    public String getIntegral() {
        return integral;
    }

    public String getAmount() {
        return amount;
    }
}
