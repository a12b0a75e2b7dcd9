/*
 * Row that shows a text value with a copy icon and three optional action icons. Construction reads
 * the info_content and info_action attributes, inflates layout_show_info into itself and binds
 * five child views; at this stage the action icon gets an image but no click handler. setContent
 * extracts a phone number, a web URL and an email from the text and wires each one found to its
 * own icon, which dials, opens a browser or starts an email. Copying puts the shown text on the
 * clipboard and, if setDialogFragment was called, dismisses that dialog half a second later.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.tool.BrowserActivity;

public class ShowInfoLayout extends LinearLayout {

    private Context mContext;


    private String title;
    private String content;
    /**
     * Drawable id for the first action icon; 0 means none, and actionIv then keeps the visibility
     * its layout gives it.
     */
    private int actionResId;

    private ClipboardManager mClipboardManager;



    @BindView(R2.id.info_content_tv) TextView  contentTv;
    @BindView(R2.id.info_copy_iv) ImageView copyIv;
    @BindView(R2.id.info_action_iv) ImageView actionIv;
    @BindView(R2.id.info_action_02_iv) ImageView action02Iv;
    @BindView(R2.id.info_action_03_iv) ImageView action03Iv;

    /**
     * Optional dialog that holds this row; when set, a copy closes it after a delay.
     */
    private DialogFragment mDialogFragment;


    public ShowInfoLayout(Context context) {
        this(context, null);
    }

    public ShowInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowInfoLayout(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // With attachToRoot true the returned view is this layout, so binding it fills this
        // object's own fields.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_show_info, this, true);
        ButterKnife.bind(rootView);

        // The views must already be bound, because the content checks below write straight into
        // them.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShowInfoLayout);
        title = array.getString(R.styleable.ShowInfoLayout_info_name);
        content = array.getString(R.styleable.ShowInfoLayout_info_content);
        actionResId = array.getResourceId(R.styleable.ShowInfoLayout_info_action, 0);
        array.recycle();

        // 初始化
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
            copyIv.setEnabled(true);
            copyIv.setVisibility(VISIBLE);
        } else {
            // Missing or empty content shows a placeholder hint and hides the copy icon, since
            // there is nothing to copy.
            contentTv.setHint(context.getResources().getString(R.string.empty));
            copyIv.setEnabled(false);
            copyIv.setVisibility(GONE);
        }

        if (actionResId != 0) {
            actionIv.setVisibility(VISIBLE);
            actionIv.setImageResource(actionResId);
        }

        // Copies the text currently shown, which after setContent is the newest value rather than
        // the XML attribute.
        copyIv.setOnClickListener(v->{
            ClipData clipData = ClipData.newPlainText("content", contentTv.getText().toString());
            mClipboardManager.setPrimaryClip(clipData);
            Toast.makeText(mContext, mContext.getResources().getString(R.string.copied),
                    Toast.LENGTH_SHORT).show();
            // Dismissal waits 500 ms after the copy; with no dialog set, the posted task does
            // nothing.
            copyIv.postDelayed(() -> {
                if(mDialogFragment != null) {
                    mDialogFragment.dismiss();
                }
            }, 500);
        });
    }

    public String getContent() {
        return content;
    }

    /**
     * Null or empty content only updates the stored field; the views and icons keep what they
     * showed before.
     */
    public void setContent(final String content) {
        this.content = content;
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
            copyIv.setEnabled(true);
            copyIv.setVisibility(VISIBLE);
            // Each extractor is checked on its own, so text with both a number and a URL shows two
            // icons. A number found here takes over actionIv and replaces any icon or listener set
            // from info_action or setAction.
            final String phoneNum = TextUtil.getCompleteMobileNumber(content);
            final String webUrl = TextUtil.getCompleteUrl(content);
            final String email = TextUtil.getCompleteEmail(content);
            if (!TextUtils.isEmpty(phoneNum)) {
                actionIv.setVisibility(VISIBLE);
                actionIv.setImageResource(R.drawable.ic_call_phone);
                actionIv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        makeCall(mContext, phoneNum);
                    }
                });
            }
            if (!TextUtils.isEmpty(webUrl)) {
                action02Iv.setVisibility(VISIBLE);
                action02Iv.setImageResource(R.drawable.ic_brower);
                action02Iv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        intentToUrl(mContext, webUrl);
                    }
                });
            }
            if (!TextUtils.isEmpty(email)) {
                action03Iv.setVisibility(VISIBLE);
                action03Iv.setImageResource(R.drawable.ic_email);
                action03Iv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        intentToEmail(mContext, email);
                    }
                });
            }
        }
    }

    /**
     * Zero leaves actionIv unchanged, though the id is still stored; a call after setContent
     * replaces the dial handler on that icon.
     */
    public void setAction(int resId, NoDoubleClickListener onClickListener) {
        actionResId = resId;
        if (actionResId != 0) {
            actionIv.setVisibility(VISIBLE);
            actionIv.setImageResource(actionResId);
            actionIv.setOnClickListener(onClickListener);
        }
    }

    /**
     * Null is ignored, so a dialog registered earlier stays registered.
     */
    public void setDialogFragment(DialogFragment dialogFragment) {
        if(dialogFragment != null) {
            mDialogFragment = dialogFragment;
        }
    }


    /**
     * ACTION_DIAL with a tel: URI opens the dialer with the trimmed number filled in, rather than
     * placing the call; if no dialer exists, a short toast is shown.
     */
    private void makeCall(Context context, String phoneNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber.trim());
            intent.setData(data);
            context.startActivity(intent);
        } catch(ActivityNotFoundException e) {
            ToastUtil.showShortToast(getContext(), context.getString(R.string.no_phone_app));
        }
    }

    public void intentToUrl(Context context, String url) {
        // The inner_browser preference, true by default, chooses between the in-app
        // BrowserActivity and any external app that handles ACTION_VIEW.
        if(PreferencesUtils.getBoolean("inner_browser", true)) {
            BrowserActivity.actionStart(context, url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShortToast(getContext(), context.getString(R.string.no_brower_app));
            }
        }
    }

    public void intentToEmail(Context context, String email) {
        try {
            // ACTION_SENDTO with a mailto: URI addresses a new email to the extracted address; if
            // no app handles it, a toast says so.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(mContext, mContext.getString(R.string.no_email_app));
        }
    }
}
