/*
 * Shows a bank card's details under the common row. After the base binding, it loads the bank
 * record for the card's id. When the record exists, it shows BankCardView, tints the row's root by
 * the record's background key and passes the record to the view. Without a record, the bank view
 * is hidden.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.widgets.BankCardView;

public class CardBankViewHolder extends BaseCardViewHolder {
    @BindView(R2.id.bank_mini_view)
    BankCardView mBankCardView;
    /**
     * Root layout whose background is chosen from the bank record's background key.
     */
    @BindView(R2.id.ll_root)
    LinearLayout mLlRoot;

    public CardBankViewHolder(ViewGroup parent, int layoutId, Context context) {
        super(parent, layoutId, context);
    }

    @Override
    public void setData(Card data, int position) {
        // Must run first, so that mCard holds this card's id for the bank lookup.
        super.setData(data, position);

        BankCard bankCard = CardInfoManager.newInstance().loadBankCard(mCard.getId());

        // Returning here hides the details but skips the background, so a recycled row keeps the
        // previous bank card's background.
        if (bankCard == null) {
            mBankCardView.setVisibility(View.GONE);
            return;
        }
        mBankCardView.setVisibility(View.VISIBLE);

        // 设置背景
        if (TextUtils.isEmpty(bankCard.getBankbg())) {
            mLlRoot.setBackgroundResource(R.drawable.shape_color_gray);
        } else {
            mLlRoot.setBackgroundResource(Constant.sBankColorMap.get(bankCard.getBankbg()));
        }
        // The bank record is passed to the view last, after the root background is set.
        mBankCardView.setCardInfo(bankCard);
    }
}
