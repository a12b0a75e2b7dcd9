/*
 * Displays a contact card with a letter avatar and optional phone, email, address, company and
 * remark rows. Taps dial the number or copy a field to the clipboard. setData stores the card and
 * shows each row only when its value is non-empty. The click handlers read the stored card, so
 * before the first setData they do nothing, and a null card passed to setData is ignored, leaving
 * the previous one on screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

public class ContactView extends ConstraintLayout {

    @BindView(R2.id.round_letter_view) RoundedLetterView mRoundedLetterView;
    @BindView(R2.id.tv_name) TextView mTvName;

    @BindView(R2.id.ll_phone) LinearLayout mLlPhone;
    @BindView(R2.id.tv_phone) TextView mTvPhone;

    @BindView(R2.id.ll_email) LinearLayout mLlEmail;
    @BindView(R2.id.tv_email) TextView mTvEmail;

    @BindView(R2.id.ll_address) LinearLayout mLlAddress;
    @BindView(R2.id.tv_address) TextView mTvAddress;

    @BindView(R2.id.ll_company) LinearLayout mLlCompany;
    @BindView(R2.id.tv_company) TextView mTvCompany;

    @BindView(R2.id.tv_remark) TextView mTvRemark;

    private View mRootView;
    private Context mContext;
    /**
     * Card last passed to setData and read by every click handler; it stays null until then.
     */
    private ContactCard mContactData;


    public ContactView(Context context) {
        this(context, null);
    }

    public ContactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_contact, this, true);
        ButterKnife.bind(this, mRootView);
    }

    /**
     * ButterKnife wires this to the tv_make_phone view; a tap dials only when a card is set and
     * its phone is non-empty.
     */
    @OnClick(R2.id.tv_make_phone)
    public void onCallClick(View view) {
        if (mContactData != null && !TextUtils.isEmpty(mContactData.getContactphone())) {
            makeCall(mContext, mContactData.getContactphone());
        }
    }

    private void makeCall(Context mContext, String number) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call
            // itself. Surrounding whitespace is trimmed first, so " 123 " becomes tel:123.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number.trim()));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(getContext(), mContext.getString(R.string.no_phone_app));
        }
    }

    @OnClick(R2.id.tv_copy_email)
    public void onCopyEmailClick() {
        if (mContactData == null) {
            return;
        }
        // Copies the email as stored, with no emptiness check, as plain text labelled Content,
        // then confirms with a toast.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Content", mContactData.getContactemail());
        cm.setPrimaryClip(mClipData);
        ToastUtil.showShortToast(getContext(), R.string.copy_success);
    }

    @OnClick(R2.id.tv_copy_address)
    public void onCopyAddressClick() {
        if (mContactData == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Same flow as the email copy, using the address.
        ClipData mClipData = ClipData.newPlainText("Content", mContactData.getContactaddress());
        cm.setPrimaryClip(mClipData);
        ToastUtil.showShortToast(getContext(), R.string.copy_success);
    }

    @OnClick(R2.id.tv_copy_company)
    public void onCopyCompanyClick() {
        if (mContactData == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Same flow again, using the company name.
        ClipData mClipData = ClipData.newPlainText("Content", mContactData.getContactcompany());
        cm.setPrimaryClip(mClipData);
        ToastUtil.showShortToast(getContext(), R.string.copy_success);
    }

    public ContactCard getContactData() {
        return mContactData;
    }

    public void setData(ContactCard data) {
        if (data == null) {
            return;
        }
        mContactData = data;
        mRoundedLetterView.setVisibility(VISIBLE);
        String name = mContactData.getContactname();
        mTvName.setText(name);

        // With no name the avatar shows the unknown string; otherwise it shows the first
        // character, e.g. Alice gives A.
        if (TextUtils.isEmpty(name) || name.length() < 1) {
            mRoundedLetterView.setTitleText(mContext.getString(R.string.unknown));
        } else {
            mRoundedLetterView.setTitleText(name.substring(0, 1));
        }
        // The avatar background is reset to the accent colour on every call.
        mRoundedLetterView.setBackgroundColor(getResources().getColor(R.color.colorAccent));

        String phone = mContactData.getContactphone();
        String email = mContactData.getContactemail();
        String address = mContactData.getContactaddress();
        String company = mContactData.getContactcompany();
        String remark = mContactData.getContactother();

        // Each optional row is toggled on every call, so a view reused for another card never
        // shows a row left over from the previous one.
        if (!TextUtils.isEmpty(phone)) {
            mLlPhone.setVisibility(VISIBLE);
            mTvPhone.setText(phone);
        } else {
            mLlPhone.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(email)) {
            mLlEmail.setVisibility(VISIBLE);
            mTvEmail.setText(email);
        } else {
            mLlEmail.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(address)) {
            mLlAddress.setVisibility(VISIBLE);
            mTvAddress.setText(address);
        } else {
            mLlAddress.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(company)) {
            mLlCompany.setVisibility(VISIBLE);
            mTvCompany.setText(company);
        } else {
            mLlCompany.setVisibility(GONE);
        }
        // The remark comes from the card's contactother field and toggles the text view itself
        // rather than a row container.
        if (!TextUtils.isEmpty(remark)) {
            mTvRemark.setVisibility(VISIBLE);
            mTvRemark.setText(remark);
        } else {
            mTvRemark.setVisibility(GONE);
        }
    }
}
