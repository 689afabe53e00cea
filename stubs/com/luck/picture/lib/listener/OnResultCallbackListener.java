// Stand-in for PictureSelector 2.x's OnResultCallbackListener: gets the picked media, or a cancel.
// The methods sit in a plain super-interface, so that a raw `new OnResultCallbackListener() { onResult(List<LocalMedia>) }`
// (PhotoListActivity) compiles as well as the `<LocalMedia>` form: members of a raw type declared in it would be erased.
package com.luck.picture.lib.listener;

public interface OnResultCallbackListener<T> extends MediaResultListener {
}
