/*
 * Second level of the area chain. It receives the parent id from the previous screen as the "id"
 * extra, loads the child list for that id, and shows the list under a header taken from the
 * response's province name. Picking an entry stores its address in slot 2 of SaveUserSelectAddress
 * and opens the third screen with the picked id. The request is unsubscribed in onStop, so its
 * subscriber no longer receives results after the screen stops.
 */
package com.syravel.welifeshop.presentation.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.domain.channel.logic.GetCityListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public class ChannelBuildingActivity2 extends ABChannelBuildingActivity{

	public static Intent getCallingIntent(Context context,  String ids) {
		Intent callingIntent = new Intent(context, ChannelBuildingActivity2.class);
		callingIntent.putExtra("id", ids);
		return callingIntent;
	}
	private GetCityListLogic mCityListLogic = ChannelComponent.getCityListLogic();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if (mCityListLogic != null){
			mCityListLogic.unsubscribe();
		}
	}
	@Override
	protected void getChannelBuildingInfo() {
		// setParams must run before execute so that the request uses the parent id; if the extra
		// is missing, the parameter is null.
		mCityListLogic.setParams(getIntent().getStringExtra("id"));
		mCityListLogic.execute(new CityListSubscriber(this));
	}
	@Override
	protected void getGotoActivity(String id, String address) {
		SaveUserSelectAddress.setmAddress2(address);
		new Navigator().navigateToChannelBuildingActivity3(this, id);
	}
	private class CityListSubscriber extends ShowLoadingSubscriber<ChannelCityEntity> {

		public CityListSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
			
		}

		@Override
		public void onError1(Throwable e) {
			
		}

		@Override
		public void onNext1(ChannelCityEntity t) {
			ChannelBuildingInfo cityInfo = new ChannelBuildingInfo();

			// Each area is copied field by field into a City; an empty list still reaches
			// setChannelInfo, with no entries.
			for (int i = 0; i < t.getCities().size(); i++) {
				ChannelAreaEntity cityEntity = t.getCities().get(i);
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
			// The header comes from the response, not from the slot 1 text stored by the first
			// screen.
			setChannelInfo(cityInfo,t.getBelongProvince().getName());
			
		}
	}
	
	
}
