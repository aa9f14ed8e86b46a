/*
 * Fifth level of the area chain. It loads the child areas for the id in the "id" extra and creates
 * the apply object with createNoShiXiangJiApplyObject. It sets whether applying is allowed from
 * the buy flag and fills the contact fields from the response. The list is shown under the joined
 * text of the first four picks. getLevel reports "3" and getArea_id returns the id this screen was
 * opened with. Picking an entry stores slot 5 and opens the sixth screen, which builds its header
 * from its own response instead of the stored slots.
 */
package com.syravel.welifeshop.presentation.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelVillageEntity;
import com.syravel.welifeshop.domain.channel.logic.GetVillageListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public class ChannelBuildingActivity5 extends ABChannelBuildingActivity {
	public static Intent getCallingIntent(Context context, String ids) {
		Intent callingIntent = new Intent(context,
				ChannelBuildingActivity5.class);
		callingIntent.putExtra("id", ids);
		return callingIntent;
	}
	private GetVillageListLogic mGetVillageListLogic = ChannelComponent
			.getVillageListLogic();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows the product list, as the third and fourth screens do.
		super.showProductList();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mGetVillageListLogic != null) {
			mGetVillageListLogic.unsubscribe();
		}
	}

	@Override
	protected void getChannelBuildingInfo() {
		mGetVillageListLogic.setParams(getIntent().getStringExtra("id"));
		mGetVillageListLogic.execute(new GetVillageListSubscriber(this));
	}
	@Override
	protected String getLevel() {
		return "3";
	}

	@Override
	protected String getArea_id() {
		return getIntent().getStringExtra("id");
	}
	private class GetVillageListSubscriber extends
			ShowLoadingSubscriber<ChannelVillageEntity> {

		public GetVillageListSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {

		}

		@Override
		public void onError1(Throwable e) {

		}

		@Override
		public void onNext1(ChannelVillageEntity t) {
			ChannelBuildingInfo cityInfo = new ChannelBuildingInfo();
			// Levels 5 and 6 switch to this variant of the apply object.
			createNoShiXiangJiApplyObject();
			checkIsCanApply(t.getJudgeBuy());
			
			for (int i = 0; i < t.getVillages().size(); i++) {
				ChannelAreaEntity cityEntity = t.getVillages().get(i);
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
			// For picks "A", "B", "C", "D" the header is "A>B>C>D".
			setChannelInfo(cityInfo, SaveUserSelectAddress.getmAddress5());

			// getContactEntity must be non-null; the five fields are passed to initPeople in this
			// order.
			String peopleName = t.getContactEntity().getContactPerson();
			String phone = t.getContactEntity().getPhone();
			String address = t.getContactEntity().getAddress();
			String note = t.getContactEntity().getNote();
			String status = t.getContactEntity().getStatus();
			initPeople(peopleName, phone, address, note, status);
		}
	}
	
	private void checkIsCanApply(String judgeBuy){
		if(judgeBuy.equals("1")){
			setIsCanApply(true);
		}else{
			setIsCanApply(false);
		}
	}

	@Override
	protected void getGotoActivity(String id, String address) {
		// Stores this pick's address before opening the last screen with the picked id.
		SaveUserSelectAddress.setmAddress5(address);
		new Navigator().navigateToChannelBuildingActivity6(this, id);
	}
}
