/*
 * Builds service use-case objects. Each public static method returns a new logic object given
 * ApplicationComponent's thread executor and post-execution thread, plus a repository from
 * getServiceRespository. Each call constructs a new ServiceRespositoryImpl over a new
 * ServiceDataSourceImpl and ServiceRestApiImpl, so no state is shared between the returned objects
 * through this class.
 */
package com.syravel.welifeshop.component;

import com.syravel.welifeshop.data.service.ServiceDataSourceImpl;
import com.syravel.welifeshop.data.service.net.ServiceRestApiImpl;
import com.syravel.welifeshop.domain.service.logic.GetAppDownloadInfoLogic;
import com.syravel.welifeshop.domain.service.logic.GetUserRealNameLogic;
import com.syravel.welifeshop.domain.service.logic.NeedShowAlipayLogic;
import com.syravel.welifeshop.domain.service.logic.SendSmsCodeLogic;
import com.syravel.welifeshop.domain.service.repository.ServiceRespository;
import com.syravel.welifeshop.domain.service.repository.ServiceRespositoryImpl;
import com.syravel.welifeshop.domain.service.logic.GetServiceTelNoLogic;

/**
 * 服务用例工厂: each getter makes a new logic object on the shared request path.
 */
public class ServiceComponent {

    /**
     * Builds the chain innermost first and reads the REST API manager from ApplicationComponent at
     * each call. This means every getter below gets its own repository, data source and REST API
     * object.
     */
    private static ServiceRespository getServiceRespository() {
        return new ServiceRespositoryImpl(
                new ServiceDataSourceImpl(new ServiceRestApiImpl(ApplicationComponent.getRestApiManager())));
    }

    /**
     * Like every getter here, it returns a new object per call. A caller that keeps one reuses its
     * repository; a caller that calls again gets a separate one.
     */
    public static SendSmsCodeLogic sendSmsCodeLogic() {
        return new SendSmsCodeLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getServiceRespository());
    }

    public static GetUserRealNameLogic getUserRealNameLogic() {
        return new GetUserRealNameLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getServiceRespository());
    }

    public static GetAppDownloadInfoLogic getAppDownloadInfoLogic() {
        return new GetAppDownloadInfoLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getServiceRespository());
    }

    public static NeedShowAlipayLogic needShowAlipayLogic() {
        return new NeedShowAlipayLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getServiceRespository());
    }

    public static GetServiceTelNoLogic getServiceTelNoLogic() {
        return new GetServiceTelNoLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getServiceRespository());
    }
}
