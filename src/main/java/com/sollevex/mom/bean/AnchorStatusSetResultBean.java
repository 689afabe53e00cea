/*
 * Declares no fields or methods, so any instance carries no data.
 */
package com.sollevex.mom.bean;

public class AnchorStatusSetResultBean {

}
