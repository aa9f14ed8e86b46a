/*
 * Runs a 60-second resend countdown on a send-code button. satrtTimer disables the button, and
 * each TimerTool tick posts a message so the Handler lowers the count and shows it as text such as
 * "59s". On completion the button is enabled again with its send label and normal background.
 */
package com.syravel.welifeshop.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.syravel.welifeshop.R;

public class CanSendSmsTimer {
    private Handler mHandler;
    private int mTime = 60;
    private TimerTool mTimerTool;
    public Button mSendSms;

    public CanSendSmsTimer(Button sendSms) {
        mTimerTool = new TimerTool();
        // The Handler is tied to the looper of the thread that builds this object, so the object
        // must be built on the UI thread for the text updates to run there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mTime > 0) {
                    mTime--;
                    mSendSms.setText(mTime+"s");
                }
            }
        };
        this.mSendSms = sendSms;
    }

    public void satrtTimer() {
        mTime = 60;
        sendButtonSetNoCan();
        mTimerTool.start(0, 1000, 59, new TimerTool.onTimerListener() {
            @Override
            public void timer() {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void complete() {
                sendButtonSetCan();
            }
        });
    }

    private void sendButtonSetNoCan() {
        mSendSms.setEnabled(false);
        mSendSms
                .setBackgroundResource(R.drawable.shop_activity_barter_mgr_fill_shop_info_send_sms_un);
    }

    private void sendButtonSetCan() {
        mSendSms.setEnabled(true);
        mSendSms.setText("发送验证码");
        mSendSms
                .setBackgroundResource(R.drawable.shop_activity_barter_mgr_fill_shop_info_send_sms);
    }

    public void stopTimer() {
        mTimerTool.cancel();
    }
}
