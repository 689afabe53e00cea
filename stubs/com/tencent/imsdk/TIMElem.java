// Stand-in for the Tencent IM SDK's TIMElem (legacy TIM API): base type of a message element.
package com.tencent.imsdk;

public abstract class TIMElem {
}
