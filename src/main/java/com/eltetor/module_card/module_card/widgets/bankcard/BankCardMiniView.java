/*
 * Renders a compact bank card preview. It inflates its layout into itself and binds the text and
 * background views, and setCardInfo copies the bank name, number, type and holder from a BankCard
 * into them. It keeps the last card passed, so getBankCardInfo can return it. The background comes
 * from Constant.sBankColorMap, keyed by the card's background code, with a gray shape when that
 * code is empty.
 */
package com.eltetor.module_card.module_card.widgets.bankcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.common.Constant;

public class BankCardMiniView extends RelativeLayout {

    /**
     * Holds the same instance passed to setCardInfo; it is null until the first call.
     */
    private BankCard mBankCardData;

    private Context mContext;

    private View mRootView;


    @BindView(R2.id.tv_bank_name)
    TextView mBankNameTv;
    @BindView(R2.id.tv_bank_card_type)
    TextView mBankCardTypeTv;
    @BindView(R2.id.tv_bank_number)
    TextView mBankCardNumberTv;
    @BindView(R2.id.rl_root_layout)
    RelativeLayout mRootRl;
    @BindView(R2.id.tv_username)
    TextView mTvUsername;

    public BankCardMiniView(Context context) {
        this(context, null);
    }

    public BankCardMiniView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankCardMiniView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    /**
     * Every other constructor ends here, so inflation and binding happen once, before any setter
     * can run.
     */
    public BankCardMiniView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_bank_card_preview, this, true);
        ButterKnife.bind(this, mRootView);
    }


    /**
     * Set Bank Card Info
     * @param cardData bank card info
     */
    public void setCardInfo(BankCard cardData) {
        // Stored first; cardData must be non-null, or the getter calls that follow throw.
        mBankCardData = cardData;
        mBankNameTv.setText(cardData.getBankname());
        mBankCardNumberTv.setText(cardData.getBanknumber());
        mBankCardTypeTv.setText(cardData.getBankcardtype());
        // A null or empty holder name sets the line to GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(cardData.getBankholdername())) {
            mTvUsername.setVisibility(VISIBLE);
            mTvUsername.setText(cardData.getBankholdername());
        } else {
            mTvUsername.setVisibility(GONE);
        }

        // Reads the field just stored, which equals cardData. For example, an empty background
        // code gives the gray shape, while a non-empty code is looked up in the map and the
        // resource it maps to is applied.
        if (TextUtils.isEmpty(mBankCardData.getBankbg())) {
            mRootRl.setBackgroundResource(R.drawable.shape_color_gray);
        } else {
            mRootRl.setBackgroundResource(Constant.sBankColorMap.get(cardData.getBankbg()));
        }
    }


    /**
     * Get Bank Card Info
     * @return bank card info
     */
    public BankCard getBankCardInfo() {
        // Returns null if setCardInfo has never run; otherwise it returns the last card passed.
        if (mBankCardData == null) {
            return null;
        } else {
            return mBankCardData;
        }
    }
}
