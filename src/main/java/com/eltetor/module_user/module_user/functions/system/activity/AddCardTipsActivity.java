/*
 * Shows a help screen of four remote tip images, one for each way of adding a card. actionStart
 * opens it from any Context. Once the layout from $layout is inflated and the four image fields
 * are bound, initData hands each fixed URL to ImageLoader for its matching ImageView.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;

public class AddCardTipsActivity extends BaseActivity {

    /**
     * Each constant is a percent-encoded remote image address fetched when the screen is shown, so
     * the images need network access to appear.
     */
    private static final String URL_EDIT =
            "http://files.example/3f888eecf405a68a8fe2/%E6%96%87%E6%9C%AC%E8%8F%9C%E5%8D%95%E6%B7%BB%E5%8A%A0.png";
    private static final String URL_SHARE =
            "http://files.example/65b840304ad71a456370/%E5%88%86%E4%BA%AB%E6%B7%BB%E5%8A%A0.png";
    private static final String URL_SHORTCUTS =
            "http://files.example/e12d23e5dd4efa29a3cc/%E5%B0%8F%E9%83%A8%E4%BB%B6%E6%B7%BB%E5%8A%A0.png";
    private static final String URL_TILE =
            "http://files.example/c93c50be92ce01ac152c/%E7%A3%81%E8%B4%B4%E6%B7%BB%E5%8A%A0.png";

    @BindView(R2.id.iv_text_edit)
    ImageView mIvEdit;
    @BindView(R2.id.iv_text_share)
    ImageView mIvShare;
    @BindView(R2.id.iv_text_shortcuts)
    ImageView mIvShortcuts;
    @BindView(R2.id.iv_text_tile)
    ImageView mIvTile;

    /**
     * Launches with a plain explicit Intent and no extras. Callers should pass an Activity
     * context, because no FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AddCardTipsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ImageLoader.loadImage(URL_EDIT, mIvEdit);
        ImageLoader.loadImage(URL_SHARE, mIvShare);
        ImageLoader.loadImage(URL_SHORTCUTS, mIvShortcuts);
        ImageLoader.loadImage(URL_TILE, mIvTile);
    }

    @Override
    public int $layout() {
        return R.layout.activity_add_card_tips;
    }
}
