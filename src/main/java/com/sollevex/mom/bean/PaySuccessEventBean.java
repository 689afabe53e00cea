/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.sollevex.mom.bean;

public class PaySuccessEventBean {
}
