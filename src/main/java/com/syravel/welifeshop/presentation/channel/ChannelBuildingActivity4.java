/*
 * Fourth level of the area chain, built like the third. It loads the child areas of the id in the
 * "id" extra and sets the apply flag from the response's buy flag. It fills the contact fields and
 * lists the areas under a header made from the first three picks. getLevel reports "2" for this
 * screen. Picking an entry stores slot 4 in SaveUserSelectAddress and opens the fifth screen with
 * that id.
 */
package com.syravel.welifeshop.presentation.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelTownEntity;
import com.syravel.welifeshop.domain.channel.logic.GetTownListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public class ChannelBuildingActivity4 extends ABChannelBuildingActivity {
	public static Intent getCallingIntent(Context context, String ids) {
		Intent callingIntent = new Intent(context,
				ChannelBuildingActivity4.class);
		callingIntent.putExtra("id", ids);
		return callingIntent;
	}

	private GetTownListLogic mGetTownListLogic = ChannelComponent
			.getTownListLogic();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.showProductList();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mGetTownListLogic != null) {
			mGetTownListLogic.unsubscribe();
		}
	}

	@Override
	protected void getChannelBuildingInfo() {
		mGetTownListLogic.setParams(getIntent().getStringExtra("id"));
		mGetTownListLogic.execute(new GetTownListSubscriber(this));
	}
	
	@Override
	protected String getLevel() {
		return "2";
	}

	/**
	 * The area id is the parent id this screen was opened with, not the id of a picked entry.
	 */
	@Override
	protected String getArea_id() {
		return getIntent().getStringExtra("id");
	}
	private class GetTownListSubscriber extends
			ShowLoadingSubscriber<ChannelTownEntity> {

		public GetTownListSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {

		}

		@Override
		public void onError1(Throwable e) {

		}

		@Override
		public void onNext1(ChannelTownEntity t) {
			ChannelBuildingInfo cityInfo = new ChannelBuildingInfo();
			// Uses the same apply object variant as the third screen.
			createShiXiangJiApplyObject();
			checkIsCanApply(t.getJudgeBuy());
			
			for (int i = 0; i < t.getTowns().size(); i++) {
				ChannelAreaEntity cityEntity = t.getTowns().get(i);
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
			// For picks "A", "B", "C" the header is "A>B>C"; slot 4 is not part of it, since that
			// pick has not happened yet.
			setChannelInfo(cityInfo, SaveUserSelectAddress.getmAddress4());

			String peopleName = t.getContactEntity().getContactPerson();
			String phone = t.getContactEntity().getPhone();
			String address = t.getContactEntity().getAddress();
			String note = t.getContactEntity().getNote();
			String status = t.getContactEntity().getStatus();
			initPeople(peopleName, phone, address, note, status);
		}
	}
	
	/**
	 * Same rule as the other screens: "1" allows applying, anything else blocks it, and a null
	 * value throws.
	 */
	private void checkIsCanApply(String judgeBuy){
		if(judgeBuy.equals("1")){
			setIsCanApply(true);
		}else{
			setIsCanApply(false);
		}
	}

	@Override
	protected void getGotoActivity(String id, String address) {
		// Slot 4 must be stored before navigating, because the fifth screen's header reads it.
		SaveUserSelectAddress.setmAddress4(address);
		new Navigator().navigateToChannelBuildingActivity5(this, id);
	}
}
