/*
 * Shows a centered dialog whose single text view, when tapped, opens a mail app addressed to the
 * support mailbox. If no app can take a mailto intent, a short toast shows the no-email-app
 * message instead. The base dialog takes its style and layout ids from the two dollar methods, and
 * the bound text view must be set before initView attaches its listener.
 */
package com.eltetor.module_card.module_card.functions.pro;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class ContactUsDialog extends BaseDialog {

    @BindView(R2.id.tv_send_email)
    TextView mTvSendEmail;

    public static ContactUsDialog newInstance() {
        return new ContactUsDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_contact_us;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        mTvSendEmail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                try {
                    // ACTION_SENDTO with a mailto URI resolves only to apps that handle that
                    // scheme. When there is none, startActivity throws ActivityNotFoundException,
                    // which is caught below so the tap ends in a toast rather than a crash.
                    startActivity(new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:contact@mail.example")));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShortToast(mContext, mContext.getString(R.string.no_email_app));
                }
            }
        });
    }
}
