/*
 * Renders a bank card: name, type, a grouped card number, optional holder and branch rows, and a
 * background resource looked up in Constant.sBankColorMap by the card's bankbg key. setCardInfo
 * fills everything from a BankCard. setBg swaps the background with a circular-reveal animation,
 * and the single-field setters change one label without touching the stored card.
 */
package com.eltetor.module_card.module_card.widgets;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.common.Constant;

public class BankCardView extends RelativeLayout {

    @BindView(R2.id.tv_bank_name) TextView mBankNameTv;
    @BindView(R2.id.tv_bank_card_type) TextView mBankCardTypeTv;
    @BindView(R2.id.tv_bank_number) TextView mBankCardNumberTv;
    @BindView(R2.id.tv_username) TextView mTvUsername;
    @BindView(R2.id.tv_open_bank) TextView mTvOpenBank;

    @BindView(R2.id.rl_root_layout) RelativeLayout mRootRl;
    private final String WHITE_SPACE = " ";

    private View mRootView;
    private Context mContext;
    private BankCard mBankCardData;
    /**
     * Key into Constant.sBankColorMap, returned by getBgUrl; set by setCardInfo and by the task
     * that setBg posts.
     */
    private String mBgUrl;

    public BankCardView(Context context) {
        this(context, null);
    }

    public BankCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BankCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_bank_card, this, true);
        ButterKnife.bind(this, mRootView);
    }

    public void setCardInfo(BankCard bankCard) {
        mBankCardData = bankCard;
        mBankNameTv.setText(bankCard.getBankname());
        mBankCardNumberTv.setText(format(bankCard.getBanknumber()));
        mBankCardTypeTv.setText(bankCard.getBankcardtype());
        if (!TextUtils.isEmpty(bankCard.getBankholdername())) {
            mTvUsername.setVisibility(VISIBLE);
            mTvUsername.setText(bankCard.getBankholdername());
        } else {
            mTvUsername.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(bankCard.getOpenBank())) {
            mTvOpenBank.setVisibility(VISIBLE);
            mTvOpenBank.setText(bankCard.getOpenBank());
        } else {
            mTvOpenBank.setVisibility(GONE);
        }
        // An empty bankbg selects the gray shape. Otherwise the key must be present in the map,
        // because its value is used directly as a resource id.
        if (TextUtils.isEmpty(mBankCardData.getBankbg())) {
            mRootRl.setBackgroundResource(R.drawable.shape_color_gray);
        } else {
            mRootRl.setBackgroundResource(Constant.sBankColorMap.get(bankCard.getBankbg()));
        }
        mBgUrl = bankCard.getBankbg();
    }

    public BankCard getBankCardInfo() {
        if (mBankCardData == null) {
            return null;
        } else {
            return mBankCardData;
        }
    }

    public void setBg(final String bgUrl) {
        // Posting defers the work to the view's message queue, so width and height are read after
        // layout rather than as 0. mBgUrl also changes only when the task runs.
        mRootRl.post(new Runnable() {
            @Override
            public void run() {
                mBgUrl = bgUrl;

                mRootRl.setBackgroundResource(Constant.sBankColorMap.get(mBgUrl));

                // The reveal starts at the top-left corner, with a radius of four times the longer
                // side, e.g. 1200 px for a 300 by 200 layout.
                int distance = Math.max(mRootRl.getWidth(), mRootRl.getHeight()) * 4;
                Animator animator = ViewAnimationUtils
                        .createCircularReveal(mRootRl, 0, 0, 0, distance);
                animator.setDuration(1500);
                animator.start();
            }
        });
    }

    public String getBgUrl() {
        return mBgUrl;
    }

    /**
     * Shows the text exactly as passed, without the grouping that format applies.
     */
    public void setBankNumber(String bankNumber) {
        mBankCardNumberTv.setText(bankNumber);
    }

    public void setBankName(String bankName) {
        mBankNameTv.setText(bankName);
    }

    public void setBankType(String bankType) {
        mBankCardTypeTv.setText(bankType);
    }

    public void setBankHolderName(String name){
        mTvUsername.setText(name);
    }

    public void setOpenBank(String openBank){
        mTvOpenBank.setText(openBank);
    }

    /**
     * text must not be null. After trimming and removing every space, a space follows the 4th,
     * 8th, 12th and 16th characters unless that character is the last one. For example,
     * 62220212345678901 becomes 6222 0212 3456 7890 1, and a 16-digit number gets no trailing
     * space.
     */
    public String format(String text) {
        String input = text.trim();
        input = input.replaceAll(WHITE_SPACE, "");
        int length = input.length();
        StringBuilder sf = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sf.append(input.charAt(i));
            if ((i == 3 || i == 7 || i == 11 || i == 15) && i != length - 1) {
                sf.append(WHITE_SPACE);
            }
        }
        return sf.toString();
    }
}
