/*
 * First step of a chain of screens that walks down an area hierarchy one level per screen. On load
 * it runs the province list logic and turns each returned ChannelAreaEntity into a
 * ChannelBuildingInfo.City. It then hands the list to setChannelInfo with an empty header. When
 * the user picks an entry, its address text is stored in slot 1 of SaveUserSelectAddress and the
 * next screen opens with the picked id. The pending request is unsubscribed in onStop.
 */
package com.syravel.welifeshop.presentation.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.domain.channel.logic.GetProvinceListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

import java.util.List;

public class ChannelBuildingActivity1 extends ABChannelBuildingActivity {
	/**
	 * Takes no extras, unlike the later screens, because the province logic is run without a
	 * parent id.
	 */
	public static Intent getCallingIntent(Context context) {
		Intent callingIntent = new Intent(context, ChannelBuildingActivity1.class);
		return callingIntent;
	}
	
	private GetProvinceListLogic mGetProvinceListLogic = ChannelComponent.getProvinceListLogic();
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.isGoneDec(true);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if (mGetProvinceListLogic != null){
			mGetProvinceListLogic.unsubscribe();
		}
	}
	@Override
	protected void getChannelBuildingInfo() {
		mGetProvinceListLogic.execute(new GetProvinceListSubscriber(this));
	}
	@Override
	protected void getGotoActivity(String id, String address) {
		SaveUserSelectAddress.setmAddress1(address);
		new Navigator().navigateToChannelBuildingActivity2(this, id);
	}
	private class GetProvinceListSubscriber extends ShowLoadingSubscriber<List<ChannelAreaEntity>> {

		public GetProvinceListSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
			
		}

		@Override
		public void onError1(Throwable e) {
			
		}

		@Override
		public void onNext1(List<ChannelAreaEntity> t) {
			ChannelBuildingInfo cityInfo = new ChannelBuildingInfo();

			// Each area is copied field by field into a City; an empty list still reaches
			// setChannelInfo, with no entries.
			for (int i = 0; i < t.size(); i++) {
				ChannelAreaEntity cityEntity = t.get(i);
				ChannelBuildingInfo.City city = new ChannelBuildingInfo.City();

				city.mId = cityEntity.getId();
				city.mCode = cityEntity.getCode();
				city.mLevel = cityEntity.getLevel();
				city.mLongCode = cityEntity.getLongCode();
				city.mName = cityEntity.getName();
				city.mPid = cityEntity.getPid();
				city.mSort = cityEntity.getSort();
				cityInfo.mCities.add(city);
			}
			// The header is empty because nothing has been picked yet at the first level.
			setChannelInfo(cityInfo,"");
		}
	}
	
	
}
