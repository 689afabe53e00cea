// Stand-in for the Tencent IM SDK's TIMCustomElem (legacy TIM API): a custom element carrying bytes (JSON here).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }
}
