package com.syravel.welifeshop.data.core.net;

import android.content.Context;

import com.syravel.welifeshop.data.core.exception.RestApiException;
import com.syravel.welifeshop.data.util.AppNetworkStatus;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Adds a network pre-check in front of ApiExecuteLogic, and optional deserialization of "resp".
 */
public class RestApiManager {

    final Context mContext;

    private final ApiExecuteLogic mApiExecuteLogic;

    public RestApiManager(Context context, ApiExecuteLogic apiExecuteLogic) {
        // A null context fails fast here instead of at first use.
        if (context == null) {
            throw new IllegalArgumentException("Context should not been null at RestApiManager constructor!");
        }

        this.mContext = context;
        this.mApiExecuteLogic = apiExecuteLogic;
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
     * Send api request, failing early if the network is not connected
     *
     * @param url api url
     * @param apiRequestEntity api request parameters
     * @return ApiResponseEntity
     */
    public ApiResponseEntity execute(String url, ApiRequestEntity apiRequestEntity) {
        ApiResponseEntity responseEntity;

        /* pre-check network status */
        if (AppNetworkStatus.getInstance().isNotConnected()) {
            responseEntity = new ApiResponseEntity();
            responseEntity.setError(ApiExceptionManager.networkUnavailableException());

            return responseEntity;
        }

        /*  send request and receive result */
        responseEntity = mApiExecuteLogic.execute(url, apiRequestEntity);
        if (!responseEntity.isSuccess()) {
        }

        return responseEntity;
    }

    /**
     * 可变参数发送请求，返回类型不为空
     * Send api request and deserialize the response
     *
     * @param url api url
     * @param type entity类型
     * @param jsonSerialiser 序列化
     * @return ApiResponseEntity
     */
    public ApiResponseEntity execute(String url, Type type, JsonSerializer jsonSerialiser) {
        return execute(url, new ApiRequestEntity(), type, jsonSerialiser);
    }

    /**
     * 可变参数发送请求，返回类型不为空
     * Send api request and deserialize the response
     *
     * @param url api url
     * @param requestEntity api request parameters
     * @param type entity类型
     * @param jsonSerialiser 序列化
     * @return ApiResponseEntity
     */
    public ApiResponseEntity execute(String url, ApiRequestEntity requestEntity, Type type, JsonSerializer jsonSerialiser) {
        // Deserialization runs only for code "01"; otherwise the entity is returned with its error
        // unchanged.
        ApiResponseEntity apiResponseEntity = execute(url, requestEntity);
        if (!apiResponseEntity.isSuccess()) {
        } else {
            /* 数据解析 */
            String data = apiResponseEntity.getRespAsString();
            Object obj = jsonSerialiser.deserialize(data, type);
            // A null result is recorded as an error, but the code stays "01", so isSuccess is
            // still true. Callers therefore check the type of getObj, as ChannelRestApiImpl does.
            if (obj == null) {
                apiResponseEntity.setError(new RestApiException(ApiExceptionManager.invalidResponseException()));
            } else {
                apiResponseEntity.setObj(obj);
            }
        }
        return apiResponseEntity;
    }
}
