/*
 * Third level of the area chain, and the first one that also handles an apply form. It loads the
 * child areas of the id passed in the "id" extra. The response also carries a buy flag and contact
 * details: the flag sets whether applying is allowed, and initPeople fills the contact fields. The
 * header is the joined text of the first two picks from SaveUserSelectAddress. getLevel and
 * getArea_id give the base class level "1" and the current area id, and picking an entry stores
 * slot 3 and opens the fourth screen.
 */
package com.syravel.welifeshop.presentation.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.domain.channel.logic.GetDistrictListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public class ChannelBuildingActivity3 extends ABChannelBuildingActivity {
	public static Intent getCallingIntent(Context context, String ids) {
		Intent callingIntent = new Intent(context,
				ChannelBuildingActivity3.class);
		callingIntent.putExtra("id", ids);
		return callingIntent;
	}

	private GetDistrictListLogic mGetDistrictListLogic = ChannelComponent
			.getDistrictListLogic();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called here and in the later screens, but not in the first two.
		super.showProductList();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mGetDistrictListLogic != null) {
			mGetDistrictListLogic.unsubscribe();
		}
	}

	@Override
	protected void getChannelBuildingInfo() {
		mGetDistrictListLogic.setParams(getIntent().getStringExtra("id"));
		mGetDistrictListLogic.execute(new GetDistrictListSubscriber(this));
	}

	private class GetDistrictListSubscriber extends
			ShowLoadingSubscriber<ChannelDistrictEntity> {

		public GetDistrictListSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {

		}

		@Override
		public void onError1(Throwable e) {

		}

		@Override
		public void onNext1(ChannelDistrictEntity t) {
			ChannelBuildingInfo cityInfo = new ChannelBuildingInfo();
			// Runs before checkIsCanApply; levels 3 and 4 use this variant, while levels 5 and 6
			// use createNoShiXiangJiApplyObject.
			createShiXiangJiApplyObject();
			checkIsCanApply(t.getJudgeBuy());

			for (int i = 0; i < t.getAreas().size(); i++) {
				ChannelAreaEntity cityEntity = t.getAreas().get(i);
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
			// For picks "A" then "B", getmAddress3 gives "A>B".
			setChannelInfo(cityInfo, SaveUserSelectAddress.getmAddress3());

			String peopleName = t.getContactEntity().getContactPerson();
			String phone = t.getContactEntity().getPhone();
			String address = t.getContactEntity().getAddress();
			String note = t.getContactEntity().getNote();
			String status = t.getContactEntity().getStatus();
			initPeople(peopleName, phone, address, note, status);
		}
	}

	/**
	 * Only the exact string "1" enables applying and any other value disables it; judgeBuy must be
	 * non-null because equals is called on it.
	 */
	private void checkIsCanApply(String judgeBuy){
		if(judgeBuy.equals("1")){
			setIsCanApply(true);
		}else{
			setIsCanApply(false);
		}
	}
	@Override
	protected String getLevel() {
		return "1";
	}

	@Override
	protected String getArea_id() {
		return getIntent().getStringExtra("id");
	}

	@Override
	protected void getGotoActivity(String id, String address) {
		SaveUserSelectAddress.setmAddress3(address);
		new Navigator().navigateToChannelBuildingActivity4(this, id);
	}
}
