/*
 * Flow runs onCreate, then startScan, then onActivityResult, then dataIsOK, then
 * mDecodeQr.decodeQr. A cancelled scan, or one that returns no data, closes the screen. An empty
 * result or an unrecognized code leaves the screen open for another try. REQUEST_CODE_SCAN ties a
 * returned result to a scan started here.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.DecodeQrFactory;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.IDecodeQr;

import moon.android.util.logging.Logger;

/**
 * 扫一扫: 摄像头扫码交给手机上的扫码应用(com.google.zxing.client.android.SCAN), 扫回的文字
 * 由 dataIsOK 选出解析类(mDecodeQr), 再交给它处理。解析后界面不关闭, 可以再扫。
 * 带 "type" 参数打开时按该类别解析(见 DecodeQrFactory.createQrInfoByAppType)。
 */
public class ScanCodeActivity extends BaseTitleActivity {
    private static final String LOG_TAG = "ScanCodeActivity";
    private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";
    /**
     * onActivityResult compares against this same constant; results with any other request code
     * get only the superclass call.
     */
    private static final int REQUEST_CODE_SCAN = 100;

    /**
     * 当前扫码结果的解析类, 由 dataIsOK 设置
     */
    protected IDecodeQr mDecodeQr;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        return intent;
    }

    /**
     * The type extra makes dataIsOK skip content-based detection and use the app-type factory
     * instead.
     */
    public static Intent getCallingIntent(Context context, String type) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publicbusiness_activity_scan_code);
        setTitleName("扫一扫");
        setLineIsShow(true);
        findViewById(R.id.publicbusiness_activity_scan_code_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        // Scanning starts as soon as the screen opens, so the button is only needed to scan again.
        startScan();
    }

    private void startScan() {
        Intent intent = new Intent(ACTION_SCAN);
        try {
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } catch (ActivityNotFoundException e) {
            showToastMessage("没有找到扫码应用，请先安装扫码应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SCAN) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            // 在扫码应用里取消时返回上一页
            finish();
            return;
        }
        String qrString = data.getStringExtra(EXTRA_SCAN_RESULT);
        Logger.debug(LOG_TAG, "Scan result:" + qrString);
        // isEmpty guards against null as well as empty text. dataIsOK must run before decodeQr
        // because it is what assigns mDecodeQr.
        if (!TextUtils.isEmpty(qrString) && dataIsOK(qrString)) {
            mDecodeQr.decodeQr(qrString);
        }
    }

    /**
     * 选出扫码结果的解析类放入 mDecodeQr
     *
     * @param qrString 扫到的文字
     * @return 能否解析
     */
    public boolean dataIsOK(String qrString) {
        // Example: when the screen is opened through getCallingIntent(context), the extra is
        // absent, type is null, and the factory inspects qrString itself. When it is opened with a
        // type, qrString plays no part in choosing the decoder.
        String type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            mDecodeQr = DecodeQrFactory.createQrInfoByType(qrString, this);
        } else {
            mDecodeQr = DecodeQrFactory.createQrInfoByAppType(type, this);
        }
        // Either factory may return null. That case is reported to the user here, and
        // onActivityResult then skips decodeQr.
        if (mDecodeQr == null) {
            showToastMessage("无法识别该二维码");
            return false;
        }
        return true;
    }
}
