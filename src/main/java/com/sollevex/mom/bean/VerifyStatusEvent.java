/*
 * Empty class with no fields; only its type distinguishes an instance.
 */
package com.sollevex.mom.bean;

public class VerifyStatusEvent {
}
