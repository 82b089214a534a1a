/*
 * Shows the launch screen and drives start-up through a chain of delayed Handler messages. onStart
 * checks the device id and the network, then posts the first code, and each case in messageHandler
 * posts or hands off the next one until HomeActivity opens or the process exits. The background
 * falls back to a bundled drawable unless a decodable sp.jpg exists in the app's private pictures
 * directory. This instance is registered in ActivityStack in onCreate and removed only on the
 * handover to HomeActivity. isServerAvailable waits for a server's status.json and expects the
 * text OK.
 */
package com.github.tvbox.osc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.base.ServerCheckThread;
import androidx.base.VersionUtil;
import androidx.base.ExitAppListener;
import androidx.base.ActivityStack;
import androidx.base.DeviceUtil;
import androidx.base.GetRequest;
import androidx.base.TokenLoginCallback;
import androidx.base.ApiConfig;
import androidx.base.RequestHelper;
import androidx.base.HttpUtil;
import androidx.base.DialogHelper;
import androidx.base.DialogDefaults;

import com.jsy.xpgbox.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Stack;

/**
 * 启动界面 Activity
 */
public class SplashActivity extends AppCompatActivity {
    public static final int BASE_CODE = 0;

    /**
     * Body text of the test dialog for message 32; it is read when that message is handled, so the
     * value set before then is what appears.
     */
    public String dialogContent = "A";
    public RelativeLayout splashLayout;
    public TextView versionText;

    ///////////////////////////////////////////////////////////////////////
    public boolean hasStarted = false;

    /**
     * Message codes form a fixed chain. 10 starts ServerCheckThread with 21, 11 to 13 retry, 14 gives up, 20
     * and 24 request the token, 30 and 31 open HomeActivity, and 33 exits. INIT_CODE is 0, so the
     * literals 10 and 11 in onStart and INIT_CODE_EXIT 33 are these same codes.
     */
    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        /**
         * 常量
         */
        public static final int INIT_CODE = 0;

        // The no-argument Handler binds to the Looper of the thread that builds the activity,
        // normally the main thread, so the dialogs, startActivity and finish calls below run
        // there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_CODE + 10:
                    new ServerCheckThread(SplashActivity.this, 21).start();
                    break;
                case INIT_CODE + 11:
                case INIT_CODE + 12:
                case INIT_CODE + 13:
                    // With no network, each retry waits 3000 ms and moves to the next code, so
                    // from 11 the chain goes 11, 12, 13 and then 14, about 9 s after onStart's
                    // first 1000 ms wait. As soon as the network is up it jumps back to 10.
                    if (!DeviceUtil.isNetworkConnected()) {
                        messageHandler.sendEmptyMessageDelayed(msg.what + 1, 3000);
                    } else {
                        // 转入初始化
                        messageHandler.sendEmptyMessage(INIT_CODE + 10);
                    }
                    break;
                case INIT_CODE + 14: // 网络问题，无网络
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    // The only button exits the app, and no further message is posted from this
                    // case, so the chain stops here.
                    builder.setTitle("提示")
                            .setMessage("无可用网络")
                            .setPositiveButton("退出App", new ExitAppListener())
                            .show();
                    // 退出App程序：由"退出App"按钮执行
                    break;
                // case = INIT_CODE + 20
                case INIT_CODE + 20:
                case INIT_CODE + 24:
                    // 获取Token
                    String version = VersionUtil.getVersionName(SplashActivity.this);
                    // The token URL carries the version name and os=4; for example, version 1.2
                    // gives baseUrl followed by /api.php/v3.user/tokenlogin?version=1.2&os=4.
                    String url = ApiConfig.baseUrl + "/api.php/v3.user/tokenlogin" + "?version=" + version + "&os=4";
                    // The result is handled by TokenLoginCallback, which receives this activity;
                    // this case posts nothing itself.
                    RequestHelper.post(url, HttpUtil.getHeaders()).execute(new TokenLoginCallback(SplashActivity.this));
                    break;
                case INIT_CODE + 21:
                case INIT_CODE + 22:
                case INIT_CODE + 23:
                    // Each server check is handed the next code, so 21 gives 22, 22 gives 23 and
                    // 23 gives 24, and 24 falls into the token request case above.
                    new ServerCheckThread(SplashActivity.this, msg.what + 1).start();
                    break;
                // case = INIT_CODE + 30
                case INIT_CODE + 30:
                case INIT_CODE + 31:
                    // Removing this instance from ActivityStack drops the registry's reference
                    // before finish closes the splash, so Back from HomeActivity does not return
                    // here.
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    // 移除当前Activity
                    ActivityStack.activities.remove(SplashActivity.this);
                    finish();
                    break;
                // case = INIT_CODE + 32
                case INIT_CODE + 32:
                    // Both buttons use the default listener from DialogDefaults, and the case
                    // posts no next code.
                    DialogHelper.showConfirmDialog(
                            SplashActivity.this,
                            "TEST",
                            dialogContent, "OK", "Cancel",
                            DialogDefaults.DEFAULT_LISTENER,
                            DialogDefaults.DEFAULT_LISTENER
                    );
                    break;
                // case = INIT_CODE + 33
                case INIT_CODE + 33:
                    // Code 33 is what onStart posts when there is no device id; System.exit ends
                    // the whole process, not just this activity.
                    System.exit(0);
                    break;
                // default
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back ends the process at once instead of finishing the activity, so no pending start-up
        // message is handled afterwards.
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 基本控件
        setContentView(R.layout.activity_splash);
        // 登记当前Activity
        if (ActivityStack.activities == null) {
            ActivityStack.activities = new Stack<>();
        }
        ActivityStack.activities.add(this);

        // 控件相关
        splashLayout = findViewById(R.id.rl_splash);
        // 默认背景
        splashLayout.setBackgroundResource(R.drawable.splash);
        // 版本号
        versionText = findViewById(R.id.tv_splash_version);
        versionText.setText("Version: " + VersionUtil.getVersionName(this));

        // getDir opens or creates the private directory, which Android names with an app_ prefix.
        // The leading slash in the child name still resolves to a file inside that directory.
        File file = new File(getDir("pictures", Context.MODE_PRIVATE), "/sp.jpg");
        // 从本地获取图片
        if (file.exists()) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                // 图片加载
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // decodeStream returns null for data it cannot decode, and then the default splash
                // set above stays.
                if (bitmap != null) splashLayout.setBackground(new BitmapDrawable(bitmap));
                is.close();
            } catch (Exception e) {
                // Read and decode errors are only printed, and the default background stays.
                e.printStackTrace();
            }
        } else {
            splashLayout.setBackgroundResource(R.drawable.splash);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The device id check runs on every onStart, even after hasStarted is set. With no id, a
        // toast is shown and code 33 exits after 2000 ms.
        if (null == DeviceUtil.getDeviceId()) {
            Toast.makeText(SplashActivity.this, "设备登录失败！", Toast.LENGTH_LONG).show();
            messageHandler.sendEmptyMessageDelayed(INIT_CODE_EXIT, 2000);
        } else { // 判断是否已经执行
            // hasStarted lets the chain start once per instance, so coming back from the
            // background does not post a second 10 or 11.
            if (!hasStarted) {
                hasStarted = true;
                // A connected device starts the server check after 100 ms; otherwise the retry
                // loop starts at 11 after 1000 ms.
                if (DeviceUtil.isNetworkConnected()) {
                    // 转入初始化
                    messageHandler.sendEmptyMessageDelayed(10, 100);
                } else {
                    messageHandler.sendEmptyMessageDelayed(11, 1000);
                }
            }
        }
    }

    private static final int INIT_CODE_EXIT = 33;

    @Override
    public void onStop() {
        super.onStop();
    }
    ///////////////////////////////////////////////////////////////////////

    /**
     * 判断服务器是否可用
     */
    public boolean isServerAvailable(String apiUrl) {
        // A null or blank URL returns false without making any request.
        boolean result = false;

        if (null != apiUrl && apiUrl.trim().length() > 0) {
            apiUrl = RequestHelper.buildUrl(new StringBuilder(), apiUrl, "/status.json");
            String str = "";
            try {
                // Math.random gives i in 0 to 999999, and i modulo the array length picks a user
                // agent; for example, i = 123457 with 5 agents picks index 2.
                int i = (int) (Math.random() * 1000000);
                String ua = DeviceUtil.USER_AGENTS[i % DeviceUtil.USER_AGENTS.length];
                // The default User-Agent header is removed first so the chosen one takes its
                // place, and the call waits for the response and reads the whole body as a string.
                str = new GetRequest<String>(apiUrl).removeHeader("User-Agent").headers("User-Agent", ua).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException leaves str null, which fails the comparison below.
                str = null;
            }
            // Only a body equal to OK, ignoring case, counts: "ok" passes, but OK followed by a
            // newline does not.
            if ("OK".equalsIgnoreCase(str)) {
                result = true;
            }
        }

        return result;
    }
}
