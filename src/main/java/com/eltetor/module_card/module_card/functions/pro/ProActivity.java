/*
 * Sells and unlocks the pro tier. initData fetches the price unless pro is already unlocked. The
 * unlock button opens an account dialog whose input goes to ProPresenter, and answers come back
 * through the ProContract.View callbacks below. needToPay opens a payment dialog; the choice there
 * becomes an order request, and showOrderInfo hands the returned order to WeChat or Alipay. Either
 * payment result leads to queryOrder with the stored trade number. queryOrderSuccess then records
 * the account, saves it as a card and broadcasts the unlock. mPriceBean, mTradeNo, mAccount and
 * mPassword carry state between these steps, so each is read only after an earlier callback has
 * set it.
 */
package com.eltetor.module_card.module_card.functions.pro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.eventbus.event.PayWechatEvent;
import com.eltetor.component_base.network.bean.pay.PayInfoBean;
import com.eltetor.component_base.network.bean.pay.PriceBean;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.pro.adapter.ProAdapter;
import com.eltetor.module_card.module_card.functions.pro.bean.PayResult;
import com.eltetor.module_card.module_card.functions.pro.contract.ProContract;
import com.eltetor.module_card.module_card.functions.pro.dialog.BindDeviceDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.PayDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.UnlockProDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.UnlockProSuccessDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.UserNoticesDialog;
import com.eltetor.module_card.module_card.functions.pro.presenter.ProPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under /card/pro, so other modules can open it by that path as well as
 * through actionStart.
 */
@Route(path = "/card/pro")
public class ProActivity extends BaseActivity implements ProContract.View {

    /**
     * The what value that marks an Alipay result on mHandler; the pay thread sets it and
     * handleMessage matches on it.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_discount_info)
    TextView mTvDiscountInfo;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.tv_unlock)
    TextView mTvUnlock;
    @BindView(R2.id.rl_price_info)
    RelativeLayout mRlPrice;
    /**
     * Created in initData, and recreated in the unlock listener if it is still null; every server
     * request on this screen goes through it.
     */
    private ProPresenter mProPresenter;
    private UMShareAPI mUMShareAPI;
    private UnlockProDialog mUnlockProDialog;
    /**
     * Set only by needToPay, so it stays null until a payment has been offered; unlockSuccess and
     * beyondSupportDevice check it before dismissing.
     */
    private PayDialog mPayDialog;
    /**
     * Set from the order in showOrderInfo and read when a payment result arrives, so the query
     * uses the order that was just paid.
     */
    private String mTradeNo;
    private IWXAPI mWechatApi;
    /**
     * Filled by showPrice and handed to PayDialog in needToPay; it stays null when pro was already
     * unlocked at start, because no price is requested then.
     */
    private PriceBean mPriceBean;
    /**
     * mAccount and mPassword are captured in needToPay so that queryOrderSuccess can store and
     * save them once payment is confirmed.
     */
    private String mAccount;
    private String mPassword;

    /**
     * This Handler is built while the activity is constructed on the main thread, so its messages
     * are handled there. The Alipay worker thread posts its result here to get back onto the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 on the worker thread started in
                    // showOrderInfo.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The trade number is persisted before the query, whose answer arrives in
                        // queryOrderSuccess. Any other status shows the SDK's result text as a
                        // toast.
                        PreferencesUtils.setString("pro_unlock_trade_no", mTradeNo);
                        mProPresenter.queryOrder(mTradeNo);
                    } else {
                        ToastUtil.showShortToast(mContext, resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ProActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Counts a visit to this screen in analytics, then registers for EventBus so
        // onPayWechatEvent can be delivered; onDestroy undoes the registration.
        MobclickAgent.onEvent(mContext, "pro_activity");
        EventManager.register(this);
        // Kept for forwarding in onActivityResult and handed to the unlock dialog.
        mUMShareAPI = UMShareAPI.get(mContext);
        // 微信支付
        mWechatApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        mWechatApi.registerApp("YOUR_WECHAT_APP_ID");

        mProPresenter = new ProPresenter(this);
        // If pro is already unlocked, the code marks the button, hides the price block and skips
        // the price request.
        if (ProUtils.unlockPro()) {
            mTvUnlock.setText("已解锁");
            mRlPrice.setVisibility(View.GONE);
        } else {
            mRlPrice.setVisibility(View.VISIBLE);
            // The price comes back in showPrice.
            mProPresenter.getPrice();
        }
    }

    @Override
    protected void initView() {
        // Moves the title and the close icon down by the status bar height. For example, a 16 px
        // top margin with a 24 px status bar becomes 40 px.
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        titleLayoutParams.topMargin += ScreenUtil.getStatusBarHeight(mContext);
        mTvTitle.setLayoutParams(titleLayoutParams);

        RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) mIvClose.getLayoutParams();
        ivLayoutParams.topMargin += ScreenUtil.getStatusBarHeight(mContext);
        mIvClose.setLayoutParams(ivLayoutParams);

        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds list dividers 0.5 dp thick with 15 dp margins, in the main_list_divider color.
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.main_list_divider))
                .margin(ScreenUtil.dip2px(mContext, 15), ScreenUtil.dip2px(mContext, 15))
                .size(ScreenUtil.dip2px(mContext, 0.5f))
                .build());
        mRvList.setAdapter(new ProAdapter(mContext));
    }

    @Override
    public int $layout() {
        return R.layout.activity_pro;
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R2.id.tv_unlock)
    public void onPriceClick(View view) {
        // When pro is already unlocked, a tap only shows the success dialog; otherwise the unlock
        // dialog collects an account and password.
        if (ProUtils.unlockPro()) {
            UnlockProSuccessDialog unlockProSuccessDialog = UnlockProSuccessDialog.newInstance();
            unlockProSuccessDialog.show(getSupportFragmentManager(), unlockProSuccessDialog.getClass().getSimpleName());
        } else {
            mUnlockProDialog = UnlockProDialog.newInstance();
            mUnlockProDialog.show(getSupportFragmentManager(), mUnlockProDialog.getClass().getSimpleName());
            // The share API and the next-step listener are attached right after show is called.
            mUnlockProDialog.setUMShareAPI(mUMShareAPI);
            mUnlockProDialog.setOnNextStepClickListener(new UnlockProDialog.OnNextStepClickListener() {
                @Override
                public void onNextStep(View view, String account, String password) {
                    // Recreates the presenter if it is missing, then sends the account, the
                    // password and the device model string to unlock.
                    if (mProPresenter == null)
                        mProPresenter = new ProPresenter(ProActivity.this);
                    String phoneModel = SystemUtil.getSystemModel();
                    mProPresenter.unlock(account, password, phoneModel);
                }
            });
        }
    }

    @OnClick(R2.id.tv_user_notices)
    public void onUserNoticesClick() {
        UserNoticesDialog userNoticesDialog = UserNoticesDialog.newInstance();
        userNoticesDialog.show(getSupportFragmentManager(), userNoticesDialog.getClass().getSimpleName());
    }

    @Override
    public Context getProContext() {
        return mContext;
    }

    /**
     * Handles an unlock that needs no payment. It relabels the button and closes whichever dialogs
     * exist. It then stores the account and uid under the account and uid keys and broadcasts the
     * unlock.
     */
    @Override
    public void unlockSuccess(String account, String uid) {
        if (mTvUnlock != null)
            mTvUnlock.setText("已解锁");
        if (mUnlockProDialog != null)
            mUnlockProDialog.dismiss();
        if (mPayDialog != null)
            mPayDialog.dismiss();

        UnlockProSuccessDialog unlockProSuccessDialog = UnlockProSuccessDialog.newInstance();
        unlockProSuccessDialog.show(getSupportFragmentManager(), unlockProSuccessDialog.getClass().getSimpleName());
        PreferencesUtils.setString("account", account);
        PreferencesUtils.setString("uid", uid);
        EventManager.postUnlockProEvent();
    }

    /**
     * Stores the account without a uid and does not broadcast an unlock; instead, the bind-device
     * dialog is shown.
     */
    @Override
    public void beyondSupportDevice(final String account, String uid) {
        mUnlockProDialog.dismiss();

        if (mPayDialog != null)
            mPayDialog.dismiss();

        PreferencesUtils.setString("account", account);

        BindDeviceDialog bindDeviceDialog = BindDeviceDialog.newInstance();
        bindDeviceDialog.show(getSupportFragmentManager(), bindDeviceDialog.getClass().getSimpleName());
    }

    /**
     * Keeps the credentials for saveAccountInfo and replaces the unlock dialog with a pay dialog
     * priced from mPriceBean. Its three choices are wired up: payType 0 for Alipay, 1 for WeChat,
     * or an activation code that goes to active.
     */
    @Override
    public void needToPay(final String account, final String password, final String phoneModel) {
        mAccount = account;
        mPassword = password;
        mUnlockProDialog.dismiss();
        mPayDialog = PayDialog.newInstance(mPriceBean);
        mPayDialog.show(getSupportFragmentManager(), mPayDialog.getClass().getSimpleName());
        mPayDialog.setOnPayClickListener(new PayDialog.OnPayClickListener() {
            @Override
            public void onAlipayClick(View view) {
                mProPresenter.requestOrder(account, password, phoneModel, 0);
            }

            @Override
            public void onWechatClick(View view) {
                mProPresenter.requestOrder(account, password, phoneModel, 1);
            }

            @Override
            public void onActiveCode(View view, String activeCode) {
                mProPresenter.active(account, password, phoneModel, activeCode);
            }
        });
    }

    /**
     * Receives the order returned by requestOrder. The trade number is stored before branching, so
     * whichever payment result follows can query it.
     */
    @Override
    public void showOrderInfo(PayInfoBean bean, int payType) {
        mPayDialog.dismiss();
        mTradeNo = bean.getTradeNo();
        // payType matches the value given to requestOrder. Any other value only closes the dialog
        // and records the trade number.
        if (payType == 1) {
            // 微信支付
            PayInfoBean.WechatReq wxReq = bean.getWxReq();
            // Without WeChat request data there is nothing to send, so a toast is shown and the
            // flow stops here.
            if (wxReq == null) {
                ToastUtil.showShortToast(mContext, R.string.get_order_info_error);
                return;
            }
            // Copies each signed field from the server's response into the WeChat SDK request;
            // onPayWechatEvent continues the flow.
            final PayReq req = new PayReq();
            req.appId = wxReq.getAppId();
            req.partnerId = wxReq.getPartnerId();
            req.prepayId = wxReq.getPrepayId();
            req.packageValue = wxReq.getPackageValue();
            req.nonceStr = wxReq.getNonceStr();
            req.timeStamp = wxReq.getTimeStamp();
            req.sign = wxReq.getSign();
            mWechatApi.sendReq(req);
        } else if (payType == 0) {
            // 支付宝支付
            final String orderInfo = bean.getZfbReq();
            if (TextUtils.isEmpty(orderInfo)) {
                ToastUtil.showShortToast(mContext, R.string.get_order_info_error);
                return;
            }
            // payV2 blocks until the Alipay flow ends, so it runs off the main thread and posts
            // its result map to mHandler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(ProActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void queryOrderSuccess(String uid) {
        mTvUnlock.setText("已解锁");
        mRlPrice.setVisibility(View.GONE);
        UnlockProSuccessDialog unlockProSuccessDialog = UnlockProSuccessDialog.newInstance();
        unlockProSuccessDialog.show(getSupportFragmentManager(), unlockProSuccessDialog.getClass().getSimpleName());
        PreferencesUtils.setString("account", mAccount);
        PreferencesUtils.setString("uid", uid);
        saveAccountInfo();
        EventManager.postUnlockProEvent();
    }

    /**
     * Builds a Card with a fresh id, fixed type 5 and isModify 0, and links an AccountCard to it
     * through relativeid. Only the AccountCard is written to the database here; the Card is handed
     * on inside a SaveCardEvent.
     */
    private void saveAccountInfo() {
        Card card = new Card();
        card.setId(UUIDUtil.generateUUID());
        // Each timestamp comes from a separate currentTimeMillis call, so the values can differ by
        // a millisecond.
        card.setCreateTime(System.currentTimeMillis());
        card.setUpdateTime(System.currentTimeMillis());
        card.setIsModify(0);
        card.setType(5);
        AccountCard accountCard = new AccountCard();
        accountCard.setAccountname("麻雀笔记高级账号");
        accountCard.setAccountaccount(mAccount);
        accountCard.setAccountpassword(mPassword);
        accountCard.setRelativeid(card.getId());
        accountCard.setCreatedAt(System.currentTimeMillis());
        accountCard.setUpdatedAt(System.currentTimeMillis());
        // insertOrReplace overwrites an existing row with the same key instead of failing.
        BaseApplication.getDaoSession().getAccountCardDao().insertOrReplace(accountCard);
        // This fully qualified EventManager is the card module's own, not the component_base one
        // imported above.
        com.eltetor.module_card.module_card.eventbus.EventManager.postSaveCardEvent(new SaveCardEvent(card, -1, false));
    }

    @Override
    public void showPrice(PriceBean priceBean) {
        // The bean is stored even if the views are gone, so PayDialog still gets a price later.
        mPriceBean = priceBean;
        if (mTvPrice == null)
            return;

        // The pattern 0 prints no decimals, so 12.8 shows as 13.
        DecimalFormat df = new DecimalFormat("0");
        // A positive discount price wins and also shows its discount text. Zero or less falls back
        // to the full price and leaves the discount text unchanged.
        if (priceBean.getDiscountPrice() > 0) {
            mTvDiscountInfo.setText(priceBean.getDiscountInfo());
            mTvPrice.setText(df.format(mPriceBean.getDiscountPrice()));
        } else {
            mTvPrice.setText(df.format(priceBean.getPrice()));
        }
    }

    /**
     * Delivered on the main thread. It repeats the Alipay success branch, using the trade number
     * set in showOrderInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWechatEvent(PayWechatEvent event) {
        PreferencesUtils.setString("pro_unlock_trade_no", mTradeNo);
        mProPresenter.queryOrder(mTradeNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMShareAPI instance that the unlock dialog was given.
        mUMShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventManager.unregister(this);
    }
}
