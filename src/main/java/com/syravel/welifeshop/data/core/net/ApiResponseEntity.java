/*
 * Carries the outcome of one API call: the response code, the parsed top-level JSON object, an
 * error, and an optionally deserialized payload object. Success is decided by comparing the code
 * with kOkey, regardless of whether an error was also set. Callers therefore check isSuccess
 * first, then read either the error or the data. The resp getters return null and log a warning
 * when the call failed, no JSON was stored, or the resp field is missing or of another type.
 */
package com.syravel.welifeshop.data.core.net;

import android.text.TextUtils;

import com.syravel.welifeshop.data.core.exception.DefaultErrorBundle;

import moon.android.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseEntity {

    private final String LOG_TAG = "ApiResponseEntity";

    /**
     * Top-level JSON keys of every reply: the status code, its message, and the payload.
     */
    public static final String kNameCode = "code";
    public static final String kNameCodeMessage = "msg";
    public static final String kNameResp = "resp";
    /**
     * Value of the code field that counts as success.
     */
    private final String kOkey = "01";

    private String respCode;
    private JSONObject response;
    private Throwable error;
    /**
     * Set by RestApiManager after deserializing resp with a requested type; it stays null for
     * untyped calls.
     */
    private Object obj;

    public ApiResponseEntity() {}

    /**
     * Response Code
     * @return response code
     */
    public String getRespCode() {
        return respCode;
    }

    /**
     * Get corresponding json object part of response
     *
     * @return JSONObject
     */
    public JSONObject getRespAsJSONObject() {
        // Returns null on failure, when no JSON was stored, or when resp is not an object. For
        // example, an array resp gives null here and must be read with getRespAsJSONArray.
        JSONObject obj = null;
        if (!isSuccess()) {
            Logger.warn(LOG_TAG, "Api Response was not successed, respCode:" + respCode);
        } else if (this.response != null) {
            try {
                obj = this.response.getJSONObject(kNameResp);
            } catch (JSONException e) {
                Logger.warn(LOG_TAG, "JSONException:" + e.toString());
            }
        }

        return obj;
    }

    /**
     * Get corresponding json array part of response
     *
     * @return JSONArray
     */
    public JSONArray getRespAsJSONArray() {
        // Same rules as getRespAsJSONObject, but returns a value only when resp is a JSON array.
        JSONArray obj = null;
        if (!isSuccess()) {
            Logger.warn(LOG_TAG, "Api Response was not successed, respCode:" + respCode);
        } else if (this.response != null) {
            try {
                obj = this.response.getJSONArray(kNameResp);
            } catch (JSONException e) {
                Logger.warn(LOG_TAG, "JSONException:" + e.toString());
            }
        }

        return obj;
    }

    /**
     * Get corresponding part of response as string
     *
     * @return String
     */
    public String getRespAsString() {
        String obj = null;
        // Unlike the getters above, it does not log a failed code. Android's org.json getString
        // returns the text of a nested object or array, which is how RestApiManager gets the
        // string it deserializes.
        if (isSuccess() && this.response != null) {
            try {
                obj = this.response.getString(kNameResp);
            } catch (JSONException e) {
                Logger.warn(LOG_TAG, "JSONException:" + e.toString());
            }
        }

        return obj;
    }

    /**
     * Get JSONObject from specific name exist in response json object
     *
     * @param name String
     * @return JSONObject
     */
    public JSONObject getJSONObjectFormResp(String name) {
        // A null or empty name returns null before the response is touched.
        if (TextUtils.isEmpty(name)) {
            Logger.warn(LOG_TAG, "Argument should not been null!");
            return null;
        }

        JSONObject obj = null;
        // Goes through getRespAsJSONObject, so a failed call or a non-object resp also yields
        // null.
        JSONObject resp = getRespAsJSONObject();
        if (resp != null) {
            if (!resp.has(name)) {
                Logger.warn(LOG_TAG, "Name[%s] does not exist at resp!", name);
            } else {
                try {
                    obj = resp.getJSONObject(name);
                } catch (JSONException e) {
                    Logger.warn(LOG_TAG, "JSONException:" + e.toString());
                }
            }
        }

        return obj;
    }

    /**
     * Get String from specific name exist in response json object
     *
     * @param name String
     * @return String
     */
    public String getStringFormResp(String name) {
        if (TextUtils.isEmpty(name)) {
            Logger.warn(LOG_TAG, "Argument should not been null!");
            return null;
        }

        String obj = null;
        // Uses the same lookup chain as getJSONObjectFormResp, reading the named field as a
        // string.
        JSONObject resp = getRespAsJSONObject();
        if (resp != null) {
            if (!resp.has(name)) {
                Logger.warn(LOG_TAG, "Name[%s] does not exist at resp!", name);
            } else {
                try {
                    obj = resp.getString(name);
                } catch (JSONException e) {
                    Logger.warn(LOG_TAG, "JSONException:" + e.toString());
                }
            }
        }

        return obj;
    }

    /**
     * Check if it is a successful request.
     *
     * @return true:success; false:error
     */
    public boolean isSuccess() {
        // Calling equals on the constant means a missing code yields false instead of throwing.
        return kOkey.equals(getRespCode());
    }

    /**
     * Set the response code
     *
     */
    public void setRespCode(String responseCode) {
        this.respCode = responseCode;
    }

    /**
     * set the response json object
     *
     * @param response JSONObject
     */
    public void setResonse(JSONObject response) {
        this.response = response;
    }

    public Throwable getError() {
        // Never returns null: with no stored error it falls back to DefaultErrorBundle's generic
        // Exception, so onError callers always get a Throwable.
        return this.error != null ? this.error : (new DefaultErrorBundle()).getException();
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
