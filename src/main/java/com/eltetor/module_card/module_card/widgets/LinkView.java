/*
 * Shows one link card: a URL line, an optional title and a cover image, with copy and open buttons
 * wired through ButterKnife. A caller fills it either with setLinkData, which takes an existing
 * UrlCard, or with parseUrl, which accepts a raw string only if TextUtil.isURL passes and builds a
 * UrlCard when none is held. The copy button reads the URL from the held card, while opening reads
 * mUrl, and both setters keep the two in step. A stored preference decides whether a link opens in
 * the in-app BrowserActivity or in an external app.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.tool.BrowserActivity;

public class LinkView extends RelativeLayout {

    private Context mContext;
    private View mRootView;
    private UrlCard mLinkData;
    /**
     * The address that intentToUrl opens; parseUrl and setLinkData keep it equal to mLinkData's
     * URL.
     */
    private String mUrl;

    @BindView(R2.id.iv_cover)
    ImageView mCoverIv;
    @BindView(R2.id.tv_url)
    TextView mUrlTv;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;

    public LinkView(Context context) {
        this(context, null);
    }

    public LinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LinkView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout's children to this view, so binding has
        // to follow inflation for the annotated fields to be found.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_link, this, true);
        ButterKnife.bind(this, mRootView);
    }

    @OnClick(R2.id.tv_copy)
    public void onCopyClick() {
        // There is nothing to copy until setLinkData or parseUrl has supplied a card.
        if(mLinkData == null){
            return;
        }
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Content", mLinkData.getUrl()));
        ToastUtil.showShortToast(getContext(), R.string.copy_success);
    }

    @OnClick(R2.id.tv_browser)
    public void onBrowserClick() {
        intentToUrl();
    }


    /**
     * Checks mUrl in order: empty gives one toast, a string failing TextUtil.isURL gives another,
     * and only then is a page opened. For example null or "" stops at the first check and "abc"
     * stops at the second.
     */
    public void intentToUrl() {
        String content = mUrl;
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(mContext, R.string.link_address_is_empty);
            return;
        }

        if (!TextUtil.isURL(content)) {
            ToastUtil.showShortToast(mContext, R.string.format_is_error);
            return;
        }

        if (mContext == null) {
            return;
        }

        // The preference defaults to true when unset, so the in-app browser is used unless it has
        // been turned off. The external path asks the system for any app handling ACTION_VIEW on
        // the parsed URI and shows a toast when none exists.
        if (PreferencesUtils.getBoolean("inner_browser", true)) {
            BrowserActivity.actionStart(mContext, content);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShortToast(getContext(), mContext.getString(R.string.no_brower_app));
            }
        }
    }

    /**
     * Ignores strings that fail TextUtil.isURL and leaves the view and the held card unchanged. On
     * success it shows the URL and makes this view visible. It creates a UrlCard only if none is
     * held, so an existing card keeps its other fields and only gets the new URL.
     */
    public void parseUrl(String content) {
        if(!TextUtil.isURL(content)){
            return;
        }
        mUrl = content;
        mUrlTv.setText(mUrl);
        setVisibility(VISIBLE);
        if(mLinkData == null){
            mLinkData = new UrlCard();
        }
        mLinkData.setUrl(content);
    }


    /**
     * Replaces the held card and restyles the URL line. With a non-empty title, the title is shown
     * and the URL is drawn at size 12 in the secondary colour. Without one, the title is hidden
     * and the URL is size 14 in the main colour. The card's URL becomes mUrl, so the open button
     * uses it.
     */
    public void setLinkData(UrlCard data) {
        this.mLinkData = data;
        String title = data.getTitle();
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setVisibility(VISIBLE);
            mTvTitle.setText(title);
            mUrlTv.setTextColor(mContext.getResources().getColor(R.color.aid_text_color));
            mUrlTv.setTextSize(12);
        }else {
            mTvTitle.setVisibility(GONE);
            mUrlTv.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            mUrlTv.setTextSize(14);
        }
        mUrl = mLinkData.getUrl();
        mUrlTv.setText(mLinkData.getUrl());

    }

    /**
     * Returns the held card, which is null until one of the two setters has run.
     */
    public UrlCard getUrlData() {
        return mLinkData;
    }
}
