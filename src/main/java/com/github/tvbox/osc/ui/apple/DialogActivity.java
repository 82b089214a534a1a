/*
 * Shows a transparent dialog-style screen with a QR code sized to its frame and two buttons that
 * each close the screen after a delay. The QR bitmap is built only once the frame has been laid
 * out, because its width is unknown before then. Each button shows a toast and schedules finish()
 * three seconds later, and each one scales up slightly while it has focus.
 */
package com.github.tvbox.osc.ui.apple;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.base.QrCodeException;
import androidx.base.AppUtil;
import androidx.base.ViewUtil;

import com.jsy.xpgbox.R;

public class DialogActivity extends Activity {
    public ImageView qrCodeView;
    public FrameLayout qrCodeFrame;
    /**
     * The fixed text that is encoded into the QR image; nothing here changes it.
     */
    public String qrCodeUrl = "http://www.vip.com?aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
    public LinearLayout closeAppButton;
    public LinearLayout cancelButton;

    @Override
    public void finish() {
        super.finish();
        // Every close path, including the delayed ones below, goes through this override, so none
        // of them plays an exit animation.
        overridePendingTransition(0, 0); // 禁用动画
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        //设置窗口背景色为透明色
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        qrCodeView = findViewById(R.id.qr_code);
        qrCodeFrame = findViewById(R.id.fram_qrcode);
        closeAppButton = findViewById(R.id.ll_close_app);
        cancelButton = findViewById(R.id.ll_cancle);
        //根据framelayout的宽度设置二维码的大小
        qrCodeFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs after the first layout pass, when getWidth() returns the real size instead of
            // 0.
            @Override
            public void onGlobalLayout() {
                // Sized once: the new layout params would otherwise start another layout pass.
                qrCodeFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int frameLayoutWidth = qrCodeFrame.getWidth();  // 获取 FrameLayout 的宽度
                try {
                    ViewGroup.LayoutParams params = qrCodeView.getLayoutParams();
                    // The image is square with a side 100 px smaller than the frame width; for
                    // example, a frame 600 px wide gives a 500×500 image, and the bitmap is
                    // rendered at that same size.
                    params.height = frameLayoutWidth - 100;
                    params.width = frameLayoutWidth - 100;
                    qrCodeView.setLayoutParams(params);

                    Bitmap qrCode = ViewUtil.createQrBitmap(qrCodeUrl, frameLayoutWidth - 100, 0);
                    qrCodeView.setImageBitmap(qrCode);
                } catch (QrCodeException e) {
                    e.printStackTrace();
                }
            }
        });

        // Each click posts a new delayed finish, so tapping several times queues several finish()
        // calls.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理返回点击事件
                Toast.makeText(DialogActivity.this, "点击返回,延迟三秒模拟关闭页面", Toast.LENGTH_SHORT).show();
                // 延迟三秒后关闭当前activity
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }
        });
        // Behaves exactly like the cancel button: it shows a toast and calls finish() on this
        // activity after 3000 ms.
        closeAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理关闭App点击事件
                Toast.makeText(DialogActivity.this, "点击休息一下，延迟三秒关闭app", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }
        });

        // Enlarges the focused button by 1% and restores its size when focus leaves, giving a
        // visible focus cue on remote-driven screens.
        cancelButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AppUtil.scaleUp(v, 1.01f);
                } else {
                    AppUtil.scaleDown(v);
                }
            }
        });
        // Applies the same focus scaling to the close button.
        closeAppButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AppUtil.scaleUp(v, 1.01f);
                } else {
                    AppUtil.scaleDown(v);
                }
            }
        });

    }
}
