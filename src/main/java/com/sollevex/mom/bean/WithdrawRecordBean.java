/*
 * One past withdrawal entry: the Alipay account, creation time and amount, each as a plain string.
 */
package com.sollevex.mom.bean;

public class WithdrawRecordBean {

    private String alipay;
    private String createTime;
    private String amount;

    public String getAlipay() {
        return alipay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }
}
