package com.eltetor.component_base.widgets.ninegridlayout;

import com.previewlibrary.view.BasePhotoFragment;

/**
 * 大图预览中的一页，由 PhotoPreviewActivity 通过反射创建，需保留无参构造方法。
 */
public class PhotoPreviewFragment extends BasePhotoFragment {
}
