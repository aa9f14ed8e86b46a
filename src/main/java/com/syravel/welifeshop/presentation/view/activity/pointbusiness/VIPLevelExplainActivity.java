/*
 * Shows a screen titled 客户身份 that fetches payment picture data once in onCreate and loads its
 * member-level image URL into a single ImageView. The logic comes from PointbusinessComponent when
 * the field is initialized. The nested subscriber, built with this activity as its context, either
 * puts the result into mLevel or shows the error message as a toast.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentPictureDescEntity;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPaymentPictureLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.ErrorHandler;

/** 
 * @ClassName: VIPLevelExplainActivity.class 
 * @Description: vip等级 VIPLevelExplainActivity.class 
 */
public class VIPLevelExplainActivity extends BaseTitleActivity{
    private GetPaymentPictureLogic mGetPaymentPictureLogic = PointbusinessComponent.getPaymentPictureLogic();
    private ImageView mLevel;

    public static Intent getCallingIntent(Context context){
        return new Intent(context, VIPLevelExplainActivity.class) ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_member_info_vip_level_explain);
        setLineIsShow(true);
        setTitleName("客户身份");
        // mLevel must be looked up before execute on the next line, because onNext1 writes the
        // image into it.
        mLevel = (ImageView) findViewById(R.id.usermanager_member_info_vip_level_explain);
        mGetPaymentPictureLogic.execute(new GetPaymentPictureSubscriber(VIPLevelExplainActivity.this));
    }
    
    private class GetPaymentPictureSubscriber extends ShowLoadingSubscriber<PaymentPictureDescEntity>{
        
        public GetPaymentPictureSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {
        }

        @Override
        public void onError1(Throwable e) {
            // Shows the throwable's message as a short toast; nothing else on the screen changes.
            ErrorHandler.toastShort(VIPLevelExplainActivity.this, e.getMessage());
        }

        @Override
        public void onNext1(PaymentPictureDescEntity paymentPictureDescEntity) {
            // Uses the URL from getMemberLevel as the image source and hands it with mLevel to
            // ImageLoaderManager.
            ImageLoaderManager.loaderFromUrl(paymentPictureDescEntity.getMemberLevel(),mLevel);
        }
    }
}
