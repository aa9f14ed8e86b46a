/*
 * Shows the user's receiving addresses in a list and keeps that list in step with changes made on
 * the add/edit screen. onCreate wires the views and presenters, then asks AddressGetPresenter for
 * the addresses. AddressGetSuccess builds the adapter and routes edit taps to the add/edit screen,
 * prefilled with the row's fields, and delete taps to AddressRemovePresenter. When the add/edit
 * screen finishes, onActivityResult acts on its result code: 3 adds and 5 replaces using the
 * entity left in the static mRetuenEntity, and 4 removes by the returned ID.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.AddressGetPresenter;
import com.syravel.welifeshop.presentation.presenter.AddressRemovePresenter;
import com.syravel.welifeshop.presentation.view.IAddressGetView;
import com.syravel.welifeshop.presentation.view.IAddressRemoveView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.ReceivingAddressAdapter;

import java.util.List;

/**
 * 收货地址列表页
 */
public class ReceivingAddressActivity extends BaseTitleActivity implements IAddressGetView, IAddressRemoveView {

    /**
     * Result codes the add/edit screen sets when it finishes; onActivityResult compares resultCode
     * against Set (5), Remove (4) and Add (3).
     */
    public static final int ActivityResultCodeSet = 5;
    public static final int ActivityResultCodeRemove = 4;
    public static final int ActivityResultCodeAdd = 3;
    /**
     * Passed to the navigator when a row is opened for editing, instead of the add code used by
     * the add button.
     */
    public static final int ActivityRequestCodeLook = 2;
    public static final int ActivityRequestCodeAdd = 1;
    /**
     * Extra key carrying the address ID in result intents; only the remove result puts a real ID
     * here.
     */
    private static final String AddressID = "AddressID";
    private View mAddAddress;
    private ReceivingAddressAdapter mAdapter;
    /**
     * Built when the activity is constructed; it only gets its view in init, before getAddress is
     * called.
     */
    private AddressGetPresenter mAddressGetPresenter =
                    new AddressGetPresenter(UserComponent.getUserAddressListLogic());
    private View mNotAddress;
    private ListView mListView;
    /**
     * Static so the add/edit screen can fill it through getCallingIntent(entity, id) and this
     * screen can read it in onActivityResult; it holds whatever the last result put there, null
     * after a removal.
     */
    private static UserAddressEntity mRetuenEntity;
    private AddressRemovePresenter mRemovePresenter =
                    new AddressRemovePresenter(UserComponent.removeUserAddressLogic());

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ReceivingAddressActivity.class);
        return intent;
    }

    /**
     * Builds a result intent with no target component, for the add/edit screen to pass to
     * setResult.
     */
    public static Intent getCallingIntent(UserAddressEntity addressEntity,String id) {
        Intent intent = new Intent();
        // The add and set results pass "" here, so only the remove result carries a usable ID.
        intent.putExtra(AddressID,id);
        // the entity is handed over through a static field, not through the intent
        mRetuenEntity = addressEntity;
        return intent;
    }

    /**
     * init must run before setListener and getAddress, because both use the views and presenter
     * views it sets up.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_reciever_address);
        init();
        setListener();
        setTitleName("收货地址");
        setLineIsShow(false);
        mAddressGetPresenter.getAddress();
    }

    private void init() {
        mListView = (ListView) findViewById(R.id.user_receiver_ListView);
        mAddAddress = findViewById(R.id.usermanager_reciever_address_add);
        mNotAddress = findViewById(R.id.usermanager_reciever_address_not_address);
        // Each presenter gets this activity as its view before any request starts, so the success
        // and failure callbacks below have somewhere to land.
        mAddressGetPresenter.setView(this,this);
        mRemovePresenter.setView(this,this);
    }

    private void setListener() {
        mAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Every address field is null here; the add screen treats a missing name as a new
                // address and shows its add layout.
                new Navigator().navigateToAddreessAdd(ReceivingAddressActivity.this,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ActivityResultCodeAdd,
                                null, null, null,
                                null, null, null);

            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives before the list has loaded is dropped, since there is no adapter
        // to update yet.
        if(mAdapter != null){
            if(resultCode == ActivityResultCodeAdd){
                // Appends the entity stored by getCallingIntent, then hides the empty-list hint
                // because the list now has at least one row.
                mAdapter.addAddress(mRetuenEntity);
                IsHaveAddressData(true);
            }
            else if(resultCode == ActivityResultCodeRemove){
                // Removal is keyed by the ID extra, not by the static entity, which is null for
                // this result.
                mAdapter.removeAddress(data.getStringExtra(AddressID));
            }
            else if(resultCode == ActivityResultCodeSet){
                // Replaces the matching row with the edited entity from the static field.
                mAdapter.setAddress(mRetuenEntity);
            }
        }
    }

    /**
     * true hides the "no address" view and false shows it; the list itself is not touched.
     */
    private void IsHaveAddressData(boolean isHase){

        if(isHase){
            mNotAddress.setVisibility(View.GONE);
        }
        else{
            mNotAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after a delete started from this list succeeds; the row is removed by its ID.
     */
    @Override public void removeAddressSuccess(String addressID) {
        mAdapter.removeAddress(addressID);
    }


    @Override public void removeAddressFailed(String erroeInfo) {
        showToastMessage(erroeInfo);
    }

    @Override public void AddressGetSuccess(List<UserAddressEntity> addressList) {
        // An empty list shows the hint (size 0 → false); any other size hides it.
        if(addressList.size() == 0){
            IsHaveAddressData(false);
        }
        else{
            IsHaveAddressData(true);
        }
        // A new adapter is created on every successful load, with fresh edit and remove listeners.
        mAdapter = new ReceivingAddressAdapter(this,addressList);
        mAdapter.setListener(new ReceivingAddressAdapter.ReceivingAddressAdapterListener() {
            @Override public void onClickEdit(int position) {
                // Reads the tapped row straight from the adapter's public list, so position must
                // index that list.
                UserAddressEntity userAddress = mAdapter.mAddressEntities.get(position);
                String provinceID = userAddress.getProvinceID();
                String cityID = userAddress.getCityID();
                String areaID = userAddress.getAreaID();

                String provinceName = userAddress.getProvinceName();
                String cityName = userAddress.getCityName();
                String areaName = userAddress.getAreaName();
                // Passes the row's own fields and ActivityRequestCodeLook (2); the non-empty name
                // makes the add screen open in edit mode.
                new Navigator().navigateToAddreessAdd(
                                ReceivingAddressActivity.this,
                                userAddress.getId(),
                                userAddress.getName(),
                                userAddress.getTelephone(),
                                userAddress.getAddress(),
                                userAddress.getDefaultMark(),
                                ActivityRequestCodeLook,
                                provinceID, cityID, areaID,
                                provinceName, cityName, areaName);
            }
        });
        mAdapter.setOnRemoveAddressListener(new ReceivingAddressAdapter.onRemoveAddressListener() {
            @Override public void remove(String addressId, int position) {
                // Only the ID is sent to the presenter; position is not used, and the row is
                // dropped in removeAddressSuccess.
                mRemovePresenter.remove(addressId);
            }
        });
        mListView.setAdapter(mAdapter);
    }

    @Override public void AddressGetFailed(String errorInfo) {
        showToastMessage(errorInfo);

    }


    @Override public void AddressGetDefaultAddress(UserAddressEntity defaultAddress) {

    }
}
