/*
 * Both ImageViews share one click listener that records the tapped view in mClickImage and opens
 * the album. onActivityResult turns the returned Uri into a file path, registers an upload result
 * callback, and uploads the file through the ID-card or business-licence call that matches the
 * tapped view. On success, the URL is kept in the matching field and loaded into that view. submit
 * checks that both URLs exist, sets refresh flags for two other screens, and shows a dialog that
 * closes this one.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.SystemIntentTool;
import com.syravel.welifeshop.util.UploadBarterPictureTool;

import java.io.File;

/**
 * 店铺认证: 从相册选身份证照片和营业执照照片, 分别上传(up_type 1 和 2), 两张都上传后提交。
 */
public class BarterMgrFillShopInfoUploadPropleIDActivity extends BaseActivity {
    /**
     * onActivityResult acts only on results with this request code.
     */
    private static final int REQUEST_CODE_ALBUM = 0;

    private ImageView mCardIDImage;
    private ImageView mBusinessImage;
    /**
     * 最后点击的图片, 相册返回的图片传到它对应的类别
     */
    private ImageView mClickImage;
    /**
     * Stays null until the matching upload succeeds; submit treats null as not uploaded.
     */
    private String mCardIDImageUrl;
    private String mBusinessImageUrl;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, BarterMgrFillShopInfoUploadPropleIDActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_mgr_fill_shop_info_upload_people_id);
        mCardIDImage = (ImageView) findViewById(R.id.shop_activity_barter_mgr_fill_shop_info_upload_people_id_card_id);
        mBusinessImage = (ImageView) findViewById(R.id.shop_activity_barter_mgr_fill_shop_info_upload_people_id_business);
        View.OnClickListener selectImage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is set only on the two ImageViews, so v is always one of them.
                mClickImage = (ImageView) v;
                SystemIntentTool.getImageFromAlbum(BarterMgrFillShopInfoUploadPropleIDActivity.this);
            }
        };
        mCardIDImage.setOnClickListener(selectImage);
        mBusinessImage.setOnClickListener(selectImage);
        findViewById(R.id.shop_activity_barter_mgr_fill_shop_info_upload_people_id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.shop_activity_barter_mgr_fill_shop_info_upload_people_id_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other request codes, a cancelled pick, missing data, or when no tapped
        // image has been recorded.
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK || data == null || mClickImage == null) {
            return;
        }
        String path = changeUriToPath(data.getData());
        if (path == null) {
            showToastMessage("读取图片失败");
            return;
        }
        // A final local keeps the view from this pick, so the callback uses it even if mClickImage
        // changes before the upload finishes.
        final ImageView uploadImage = mClickImage;
        UploadBarterPictureTool.setUploadFileResult(new UploadBarterPictureTool.IUploadFileResult() {
            @Override
            public void updateSuccess(String imageUrl) {
                // Compares by reference: the tapped view decides which URL field receives the
                // result.
                if (uploadImage == mCardIDImage) {
                    mCardIDImageUrl = imageUrl;
                } else {
                    mBusinessImageUrl = imageUrl;
                }
                ImageLoaderManager.loaderFromUrl(imageUrl, uploadImage);
            }

            @Override
            public void updateFailed(String desc) {
                showToastMessage("上传图片失败:" + desc);
            }
        });
        // Uses the same reference check as the callback: the ID-card view goes through
        // updateBarterCardID, and any other view through updateBarterBusiness.
        if (uploadImage == mCardIDImage) {
            UploadBarterPictureTool.updateBarterCardID(new File(path), this);
        } else {
            UploadBarterPictureTool.updateBarterBusiness(new File(path), this);
        }
    }

    private String changeUriToPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Queries the DATA column of the picked image. Returns null when there is no cursor or no
        // row, and the finally block closes the cursor on every path once it has opened.
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is missing,
            // instead of returning -1.
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
    }

    private void submit() {
        // The checks run in order, so when neither image has been uploaded, only the ID-card
        // prompt appears.
        if (mCardIDImageUrl == null) {
            showToastMessage("请上传身份证照片");
        } else if (mBusinessImageUrl == null) {
            showToastMessage("请上传营业执照照片");
        } else {
            NeedRefData.setBarterMgrLookShopInfoActivityIsRefData(true);
            NeedRefData.setBarterMgrMainActivityIsRefData(true);
            // The activity closes only when OK is tapped in the dialog.
            showDialogMessage("认证资料已提交，请等待审核", new SureOrQuitDialogFragment.ClickSureListener() {
                @Override
                public void clickSure() {
                    finish();
                }
            });
        }
    }
}
