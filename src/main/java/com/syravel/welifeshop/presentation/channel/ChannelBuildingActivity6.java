/*
 * Last level of the area chain. It loads the record for the id in the "id" extra, which names
 * every level from province to village and also carries a buy flag and contact details. No list
 * entries are added, so setChannelInfo receives an empty ChannelBuildingInfo and a header built
 * from those names. Applying is allowed only when the buy flag is "1", and initPeople fills the
 * contact fields. getLevel reports "4".
 */
package com.syravel.welifeshop.presentation.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.data.channel.entity.VillageManagerEntity;
import com.syravel.welifeshop.domain.channel.logic.GetVillageManagerLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public class ChannelBuildingActivity6 extends ABChannelBuildingActivity {
	public static Intent getCallingIntent(Context context, String ids) {
		Intent callingIntent = new Intent(context,
				ChannelBuildingActivity6.class);
		callingIntent.putExtra("id", ids);
		return callingIntent;
	}

	private GetVillageManagerLogic mGetVillageListLogic = ChannelComponent
			.getVillageManagerLogic();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		// The area id from the previous screen is the only parameter.
		mGetVillageListLogic.setParams(getIntent().getStringExtra("id"));
		mGetVillageListLogic.execute(new GetVillageListSubscriber(this));
	}

	private class GetVillageListSubscriber extends
			ShowLoadingSubscriber<VillageManagerEntity> {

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
		public void onNext1(VillageManagerEntity t) {
			ChannelBuildingInfo cityInfo = new ChannelBuildingInfo();
			createNoShiXiangJiApplyObject();
			checkIsCanApply(t.getJudgeBuy());
			// The header comes from the response, not from SaveUserSelectAddress; for names P, C,
			// D, T, V it reads "P>C>D>T>V".
			StringBuffer sb = new StringBuffer();
			sb.append(t.getProvince().getName());
			sb.append(">").append(t.getCity().getName());
			sb.append(">").append(t.getDistrict().getName());
			sb.append(">").append(t.getTown().getName());
			sb.append(">").append(t.getVillage().getName());

			setChannelInfo(cityInfo, sb.toString());

			String peopleName = t.getContactEntity().getContactPerson();
			String phone = t.getContactEntity().getPhone();
			String address = t.getContactEntity().getAddress();
			String note = t.getContactEntity().getNote();
			String status = t.getContactEntity().getStatus();
			// Same order of contact fields as in the earlier levels.
			initPeople(peopleName, phone, address, note, status);
		}
	}

	@Override
	protected String getLevel() {
		return "4";
	}

	@Override
	protected String getArea_id() {
		// This is the parent id passed in by the fifth screen.
		return getIntent().getStringExtra("id");
	}

	/**
	 * Shares the rule of the other screens: only "1" enables applying.
	 */
	private void checkIsCanApply(String judgeBuy) {
		if (judgeBuy.equals("1")) {
			setIsCanApply(true);
		} else {
			setIsCanApply(false);
		}
	}

	@Override
	protected void getGotoActivity(String id, String address) {
		
	}
}
