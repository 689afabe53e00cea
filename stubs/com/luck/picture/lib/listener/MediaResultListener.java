// Stand-in for PictureSelector 2.x's OnResultCallbackListener methods (see OnResultCallbackListener).
package com.luck.picture.lib.listener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface MediaResultListener {
    void onResult(List<LocalMedia> result);

    void onCancel();
}
