/*
 * Shows VIP plans as up to four focusable tiles, a QR code for the selected plan and the account's
 * VIP status. init builds the binding by hand and sends message 20 to handler, which requests plan
 * prices for the current vipid. Message 21 fills the tiles from vipPlans, selects the first plan
 * and starts a carousel on carouselTimer; message 22 refreshes the status and stops the carousel.
 * Focusing a tile calls selectPlan with its position, which redraws the QR code. The timer is
 * created in init, is cancelled and nulled on message 22 or in onDestroy, and each use checks it
 * for null first.
 */
package com.github.tvbox.osc.ui.apple;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.base.BuyVipForCodeClick;
import androidx.base.UserInfo;
import androidx.base.VipPlan;
import androidx.base.QrCodeException;
import androidx.base.VipPricesCallback;
import androidx.base.BuyVipBinding;
import androidx.base.LoginClick;
import androidx.base.QrCodeClick;
import androidx.base.CarouselTask;
import androidx.base.GetRequest;
import androidx.base.App;
import androidx.base.ApiConfig;
import androidx.base.HttpUtil;
import androidx.base.AppUtil;
import androidx.base.ViewUtil;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jsy.xpgbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 购买VIP
 */
public class BuyVipActivity extends VipActivity {
    /**
     * Read by message 21 and selectPlan. Positions 0 to 3 belong to tiles rl_vip1 to rl_vip4, and
     * entries past the fourth are never shown.
     */
    public List<VipPlan> vipPlans = new ArrayList<>();
    public int selectedIndex = 0;
    public BuyVipBinding binding;
    public UserInfo config;
    /**
     * QR content of the plan last chosen in selectPlan; it is set before the bitmap is built, so
     * it changes even when the build fails.
     */
    public String currentQrcode;
    /**
     * Null once stopped by message 22 or onDestroy, which is how message 21 knows not to schedule
     * on it; a cancelled Timer rejects new tasks with IllegalStateException.
     */
    public Timer carouselTimer;

    /**
     * Shared by the four plan tiles and the buy button. Gaining focus swaps in the highlighted
     * border and scales the view to 1.02, and losing focus restores the plain border and scale.
     */
    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(getResources().getDrawable(R.drawable.shape_bord_bg2));
                AppUtil.scaleUp(v, 1.02f);
                // Only tile ids select a plan, so the buy button gets the styling without changing
                // the selection. For example, focusing rl_vip3 selects vipPlans index 2, and
                // selectPlan ignores a position the list does not have.
                switch (v.getId()) {
                    case R.id.rl_vip1:
                        selectPlan(0);
                        break;
                    case R.id.rl_vip2:
                        selectPlan(1);
                        break;
                    case R.id.rl_vip3:
                        selectPlan(2);
                        break;
                    case R.id.rl_vip4:
                        selectPlan(3);
                        break;
                }
            } else {
                v.setBackground(getResources().getDrawable(R.drawable.shape_bord_bg));
                AppUtil.scaleDown(v);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    public void init() {
        // Each of the 18 required views is looked up in turn, and missingId is updated before
        // every lookup so the exception at the end names the first view that was not found.
        View view = getLayoutInflater().inflate(R.layout.activity_buy_vip, null, false);
        // 记录缺失控件的ID，用于异常信息
        int missingId = R.id.btn_buy_code;
        AppCompatButton buyButton = (AppCompatButton) view.findViewById(R.id.btn_buy_code);
        if (buyButton != null) {
            missingId = R.id.fram_qrcode;
            FrameLayout qrcodeFrame = (FrameLayout) view.findViewById(R.id.fram_qrcode);
            if (qrcodeFrame != null) {
                missingId = R.id.qr_code;
                ImageView qrcodeImage = (ImageView) view.findViewById(R.id.qr_code);
                if (qrcodeImage != null) {
                    missingId = R.id.rl_vip1;
                    RelativeLayout vipLayout1 = (RelativeLayout) view.findViewById(R.id.rl_vip1);
                    if (vipLayout1 != null) {
                        missingId = R.id.rl_vip2;
                        RelativeLayout vipLayout2 = (RelativeLayout) view.findViewById(R.id.rl_vip2);
                        if (vipLayout2 != null) {
                            missingId = R.id.rl_vip3;
                            RelativeLayout vipLayout3 = (RelativeLayout) view.findViewById(R.id.rl_vip3);
                            if (vipLayout3 != null) {
                                missingId = R.id.rl_vip4;
                                RelativeLayout vipLayout4 = (RelativeLayout) view.findViewById(R.id.rl_vip4);
                                if (vipLayout4 != null) {
                                    missingId = R.id.tv_end_time;
                                    TextView endTimeText = (TextView) view.findViewById(R.id.tv_end_time);
                                    if (endTimeText != null) {
                                        missingId = R.id.tv_price;
                                        TextView priceText = (TextView) view.findViewById(R.id.tv_price);
                                        if (priceText != null) {
                                            missingId = R.id.tv_username;
                                            TextView usernameText = (TextView) view.findViewById(R.id.tv_username);
                                            if (usernameText != null) {
                                                missingId = R.id.tv_vip_name1;
                                                TextView vipNameText1 = (TextView) view.findViewById(R.id.tv_vip_name1);
                                                if (vipNameText1 != null) {
                                                    missingId = R.id.tv_vip_name2;
                                                    TextView vipNameText2 = (TextView) view.findViewById(R.id.tv_vip_name2);
                                                    if (vipNameText2 != null) {
                                                        missingId = R.id.tv_vip_name3;
                                                        TextView vipNameText3 = (TextView) view.findViewById(R.id.tv_vip_name3);
                                                        if (vipNameText3 != null) {
                                                            missingId = R.id.tv_vip_name4;
                                                            TextView vipNameText4 = (TextView) view.findViewById(R.id.tv_vip_name4);
                                                            if (vipNameText4 != null) {
                                                                missingId = R.id.tv_vip_price1;
                                                                TextView vipPriceText1 = (TextView) view.findViewById(R.id.tv_vip_price1);
                                                                if (vipPriceText1 != null) {
                                                                    missingId = R.id.tv_vip_price2;
                                                                    TextView vipPriceText2 = (TextView) view.findViewById(R.id.tv_vip_price2);
                                                                    if (vipPriceText2 != null) {
                                                                        missingId = R.id.tv_vip_price3;
                                                                        TextView vipPriceText3 = (TextView) view.findViewById(R.id.tv_vip_price3);
                                                                        if (vipPriceText3 != null) {
                                                                            missingId = R.id.tv_vip_price4;
                                                                            TextView vipPriceText4 = (TextView) view.findViewById(R.id.tv_vip_price4);
                                                                            if (vipPriceText4 != null) {
                                                                                // All lookups succeeded, so the inflated root must
                                                                                // be a ConstraintLayout for this cast; the binding
                                                                                // holds every view the rest of the class uses.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                binding = new BuyVipBinding(root, buyButton, qrcodeFrame, qrcodeImage,
                                                                                        vipLayout1, vipLayout2, vipLayout3, vipLayout4,
                                                                                        endTimeText, priceText, usernameText,
                                                                                        vipNameText1, vipNameText2, vipNameText3, vipNameText4,
                                                                                        vipPriceText1, vipPriceText2, vipPriceText3, vipPriceText4);
                                                                                setContentView(root);

                                                                                // updateVipInfo writes into this object, so other
                                                                                // code reading App.getInstance().userInfo sees the
                                                                                // cleared username and vipid.
                                                                                config = App.getInstance().userInfo;

                                                                                //添加下划线
                                                                                binding.tvPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                                                                                // 统一处理
                                                                                handler.sendEmptyMessage(20);

                                                                                // VIP套餐自动轮播
                                                                                carouselTimer = new Timer();

                                                                                binding.tvPrice.setOnClickListener(new LoginClick(this));

                                                                                // Clicks on the QR frame and the price text are
                                                                                // handled by objects that receive this activity.
                                                                                binding.framQrcode.setOnClickListener(new QrCodeClick(this));

                                                                                binding.rlVip1.setOnFocusChangeListener(focusListener);
                                                                                binding.rlVip2.setOnFocusChangeListener(focusListener);
                                                                                binding.rlVip3.setOnFocusChangeListener(focusListener);
                                                                                binding.rlVip4.setOnFocusChangeListener(focusListener);
                                                                                // The buy button gets the same focus styling, and
                                                                                // its click handler receives this activity.
                                                                                binding.btnBuyCode.setOnFocusChangeListener(focusListener);
                                                                                binding.btnBuyCode.setOnClickListener(new BuyVipForCodeClick(this));
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Codes: 20 requests plan prices, 21 shows the loaded plans and starts the carousel, and 22
     * refreshes the VIP status and stops it; other codes are ignored. The handler binds to the
     * thread that builds the activity, so the view updates here run there.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 数据初始化
                case 20:
                    // The vipid from the user info is sent as a query parameter; after
                    // updateVipInfo clears a non-VIP account, it is 0.
                    new GetRequest<String>(ApiConfig.baseUrl + "/api.php/v3.vip/vipprices")
                            .headers(HttpUtil.getHeaders())
                            .params("vipid", config.data.vipid)
                            .execute(new VipPricesCallback(BuyVipActivity.this));
                    break;
                // 数据初始化完成，得到购买数据
                case 21:
                    // Each tile is made visible only if its plan exists. For example, with two
                    // plans tiles 1 and 2 are filled and tiles 3 and 4 keep the visibility set in
                    // the layout.
                    if (vipPlans.size() > 0) {
                        binding.rlVip1.setVisibility(View.VISIBLE);
                        binding.tvVipName1.setText(vipPlans.get(0).getName());
                        binding.tvVipPrice1.setText(vipPlans.get(0).getPriceshow());
                    }

                    if (vipPlans.size() > 1) {
                        binding.rlVip2.setVisibility(View.VISIBLE);
                        binding.tvVipName2.setText(vipPlans.get(1).getName());
                        binding.tvVipPrice2.setText(vipPlans.get(1).getPriceshow());
                    }

                    if (vipPlans.size() > 2) {
                        binding.rlVip3.setVisibility(View.VISIBLE);
                        binding.tvVipName3.setText(vipPlans.get(2).getName());
                        binding.tvVipPrice3.setText(vipPlans.get(2).getPriceshow());
                    }

                    if (vipPlans.size() > 3) {
                        binding.rlVip4.setVisibility(View.VISIBLE);
                        binding.tvVipName4.setText(vipPlans.get(3).getName());
                        binding.tvVipPrice4.setText(vipPlans.get(3).getPriceshow());
                    }

                    // The first plan's QR code is drawn even when tile 1 has no focus; with an
                    // empty list, selectPlan does nothing.
                    selectPlan(0);

                    // CarouselTask runs every 5000 ms after a first wait of 5000 ms; the null
                    // check skips this once the timer was stopped.
                    if (carouselTimer != null) {
                        carouselTimer.schedule(new CarouselTask(BuyVipActivity.this), 5000, 5000);
                    }
                    break;
                case 22:
                    updateVipInfo();
                    // 停止轮播
                    if (carouselTimer != null) {
                        // Cancelling and nulling means a later message 21 will not try to schedule
                        // on a dead timer.
                        carouselTimer.cancel();
                        carouselTimer = null;
                    }
                    break;
            }
        }

    };


    @Override
    public void onDestroy() {
        super.onDestroy();

        // purge drops cancelled tasks from the queue and cancel discards the rest and ends the
        // timer thread, so no new CarouselTask run starts after the activity is gone.
        if (carouselTimer != null) {
            carouselTimer.purge();
            carouselTimer.cancel();
            carouselTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status is redrawn each time the activity comes to the foreground, so account changes
        // made while it was hidden show up.
        updateVipInfo();
    }

    public void updateVipInfo() {
        // expiretime is compared in whole seconds. For example, expiretime 1000 with the clock at
        // 999500 ms gives 999 and still counts as active, and equality counts as active too.
        if (config.data.isvip != 0 && config.data.expiretime >= System.currentTimeMillis() / 1000) {
            binding.tvUsername.setText("账号：" + config.data.vipusername);
            binding.tvEndTime.setText("到期时间：" + AppUtil.formatTime("yyyy-MM-dd HH:mm", config.data.expiretime));
            binding.tvEndTime.setVisibility(View.VISIBLE);
            binding.tvEndTime.setTextColor(Color.GREEN);
        } else {
            // isvip 0 means no VIP: the username and vipid are cleared in the shared config, so a
            // later price request sends vipid 0.
            if (config.data.isvip == 0) {
                config.data.vipusername = null;
                config.data.vipid = 0;
                binding.tvUsername.setText("注意：捐赠不是交易行为，捐赠的目的绝不是为了观看影视，而是对本团队默默付出的认同与支持。不认可与接受以上的人，请不要给我们付款与捐赠。");
                binding.tvEndTime.setText("");
            } else {
                // A VIP flag with a past expiry shows the stored name and the expiry time in red.
                binding.tvUsername.setText(config.data.vipusername);
                binding.tvEndTime.setText("已到期：" + AppUtil.formatTime("yyyy-MM-dd HH:mm", config.data.expiretime));
                binding.tvEndTime.setTextColor(Color.RED);
            }
        }
    }

    public void selectPlan(int index) {
        // An index beyond the loaded plans leaves the image and currentQrcode unchanged; for
        // example, index 3 with two plans does nothing.
        if (vipPlans.size() > index) {
            currentQrcode = vipPlans.get(index).getQrcode();
            // The bitmap is sized from the image view's current width, which is 0 until the view
            // has been laid out.
            int width = binding.qrCode.getWidth();
            try {
                Bitmap bitmap = ViewUtil.createQrBitmap(currentQrcode, width, 30);
                binding.qrCode.setImageBitmap(bitmap);
            } catch (QrCodeException e) {
                // A failed QR build is only printed, and the previous image stays.
                e.printStackTrace();
            }
        }
    }
}
