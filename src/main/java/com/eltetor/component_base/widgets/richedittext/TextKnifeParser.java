/*
 * Converts editor text to an HTML string, choosing the conversion call by the running API level.
 */
package com.eltetor.component_base.widgets.richedittext;

import android.os.Build;
import android.text.Editable;
import android.text.Html;

/**
 * 富文本转 HTML，转换方式与 RichEditText.getHtml() 相同，
 * 因此可以直接与保存的卡片内容比较是否有改动。
 */
public class TextKnifeParser {

    @SuppressWarnings("deprecation")
    public static String toHtml(Editable text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, each line is wrapped in its own paragraph.
            return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
        }
        return Html.toHtml(text);
    }
}
