package com.eltetor.card.editors;

import android.view.View;
import android.view.ViewGroup;
import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddTextActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.LabelActivity;
import org.junit.Test;

public class ScratchTest extends EditorTest {
    @Test
    public void scratch() {
        Label l = new Label(); l.setId("l1"); l.setTagname("work"); LabelManager.getInstance().insert(l);
        AddTextActivity editor = add(0, AddTextActivity.class);
        click(editor.findViewById(R.id.iv_label));
        LabelActivity labels = next(editor, LabelActivity.class);
        View r = row(labels.findViewById(R.id.rv_list), 0);
        click(r);
        Screens.save(labels, "scratch");
        dump(labels.getWindow().getDecorView(), "");
    }
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
