/*
 * Binds a comment-record view to BasePresenter without adding any requests.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.contract.CommentRecordContract;

public class CommentPresenter extends BasePresenter<CommentRecordContract.View> {
}
