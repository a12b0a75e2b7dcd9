/*
 * Offers payment choices in a centered dialog built from a PriceBean passed through fragment
 * arguments. initView records an analytics event and strikes through the original-price text. It
 * then shows either a discounted price with the original beside it, or the plain price alone.
 * Alipay, WeChat and activation-code taps are forwarded to an optional OnPayClickListener. An
 * empty code stops with a toast before reaching the listener.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.card.R;
import com.eltetor.component_base.network.bean.pay.PriceBean;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.umeng.analytics.MobclickAgent;

public class PayDialog extends BaseDialog {

    /**
     * Key under which newInstance stores the PriceBean and initView reads it back.
     */
    private final static String DATA = "data";

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.et_active_code)
    EditText mEtActiveCode;

    /**
     * May be null; then the three tap handlers do nothing beyond the active-code check.
     */
    private OnPayClickListener mOnPayClickListener;

    private PriceBean mPriceBean;

    /**
     * Putting the bean in the arguments Bundle instead of a field lets it be restored if the
     * fragment is recreated; PriceBean must be Serializable for putSerializable.
     */
    public static PayDialog newInstance(PriceBean priceBean) {
        PayDialog payDialog = new PayDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, priceBean);
        payDialog.setArguments(bundle);
        return payDialog;
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_pay;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // Sends an analytics event named pay_dialog each time the view is set up.
        MobclickAgent.onEvent(mContext, "pay_dialog");

        // OR-ing keeps the existing paint flags and adds strike-through.
        mTvOriginalPrice.setPaintFlags(mTvOriginalPrice.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);

        // Example: with discountPrice 20 and price 30, tv_price shows 20 with the currency suffix
        // and tv_original_price shows 30 with its prefix and suffix. With discountPrice 0, the
        // original-price view is hidden and tv_price shows 30.
        if (getArguments() != null) {
            mPriceBean = (PriceBean) getArguments().getSerializable(DATA);
            // Without a bean the price views keep whatever text the layout gives them.
            if (mPriceBean == null) return;
            if (mPriceBean.getDiscountPrice() > 0) {
                mTvPrice.setText(mPriceBean.getDiscountPrice() + "元");
                mTvOriginalPrice.setText("原价" + mPriceBean.getPrice() + "元");
            } else {
                mTvOriginalPrice.setVisibility(View.GONE);
                mTvPrice.setText(mPriceBean.getPrice() + "元");
            }
        }

    }

    @OnClick(R.id.fl_alipay)
    public void onAlipayClick(View view) {
        if (mOnPayClickListener != null) {
            mOnPayClickListener.onAlipayClick(view);
        }
    }

    @OnClick(R.id.fl_wechat)
    public void onWechatClick(View view) {
        if (mOnPayClickListener != null) {
            mOnPayClickListener.onWechatClick(view);
        }
    }

    @OnClick(R.id.tv_active)
    public void onActiveClick(View view) {
        // Trimming makes a whitespace-only entry count as empty.
        String activeCode = mEtActiveCode.getText().toString().trim();
        if (TextUtils.isEmpty(activeCode)) {
            ToastUtil.showShortToast(mContext, getString(com.eltetor.module_card.R.string.active_code_cannot_be_empty));
            return;
        }
        // The code is validated even when no listener is set, so the empty-code toast still
        // appears.
        if (mOnPayClickListener != null) {
            mOnPayClickListener.onActiveCode(view, activeCode);
        }
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        mOnPayClickListener = onPayClickListener;
    }

    /**
     * The host supplies this to learn which payment route was chosen; onActiveCode receives the
     * trimmed, non-empty code.
     */
    public interface OnPayClickListener {
        void onAlipayClick(View view);

        void onWechatClick(View view);

        void onActiveCode(View view, String activeCode);
    }
}
