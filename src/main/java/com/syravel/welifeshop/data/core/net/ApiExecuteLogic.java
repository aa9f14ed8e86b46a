/*
 * Turns a URL key into an HTTP POST and an ApiResponseEntity. execute looks up the key's token
 * mode and real address through RestApiUrl and adds the stored token when the mode asks for it.
 * executeRequest then appends device and version parameters, posts the form string through
 * HttpClient and parses the JSON reply. Failures are returned as an error inside the response
 * entity rather than thrown: an unknown key or mode, an IOException, an empty or malformed body,
 * or a non-success code.
 */
package com.syravel.welifeshop.data.core.net;

import android.text.TextUtils;
import android.util.Log;

import com.syravel.welifeshop.data.core.exception.RestApiException;
import com.syravel.welifeshop.data.util.HttpClient;

import java.io.IOException;

import moon.android.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiExecuteLogic {
    private final String LOG_TAG = "ApiExecuteLogic";

    /**
     * Supplies the device and app parameters attached to every request.
     */
    private final ApiRequestParamsManager mParamsManager;
    /**
     * Read on each token-mode request, so a token set later is picked up by the next call.
     */
    private final ApiTokenManager mTokenManager;

    public ApiExecuteLogic(ApiRequestParamsManager paramsManager, ApiTokenManager tokenManager) {
        this.mParamsManager = paramsManager;
        this.mTokenManager = tokenManager;
    }

    /**
     * Send api request without extra parameters
     *
     * @param url api url
     * @return ApiResponseEntity
     */
    public ApiResponseEntity execute(String url) {
        return execute(url, new ApiRequestEntity());
    }

    /**
     * Send api request, adding the token if the url's token mode requires it
     *
     * @param url api url
     * @return ApiResponseEntity
     */
    public ApiResponseEntity execute(String url, ApiRequestEntity apiRequestEntity) {
        ApiResponseEntity responseEntity;

        // A null mode is reported as an invalid url without any network call.
        String tokenMode = RestApiUrl.getTokenMode(url);
        if (tokenMode == null) {
            responseEntity = new ApiResponseEntity();
            responseEntity.setError(new RestApiException("Invalid url:" + url + "!"));
        } else {
            String realUrl = RestApiUrl.getUrl(url);
            if (realUrl == null) {
                responseEntity = new ApiResponseEntity();
                responseEntity.setError(new RestApiException("Invalid url:" + url + "!"));
            } else if ("01".equals(tokenMode)) {
                // no token needed
                responseEntity = executeRequest(realUrl, apiRequestEntity);
            } else if ("02".equals(tokenMode)) {
                // token needed
                responseEntity = executeWithToken(realUrl, apiRequestEntity);
            } else {
                // A known key whose mode is neither "01" nor "02" fails here, before anything is
                // sent.
                responseEntity = new ApiResponseEntity();
                responseEntity.setError(new RestApiException("Invalid url model"));
            }
        }

        return responseEntity;
    }

    /**
     * The token is written into the caller's entity, which is changed in place. A null token
     * becomes an empty value through add.
     */
    private ApiResponseEntity executeWithToken(String realUrl, ApiRequestEntity apiRequestEntity) {
        String token = mTokenManager.getToken();
        apiRequestEntity.add("token", token);
        return executeRequest(realUrl, apiRequestEntity);
    }

    /**
     * Changes the passed entity in place. dev_mac, dev_id and version_code overwrite any
     * same-named values the caller set, while dev_type is added only if the caller did not supply
     * one.
     */
    private ApiResponseEntity executeRequest(String realUrl, ApiRequestEntity apiRequestEntity) {
        // add common parameters
        apiRequestEntity.add("dev_mac", mParamsManager.getDevMac());
        apiRequestEntity.add("dev_id", mParamsManager.getDevId());
        apiRequestEntity.add("version_code", mParamsManager.getAppVersionCode());
        if (!apiRequestEntity.has("dev_type")) {
            apiRequestEntity.add("dev_type", mParamsManager.getDevType());
        }

        // Built after all parameters are in. HashMap iteration decides the order of pairs in the
        // body.
        String strRequestParam = apiRequestEntity.toRequest();
        Logger.debug(LOG_TAG, "send:" + realUrl);
        Log.i(LOG_TAG, "send:" + realUrl);

        // send and receive
        String respContent;
        // The entity starts with a null code, so isSuccess stays false until a parsed code says
        // otherwise.
        ApiResponseEntity responseEntity = new ApiResponseEntity();
        try {
            respContent = HttpClient.post(realUrl, strRequestParam);
            // An empty or null body counts as a failure without trying to parse JSON.
            if (TextUtils.isEmpty(respContent)) {
                responseEntity.setError(ApiExceptionManager.emptyResponseException());
                return responseEntity;
            }
            Logger.debug(LOG_TAG, "recv:" + respContent);
            Log.i(LOG_TAG, "recv:" + respContent);
        } catch (IOException e) {
            Logger.warn(LOG_TAG, "IOException:" + e.toString());
            responseEntity.setError(ApiExceptionManager.connectFailedException());
            return responseEntity;
        }

        // parse resp content
        try {
            JSONObject jObjMain = new JSONObject(respContent);
            // Both code and msg must be present; a missing one throws JSONException and lands in
            // the invalid-response branch.
            String respCode = jObjMain.getString(ApiResponseEntity.kNameCode);
            String respCodeMessage = jObjMain.getString(ApiResponseEntity.kNameCodeMessage);
            // Setting the code first lets isSuccess decide below. For example, a code of "01" goes
            // on to the resp check, while any other code is turned into an error message.
            responseEntity.setRespCode(respCode);

            if (!responseEntity.isSuccess()) {
                // The description comes from ApiCodeManager, given both the code and the server's
                // msg.
                ApiCodeManager codeManager = new ApiCodeManager();
                String errorMessage = codeManager.getCodeDesc(respCode, respCodeMessage);

                responseEntity.setError(new RestApiException(errorMessage));
            } else {
                // A success code without a resp field is given an invalid-response error, while
                // the success code stays set on the entity.
                if (!jObjMain.has(ApiResponseEntity.kNameResp)) {
                    responseEntity.setError(ApiExceptionManager.invalidResponseException());
                } else {
                    // The whole top-level object is stored; the getters in ApiResponseEntity later
                    // pull the resp field out of it.
                    responseEntity.setResonse(jObjMain);
                }
            }
        } catch (JSONException e) {
            Logger.warn(LOG_TAG, "JSONException:" + e.toString());
            responseEntity.setError(ApiExceptionManager.invalidResponseException());
        }

        return responseEntity;
    }
}
