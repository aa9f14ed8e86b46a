/*
 * Uploads one picture file for a barter listing and reports the outcome through a static callback.
 * The three public entry points differ only in the up_type code they store ("1", "2" or "3")
 * before sharing one path: a size check, a loading dialog, Base64 encoding of the file, an MD5
 * over that Base64 text, then an asynchronous multipart POST. All state is static, so a second
 * upload started before the first answers replaces the stored file, type, context and dialog.
 * ResultListener closes the dialog and hands either the returned image URL or a failure text to
 * the listener set through setUploadFileResult, which must be registered before uploading to hear
 * anything.
 */
package com.syravel.welifeshop.util;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.domain.util.BitmapFileAndBase64Conversion;
import com.syravel.welifeshop.domain.util.Md5Tool;
import com.syravel.welifeshop.presentation.view.dialog.LoadingDialog;
import com.syravel.welifeshop.util.constant.ConstantUrl;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import moon.android.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadBarterPictureTool {
    /**
     * Receives every upload outcome; while it is null, results are dropped without notice.
     */
    private static IUploadFileResult mUploadFileResult;
    private static final String TAG_LOG = "UploadBarterPictureTool";
    private static final String SHOW_MESSAGE = "正在上传，请稍后...";
    private static LoadingDialog mLoadingDialog;
    private static final String ERROR_1 = "上传失败";
    private static String mUpType;
    /**
     * File sent as the file_content part; it must be stored before updateBarterPicture runs,
     * because uploadFile reads it from here rather than from a parameter.
     */
    private static File file;
    private static Context mContext;

    public static void updateBarterCardID(File userAvatar, Context context) {
        mUpType = "1";
        file = userAvatar;
        updateBarterPicture(userAvatar, context);
    }

    public static void updateBarterBusiness(File userAvatar, Context context) {
        mUpType = "2";
        file = userAvatar;
        updateBarterPicture(userAvatar, context);
    }

    public static void updateBarterProductImage(File userAvatar, Context context) {
        mUpType = "3";
        file = userAvatar;
        updateBarterPicture(userAvatar, context);
    }


    private static void updateBarterPicture(File userAvatar, Context context) {
        mContext = context;
        // The limit is 5 * 1000 * 1000 = 5,000,000 bytes: a 5,000,001-byte file is refused with a
        // toast and gets no dialog or callback, while exactly 5,000,000 bytes goes through.
        if (userAvatar.length() > (5 * 1000 * 1000))
            ErrorHandler.toastLong(mContext, "文件超过5m，不可上传");
        else {
            String fileName = userAvatar.getName();
            mLoadingDialog = new LoadingDialog();
            mLoadingDialog.show(context, SHOW_MESSAGE);
            try {
                // Any exception from encoding or hashing closes the dialog and reports the plain
                // failure text, and the request is never sent.
                String fileContent = BitmapFileAndBase64Conversion.Base64Encoder.encode(userAvatar);
                Logger.debug(TAG_LOG, "文件base64内容%s", fileContent);
                // The checksum is the MD5 of the Base64 text, not of the raw file bytes.
                String checksum = Md5Tool.getMD5(fileContent);
                Logger.debug(TAG_LOG, "文件md5内容%s", checksum);
                uploadFile(fileName, fileContent, checksum);
            }catch (Exception e){
                e.printStackTrace();
                mLoadingDialog.dismiss();
                if (mUploadFileResult != null)
                    mUploadFileResult.updateFailed(ERROR_1);
            }
        }
    }

    private static void uploadFile(String file_name, String file_content, String checksum) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so 100000 allows 100 seconds.
        client.setTimeout(100000);
        RequestParams params = new RequestParams();
        params.put("file_name", file_name);
        try {
            // The File itself goes into the multipart body; if it cannot be opened the exception
            // is only printed and the request is still posted without a file_content part.
            params.put("file_content", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("checksum", checksum);
        // The token is read from the shared static at send time, so whatever value it holds then
        // is what the server receives.
        params.put("token", ApiTokenManagerImpl.sToken);
        params.put("up_type", mUpType);
        Logger.debug(TAG_LOG, "url:"+ ConstantUrl.getUploadBarterPictureUrl());
        Logger.debug(TAG_LOG, "file_name:"+ file_name);
        Logger.debug(TAG_LOG, "up_type:"+ mUpType);
        client.post(ConstantUrl.getUploadBarterPictureUrl(), params, new ResultListener());
    }

    /**
     * Wraps a string's bytes, in the platform default charset, as a stream; null, empty or
     * whitespace-only input yields null.
     */
    public static InputStream getStringStream(String sInputString) {
        if (sInputString != null && !sInputString.trim().equals("")) {
            try {
                ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(sInputString.getBytes());
                return tInputStringStream;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    public static void setUploadFileResult(IUploadFileResult uploadFileResult) {
        mUploadFileResult = uploadFileResult;
    }

    /**
     * Turns the server reply into a listener call; success replies close the dialog before
     * notifying, while failed requests notify first and close it after.
     */
    private static class ResultListener extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            mLoadingDialog.dismiss();
            Logger.debug(TAG_LOG, "服务器返回的json:%s", response.toString());
            try {
                // A missing code, resp or avatar key throws JSONException, which becomes a failure
                // carrying the whole response.
                jsonDecode(response);
            } catch (JSONException e) {
                e.printStackTrace();
                if (mUploadFileResult != null)
                    mUploadFileResult.updateFailed(ERROR_1+","+response);
            }
        }

        public void jsonDecode(JSONObject response) throws JSONException {
            String resp = response.getString("code");
            JSONObject jsonObject = response.getJSONObject("resp");
            String imageURL = jsonObject.getString("avatar");
            // Success needs code "01" and a non-empty avatar URL; for example, code "01" with an
            // empty avatar still reports failure with the response text.
            if (resp.equals("01") && mUploadFileResult !=null && !TextUtils.isEmpty(imageURL))
                mUploadFileResult.updateSuccess(imageURL);
            else if (mUploadFileResult != null)
                mUploadFileResult.updateFailed(ERROR_1+":"+response.toString());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            failed(statusCode);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            failed(statusCode);
        }

        /**
         * Puts the HTTP status code into the failure text, then closes the dialog.
         */
        private void failed(int statusCode) {
            if (mUploadFileResult !=null)
            mUploadFileResult.updateFailed(ERROR_1+":网络状态码："+statusCode);
            mLoadingDialog.dismiss();
        }
    }

    public interface IUploadFileResult {
        void updateSuccess(String imageUrl);
        void updateFailed(String desc);
    }
}
