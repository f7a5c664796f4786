/*
 * Payment sheet that shows the goods and total, lets the user pick among the channels in the
 * platform list, and runs a two-step order: createOrder yields an order id, then createPay with
 * the chosen channel yields pay data, which goes to ThirdService.pay for wxpayApp or to AlipayUtil
 * otherwise. The dialog registers itself as the Veltefen pay listener when built and clears that
 * in onStop, and payBack turns result codes into toasts. setOrderInfo and setPlatFormList must be
 * called before show, which reads both.
 */
package cn.veltefen.sdk.plugin.impl.account;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.response.CreateOrderResponse;
import cn.veltefen.sdk.entity.response.PayInfoResponse;
import cn.veltefen.sdk.entity.response.PlatFormList;
import cn.veltefen.sdk.listener.IVeltefenBaseListener;
import cn.veltefen.sdk.listener.PayListener;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.ResUtils;
import cn.veltefen.sdk.plugin.impl.Utils.AlipayUtil;
import cn.veltefen.sdk.plugin.impl.third.ThirdService;

public class PayDialog extends Dialog implements View.OnClickListener, PayListener {
    private LinearLayout layoutAlipay;
    private LinearLayout layoutWechat;
    private ImageView imgAlipay;
    private ImageView imgWechat;
    /**
     * Defaults to alipayApp, so paying without tapping a channel uses that code; a tap replaces it
     * with the tag that show put on the layout.
     */
    private String payWay = "alipayApp";
    private TextView txtPay;   //支付按钮
    private TextView txtTotalPrice;   //支付总价
    private TextView txtGoodDesc;   //商品信息
    private Activity mContext;

    private String accountId;
    private String goodsCode;
    private String goodsDesc;
    private String goodsNum;
    private String goodsTitle;
    private String price;
    private String orderAmount;
    private PlatFormList platFormList;


    public PayDialog(Activity context) {
        super(context, ResUtils.id(context, R.style.ActionSheetDialogStyle));
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(ResUtils.id(context, R.layout.veltefen_sdk_pay_layout), null, false);
        layoutAlipay = (LinearLayout) view.findViewById(ResUtils.id(context, R.id.alipay_layout));
        layoutWechat = (LinearLayout) view.findViewById(ResUtils.id(context, R.id.wechat_layout));

        imgAlipay = (ImageView) view.findViewById(ResUtils.id(context, R.id.img_select_alipay));
        imgWechat = (ImageView) view.findViewById(ResUtils.id(context, R.id.img_select_wechat));
        txtPay = (TextView) view.findViewById(ResUtils.id(context, R.id.btn_pay));
        txtTotalPrice = (TextView) view.findViewById(ResUtils.id(context, R.id.txt_total_price));
        txtGoodDesc = (TextView) view.findViewById(ResUtils.id(context, R.id.txt_goodDesc));


        txtPay.setOnClickListener(this);
        layoutAlipay.setOnClickListener(this);
        layoutWechat.setOnClickListener(this);

        setContentView(view);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.gravity = Gravity.CENTER;
        // The width is the display width minus 100 pixels, centred.
        lp.width = display.getWidth() - 100; // 设置宽度
        getWindow().setAttributes(lp);
        // Registered here so payBack receives pay results such as those AlipayUtil reports; onStop
        // removes it.
        Veltefen.getInstance().setPayListener(this);

    }


    public void setOrderInfo(String accountId, String goodsCode, String goodsDesc, String goodsNum, String goodsTitle, String price, String orderAmount) {
        this.accountId = accountId;
        this.goodsCode = goodsCode;
        this.goodsDesc = goodsDesc;
        this.goodsNum = goodsNum;
        this.goodsTitle = goodsTitle;
        this.price = price;
        this.orderAmount = orderAmount;

    }

    public void setPlatFormList(PlatFormList platFormList) {
        this.platFormList = platFormList;
    }


    @Override
    public void onClick(View v) {
        if (v == layoutAlipay) {
            imgAlipay.setImageResource(ResUtils.id(mContext, R.drawable.icon_selected));
            imgWechat.setImageResource(ResUtils.id(mContext, R.drawable.icon_select));
            // The channel code comes from the view tag set in show, so both taps depend on show
            // having run.
            payWay = (String) layoutAlipay.getTag();
        } else if (v == layoutWechat) {
            payWay = (String) layoutWechat.getTag();
            imgAlipay.setImageResource(ResUtils.id(mContext, R.drawable.icon_select));
            imgWechat.setImageResource(ResUtils.id(mContext, R.drawable.icon_selected));
        } else if (v == txtPay) {
            // The callback code and message are not read; only a non-null response with a
            // non-empty order id moves on, and any other outcome ends with no toast.
            Veltefen.getInstance().createOrder(accountId, goodsCode, goodsDesc, goodsNum, goodsTitle, price, orderAmount, new IVeltefenBaseListener() {
                @Override
                public void baseCallBack(int code, String msg, Object obj) {
                    CreateOrderResponse createOrderResponse = (CreateOrderResponse) obj;
                    if (createOrderResponse != null) {
                        String orderId = createOrderResponse.getOrderInfo().getOrderId();
                        if (!TextUtils.isEmpty(orderId)) {
                            // payWay is read at the moment createPay is called, so the channel
                            // selected then is the one sent.
                            Veltefen.getInstance().createPay(orderId, payWay, new IVeltefenBaseListener() {
                                @Override
                                public void baseCallBack(int code, String msg, Object obj) {
                                    PayInfoResponse payInfoResponse = (PayInfoResponse) obj;
                                    if (payInfoResponse != null) {
                                        if ("wxpayApp".equals(payWay)) {
                                            // wxpayApp passes partner id, prepay id, nonce, the
                                            // timestamp as text and the sign to ThirdService; any
                                            // other code, alipayApp included, sends the order
                                            // string to AlipayUtil.
                                            ThirdService.pay(mContext, payInfoResponse.getPartnerid(), payInfoResponse.getPrepayid(), payInfoResponse.getNoncestr(), payInfoResponse.getTimestamp() + "", payInfoResponse.getSign());
                                        } else {
                                            AlipayUtil.getInstance().payFromALipay(mContext, payInfoResponse.getOrderString());
                                        }

                                    }

                                }
                            });
                        }
                    }


                }
            });
        }

    }

    @Override
    public void show() {
        // Only channels named in the list are made visible and tagged, and the list must be set
        // first. Example: goodsDesc Gem, goodsNum 3 and orderAmount 6 display as Gemx3 and 6元.
        // With an empty list neither text is set.
        for (int i = 0; i < platFormList.getPlatformList().size(); i++) {
            if ("wxpayApp".equals(platFormList.getPlatformList().get(i).getPlatformCode())) {
                layoutWechat.setVisibility(View.VISIBLE);
                layoutWechat.setTag("wxpayApp");
            } else if ("alipayApp".equals(platFormList.getPlatformList().get(i).getPlatformCode())) {
                layoutAlipay.setVisibility(View.VISIBLE);
                layoutAlipay.setTag("alipayApp");

            }
            txtGoodDesc.setText(goodsDesc+"x"+goodsNum);
            txtTotalPrice.setText(orderAmount + "元");  //元为单位


        }


        super.show();
    }

    @Override
    public void payBack(int ret, String msg) {
        // Codes match AlipayUtil: 0 toasts and dismisses, -2 toasts a cancel and leaves the sheet
        // open for another try, anything else shows the message.
        if (ret == 0) {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            dismiss();

        } else if (ret == -2) {
            Toast.makeText(mContext, "取消了支付", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(mContext, "支付出错：" + msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the listener keeps later results from toasting over a closed dialog.
        Veltefen.getInstance().setPayListener(null);

    }
}
