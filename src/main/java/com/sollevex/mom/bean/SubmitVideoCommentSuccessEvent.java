/*
 * Empty class with no fields; an instance's type is its only content.
 */
package com.sollevex.mom.bean;

public class SubmitVideoCommentSuccessEvent {
}
