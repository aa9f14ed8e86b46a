/*
 * Builds public-content use-case objects. Each public static method returns a new logic object
 * given ApplicationComponent's thread executor and post-execution thread, plus a repository from
 * getPublicBusinessRepository. The repository is built fresh per call over a single
 * NewsRestApiImpl, so all five getters read through the same kind of chain but never share an
 * instance.
 */
package com.syravel.welifeshop.component;

import com.syravel.welifeshop.data.publicbusiness.PublicBusinessDataSourceImpl;
import com.syravel.welifeshop.data.publicbusiness.net.NewsRestApiImpl;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetAlertNoticeLogic;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetNewsListLogic;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetNotificationLogic;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetSlideNewsLogic;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetVideoListLogic;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepository;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepositoryImpl;

/**
 * 公共业务用例工厂: each getter makes a new logic object on the shared request path.
 */
public class PublicbusinessComponent {

    /**
     * Builds repository over data source over NewsRestApiImpl, innermost first, fetching the REST
     * API manager from ApplicationComponent on every call. Editing it changes all getters here.
     */
    private static PublicBusinessRepository getPublicBusinessRepository() {
        return new PublicBusinessRepositoryImpl(
                new PublicBusinessDataSourceImpl(new NewsRestApiImpl(ApplicationComponent.getRestApiManager())));
    }

    public static GetNewsListLogic getNewsListLogic() {
        return new GetNewsListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getPublicBusinessRepository());
    }

    public static GetNotificationLogic getNotificationLogic() {
        return new GetNotificationLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getPublicBusinessRepository());
    }

    public static GetAlertNoticeLogic getAlertNoticeLogic() {
        return new GetAlertNoticeLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getPublicBusinessRepository());
    }

    public static GetSlideNewsLogic getSlideNewsLogic() {
        return new GetSlideNewsLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getPublicBusinessRepository());
    }

    /**
     * Same construction as the getters above; only the logic class differs.
     */
    public static GetVideoListLogic getVideoListLogic() {
        return new GetVideoListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getPublicBusinessRepository());
    }
}
