/*
 * Holds a fixed list of source entries, each a SourceModel built from three string resource ids: a
 * name, an intro and a url.
 */
package com.eltetor.module_user.module_user.common;

import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.functions.system.model.SourceModel;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * Double-brace initialisation fills the list once, when the class is first used; final fixes
     * only the reference, and the ten entries keep the order in which they are added.
     */
    public static final List<SourceModel> sSourceList = new ArrayList<SourceModel>() {
        {
            // Each SourceModel receives resource ids, not text, so the strings are resolved
            // wherever the model is displayed.
            add(new SourceModel(R.string.source_greendao_name, R.string.source_greendao_intro,
                R.string.source_greendao_url));
            add(new SourceModel(R.string.source_butterknife_name, R.string.source_butterknife_intro,
                R.string.source_butterknife_url));
            add(new SourceModel(R.string.source_glide_name, R.string.source_glide_intro,
                R.string.source_glide_url));
            add(new SourceModel(R.string.source_eventbus_name, R.string.source_eventbus_intro,
                R.string.source_eventbus_url));
            add(new SourceModel(R.string.source_dagger2_name, R.string.source_dagger2_intro,
                R.string.source_dagger2_url));
            add(new SourceModel(R.string.source_arouter_name, R.string.source_arouter_intro,
                R.string.source_arouter_url));
            add(new SourceModel(R.string.source_toast_compact_name, R.string.source_toast_compact_intro,
                R.string.source_toast_compact_url));
            add(new SourceModel(R.string.source_tooltips_name, R.string.source_tooltips_intro,
                R.string.source_tooltips_url));
            add(new SourceModel(R.string.source_skin_name, R.string.source_skin_intro,
                R.string.source_skin_url));
            add(new SourceModel(R.string.source_fingerprint_name, R.string.source_fingerprint_intro,
                R.string.source_fingerprint_url));
        }
    };
}
