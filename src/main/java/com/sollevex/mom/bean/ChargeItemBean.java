/*
 * Describes one recharge option: an id, the price, the coins granted, the bonus coins, a store
 * product id and a mutable selection flag. Only accessors are defined, so no total of coins plus
 * bonus is computed here.
 */
package com.sollevex.mom.bean;

public class ChargeItemBean {

    private int id;
    private int money; // 充值的钱 元为单位
    private int goldCoin; // 获得的金币数 金币数为单位
    private int donate; // 赠送金币
    private String applePayId;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getDonate() {
        return donate;
    }

    public void setDonate(int donate) {
        this.donate = donate;
    }

    public String getApplePayId() {
        return applePayId;
    }

    public void setApplePayId(String applePayId) {
        this.applePayId = applePayId;
    }

    /**
     * The accessors are named isSelect and setSelect, so bean-style tools see a property called
     * select while the field itself is isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
