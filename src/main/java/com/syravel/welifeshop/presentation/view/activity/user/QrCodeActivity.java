/*
 * Shows the user's own QR code, fetched once through GetMyQRCodeLogic when the screen opens and
 * rendered from the share URL it returns. QrModel owns the QR image view, attaching a long-press
 * context menu for copying the URL, saving the image or cancelling, plus the share button handler.
 * The fetched entity is kept in mCodeEntity, which getQr, the share handler and copyInfo all read;
 * until it arrives, sharing and copying do nothing and getQr falls back to the app logo.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareTool;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.UserQRCodeEntity;
import com.syravel.welifeshop.domain.user.logic.GetMyQRCodeLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.CreateNorQr;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.ICreateQR;
import com.syravel.welifeshop.util.ClipboardManagerTool;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.SystemInfoTool;

public class QrCodeActivity extends BaseTitleActivity {
    private QrModel           mQrModel;
    private UserQRCodeEntity  mCodeEntity;
    private TextView          mQR_code_dec;

    GetMyQRCodeLogic myQRCodeLogic = UserComponent.GetUserQRCodeLogic();

    public static Intent getCallingIntent(Context context){
        Intent intent = new Intent(context, QrCodeActivity.class);
        return intent;
    }

    /**
     * Item ids here must match the second argument given to menu.add in QrModel: 0 copies, 1
     * saves, 2 cancels. The event is still passed to the superclass afterwards.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                //复制推荐信息
                mQrModel.copyInfo();
                break;
            case 1:
                //保存图片
                mQrModel.saveImage();
                break;
            case 2:
                //取消
                mQrModel.quit();
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_qr_code);
        setTitleName("我的二维码");
        // QrModel calls findViewById in its constructor, so it must come after setContentView; the
        // request starts last because its subscriber writes to both mQrModel and mQR_code_dec.
        mQrModel = new QrModel();
        mQR_code_dec = (TextView) findViewById(R.id.usermanager_more_qr_url);
        myQRCodeLogic.execute(new QRCodeSubscriber(this));
    }

    private class QrModel{

        public ImageView getQrImage() {
            return mQR_code_image;
        }

        private ImageView mQR_code_image;

        public QrModel() {
            //长按图片菜单
            mQR_code_image = (ImageView) findViewById(R.id.usermanager_more_qr_code);
            mQR_code_image.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    // All three items share group 0 and order 0, so only the item id tells them
                    // apart in onContextItemSelected.
                    menu.add(0, 0, 0, "复制推荐信息");
                    menu.add(0, 1, 0, "保存图片");
                    menu.add(0, 2, 0, "取消");
                }
            });

            findViewById(R.id.usermanager_more_qr_code_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享
                    if (mCodeEntity == null) {
                        return;
                    }
                    // The bitmap comes from getQr, so the shared image encodes the same share URL
                    // that fills the link fields.
                    ShareTool.shareByBitmap(QrCodeActivity.this, "匀加速商城注册", mCodeEntity.getShareUrl(), "匀加速商城注册", getQr(), mCodeEntity.getShareUrl(), "匀加速商城注册", "匀加速商城", mCodeEntity.getShareUrl());
                }
            });
        }

        /**
         * Saves whatever the image view currently draws through its drawing cache, so before the
         * fetch completes it saves the image the layout starts with.
         */
        private void saveImage() {
            mQR_code_image.setDrawingCacheEnabled(true);
            SystemInfoTool.saveImage(mQR_code_image.getDrawingCache());
            ErrorHandler.toastShort(QrCodeActivity.this, "保存图片成功");
        }

        private void copyInfo() {
            if (mCodeEntity == null) {
                return;
            }
            ClipboardManagerTool.clipboardFromText(mCodeEntity.getShareUrl());
            ErrorHandler.toastShort(QrCodeActivity.this, "信息已经复制到剪切板");
        }

        /**
         * Cancel needs no work here, since selecting any item closes the context menu.
         */
        private void quit() {

        }
    }

    /**
     * Builds a new bitmap on every call: with no entity it decodes the logo drawable, otherwise
     * CreateNorQr encodes the share URL with 350 as its second argument.
     */
    public Bitmap getQr() {
        Bitmap mQr =null;
        if (mCodeEntity == null) {
            mQr = BitmapFactory.decodeResource(getResources(), R.drawable.common_logo);
        }else {
            ICreateQR mCreateQr = new CreateNorQr(mCodeEntity.getShareUrl(), 350);
            mQr = mCreateQr.create();
        }
        return mQr;
    }

    private class QRCodeSubscriber extends ShowLoadingSubscriber<UserQRCodeEntity>{

        public QRCodeSubscriber(Context context) {
            super(context);
        }

        /**
         * On failure mCodeEntity stays null, so share and copy remain no-ops and the screen keeps
         * its layout contents.
         */
        @Override
        public void onError1(Throwable e) {

        }

        @Override
        public void onNext1(UserQRCodeEntity t) {
            // The entity must be stored before getQr runs, or getQr would still return the logo.
            mCodeEntity = t;
            mQrModel.getQrImage().setImageBitmap(getQr());
            mQR_code_dec.setText(t.getShareUrl());
        }

        @Override
        public void onCompleted1() {
        }
    }
}
