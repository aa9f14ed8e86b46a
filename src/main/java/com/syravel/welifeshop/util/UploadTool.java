/*
 * Uploads one image file as Base64 text to a fixed avatar endpoint and reports the result through
 * a static callback. uploadFile(File, Context) shows a loading dialog, encodes the file, takes the
 * MD5 of the encoded text and posts file name, content, checksum and token with default client
 * settings. The dialog and listener are static and shared, so overlapping uploads replace each
 * other's dialog. Any failure, local or from the server, reaches the listener as the same plain
 * text without details.
 */
package com.syravel.welifeshop.util;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.domain.util.BitmapFileAndBase64Conversion;
import com.syravel.welifeshop.domain.util.Md5Tool;
import com.syravel.welifeshop.presentation.view.dialog.LoadingDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import moon.android.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadTool {
    private static IUploadFileResult mUploadFileResult;
    private static final String TAG_LOG = "UploadTool";
    private static final String SHOW_MESSAGE = "正在加载，请稍后...";
    private static LoadingDialog mLoadingDialog;
    private static final String ERROR_1 = "上传失败";


    public static void uploadFile(File userAvatar, Context context) {
        // This runs before the try block, so a null file throws here before any dialog appears.
        String fileName = userAvatar.getName();
        mLoadingDialog = new LoadingDialog();
        mLoadingDialog.show(context, SHOW_MESSAGE);
        try {
            // The whole file is held in memory as one Base64 string, and no size limit is checked
            // first.
            String fileContent = BitmapFileAndBase64Conversion.Base64Encoder.encode(userAvatar);
            Logger.debug(TAG_LOG, "文件base64内容%s", fileContent);
            String checksum = Md5Tool.getMD5(fileContent);
            Logger.debug(TAG_LOG, "文件md5内容%s", checksum);
            uploadFile(fileName, fileContent, checksum);
        }catch (Exception e){
            e.printStackTrace();
            uploadFailed();
        }
    }

    /**
     * Shared by local exceptions and all three network failure overloads: it closes the dialog
     * first, then notifies the listener if one is set.
     */
    private static void uploadFailed() {
        mLoadingDialog.dismiss();
        if (mUploadFileResult != null)
            mUploadFileResult.updateFailed(ERROR_1);
    }

    private static void uploadFile(String file_name, String file_content, String checksum) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("file_name", file_name);
        // Here the Base64 string itself is the file_content value, sent as a form field rather
        // than as a file part.
        params.put("file_content", file_content);
        params.put("checksum", checksum);
        params.put("token", ApiTokenManagerImpl.sToken);
        client.post(RestApiUrl.onBase("http://apptest.shop.example/api/v2/utils.avatar"), params, new ResultListener());

    }

    public static void setUploadFileResult(IUploadFileResult uploadFileResult) {
        mUploadFileResult = uploadFileResult;
    }

    /**
     * The three onFailure overloads cover plain-text, JSON object and JSON array error bodies, so
     * each of those failed replies closes the dialog.
     */
    private static class ResultListener extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            mLoadingDialog.dismiss();
            Logger.debug(TAG_LOG, "服务器返回的json:%s", response.toString());
            try {
                jsonDecode(response);
            } catch (JSONException e) {
                e.printStackTrace();
                if (mUploadFileResult != null)
                    mUploadFileResult.updateFailed(ERROR_1);
            }
        }

        public void jsonDecode(JSONObject response) throws JSONException {
            String resp = response.getString("code");
            JSONObject jsonObject = response.getJSONObject("resp");
            String imageURL = jsonObject.getString("avatar");
            // Success requires code "01" and a non-empty avatar URL; otherwise, or when a key is
            // missing, the listener gets only the generic failure text.
            if (resp.equals("01") && mUploadFileResult !=null && !TextUtils.isEmpty(imageURL))
                mUploadFileResult.updateSuccess(imageURL);
            else if (mUploadFileResult != null)
                mUploadFileResult.updateFailed(ERROR_1);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            uploadFailed();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            uploadFailed();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            uploadFailed();
        }
    }

    public interface IUploadFileResult {
        void updateSuccess(String imageUrl);
        void updateFailed(String desc);
    }
}
