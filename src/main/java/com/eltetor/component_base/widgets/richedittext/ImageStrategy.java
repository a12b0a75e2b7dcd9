package com.eltetor.component_base.widgets.richedittext;

/**
 * 富文本编辑器的图片处理方式。文字卡片的编辑工具栏没有插入图片的按钮，
 * 编辑器不会向它请求任何操作。
 */
public class ImageStrategy implements com.chinalwb.are.strategies.ImageStrategy {
}
