/*
 * One screen both adds a new receiving address and edits or deletes an existing one. An empty
 * "name" extra in the launch intent means add mode; any other value means edit mode. onCreate
 * wires three presenters, fills the form from the extras, and copies the province, city and
 * district ID-name pairs into the static ReceivingAddressSaveSelectAddress holder. The region
 * selector pages update that same holder. Submitting reads the form text plus the holder's current
 * values and calls the add or set presenter, and delete sends the launch ID to the remove
 * presenter. Each success sets a result code with an intent from
 * ReceivingAddressActivity.getCallingIntent and finishes; each failure shows a toast.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.AddressAddPresenter;
import com.syravel.welifeshop.presentation.presenter.AddressRemovePresenter;
import com.syravel.welifeshop.presentation.presenter.AddressSetPresenter;
import com.syravel.welifeshop.presentation.view.IAddressAddView;
import com.syravel.welifeshop.presentation.view.IAddressRemoveView;
import com.syravel.welifeshop.presentation.view.IAddressSetView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.user.common.ReceivingAddressSaveSelectAddress;

/**
 * 用户新增收货地址页
 */
public class ReceivingAddressAddActivity extends BaseTitleActivity
                implements IAddressAddView, IAddressRemoveView, IAddressSetView {

    /**
     * Shown in the region label whenever no province name is known.
     */
    private static final CharSequence HINT_NOT_SELECT_ADDRESS = "请点击选择省市区";
    /**
     * Separator placed between province, city and district names in the region label.
     */
    private static final String ADDRESS_CONTEXE_SPLIT = "》 ";
    /**
     * Result codes from the province selector: only Success (2) makes onActivityResult redraw the
     * label, and any other code, including 3, leaves it unchanged. Request (1) is sent when the
     * selector is opened.
     */
    public static final int Start_Activity_SelectProvince_Result_Failed = 3;
    public static final int Start_Activity_SelectProvince_Result_Success = 2;
    public static final int Start_Activity_SelectProvince_Request = 1;

    private LinearLayout mSelectProvince;
    private Button mAdd;
    private View mAddMoudle;
    private View mDelete;
    private EditText mAddress;
    private EditText mPhone;
    private EditText mName;
    private CheckBox mIsDef;
    private AddressAddPresenter mAddPresenter = new AddressAddPresenter(UserComponent.addUserAddressLogic());
    private AddressRemovePresenter mRemovePresenter =
                    new AddressRemovePresenter(UserComponent.removeUserAddressLogic());
    private AddressSetPresenter mSetPresenter = new AddressSetPresenter(UserComponent.setUserAddress());
    private TextView mSelectAddressContext;

    /**
     * Each argument is stored under its own string key, and bandData, saveSelcetAddress,
     * isAddRessword and the delete and update handlers read them back by those same keys, so the
     * keys must stay in sync.
     */
    public static Intent getCallingIntent(Context context,
                                          String id,
                                          String name,
                                          String phone,
                                          String address,
                                          String def,
                                          String provinceID,
                                          String cityID,
                                          String areaID,
                                          String provinceName,
                                          String cityName,
                                          String areaName) {
        Intent intent = new Intent(context, ReceivingAddressAddActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        intent.putExtra("def", def);
        intent.putExtra("id", id);

        intent.putExtra("provinceID", provinceID);
        intent.putExtra("cityID", cityID);
        intent.putExtra("areaID", areaID);
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("cityName", cityName);
        intent.putExtra("areaName", areaName);
        return intent;
    }


    /**
     * init must come first, because bandData writes into the views it looks up and setlistener
     * attaches handlers to them.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_reciever_address_add);
        setTitleName("添加收货地址");
        init();
        bandData();
        setlistener();
    }

    private void init() {

        // Presenters get their view before any button can be pressed, so their callbacks reach
        // this activity.
        mAddPresenter.setView(this, this);
        mRemovePresenter.setView(this, this);
        mSetPresenter.setView(this, this);

        mName = (EditText) findViewById(R.id.usermanager_reciever_address_add_name);
        mPhone = (EditText) findViewById(R.id.usermanager_reciever_address_add_phone);
        mAddress = (EditText) findViewById(R.id.usermanager_reciever_address_add_address);
        mIsDef = (CheckBox) findViewById(R.id.usermanager_reciever_address_add_is_def);
        mDelete = findViewById(R.id.usermanager_reciever_address_add_delete);
        mAdd = (Button) findViewById(R.id.usermanager_reciever_address_add_add);
        mAddMoudle = findViewById(R.id.usermanager_reciever_address_add_moudle_add);
        mSelectProvince = (LinearLayout) findViewById(R.id.usermanager_reciever_address_select);
        mSelectAddressContext = (TextView) findViewById(R.id.usermanager_reciever_address_select_contexts);
    }


    /**
     * Chooses the mode from the name extra: add mode shows the add section and hides delete, while
     * edit mode hides add, shows delete and fills the form.
     */
    private void bandData() {

        Intent i = getIntent();
        String name = i.getStringExtra("name");
        String phone = i.getStringExtra("phone");
        String address = i.getStringExtra("address");
        String isDef = i.getStringExtra("def");
        // Runs in both modes, so in add mode the holder receives the intent's null pairs instead
        // of keeping an earlier selection.
        saveSelcetAddress();
        if (TextUtils.isEmpty(name)) {//新增地址
            mAddMoudle.setVisibility(View.VISIBLE);
            mDelete.setVisibility(View.GONE);
        } else {
            mAddMoudle.setVisibility(View.GONE);
            mDelete.setVisibility(View.VISIBLE);
            mName.setText(name);
            mPhone.setText(phone);
            mAddress.setText(address);
            // Only the exact string "1" ticks the default box, the same value the submit handlers
            // send for a checked box.
            if (isDef.equals("1")) {
                mIsDef.setChecked(true);
            } else {
                mIsDef.setChecked(false);
            }
        }
    }

    private void saveSelcetAddress() {
        Intent i = getIntent();
        String pid = i.getStringExtra("provinceID");
        String cid = i.getStringExtra("cityID");
        String aid = i.getStringExtra("areaID");

        String pname = i.getStringExtra("provinceName");
        String cname = i.getStringExtra("cityName");
        String aname = i.getStringExtra("areaName");

        // Seeds the shared holder so submitting without reopening the selector still sends the
        // address's current region.
        ReceivingAddressSaveSelectAddress.setSelectProvince(pid,pname);
        ReceivingAddressSaveSelectAddress.setSelectCity(cid,cname);
        ReceivingAddressSaveSelectAddress.setSelectDistrict(aid,aname);

        // With no province name (e.g. add mode), the label falls back to the hint.
        bandSelectAddress(pname,cname,aname);
    }


    /**
     * The extra "修改" actions exist only in edit mode (isAddRessword() false); both the title-bar
     * text and the bottom button call updateAddressInfo.
     */
    private void setlistener() {
        if (isAddRessword() == false) {
            setRightText("修改", new View.OnClickListener() {
                @Override public void onClick(View v) {
                    updateAddressInfo();
                }
            });


            Button edit = (Button) findViewById(R.id.usermanager_reciever_address_update_bottom_button);
            edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    updateAddressInfo();
                }
            });
        }

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Deletes by the ID from the launch intent, which is null in add mode.
                Intent i = getIntent();
                String idString = i.getStringExtra("id");
                mRemovePresenter.remove(idString);
            }
        });

        // Reads the form at tap time and the region from the holder, so a selection made in the
        // selector pages after launch is what gets sent.
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                String name = mName.getText().toString().trim();
                String phone = mPhone.getText().toString().trim();
                String address = mAddress.getText().toString().trim();


                String provinceID = ReceivingAddressSaveSelectAddress.getProvinceID();
                String cityID = ReceivingAddressSaveSelectAddress.getCityID();
                String areaID = ReceivingAddressSaveSelectAddress.getDistrictID();

                String provinceName = ReceivingAddressSaveSelectAddress.getProvinceName();
                String cityName = ReceivingAddressSaveSelectAddress.getCityName();
                String areaName = ReceivingAddressSaveSelectAddress.getDistrictName();

                // The default flag is "1" when the box is checked and "" otherwise.
                String def = "";
                if (mIsDef.isChecked()) {
                    def = "1";

                }
                mAddPresenter.addAddress(address, name, phone, def,
                                provinceID, cityID, areaID, provinceName, cityName, areaName);
            }
        });
        // Opens the province selector with request code 1, which onActivityResult checks for.
        mSelectProvince.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new Navigator().navigateToAddreessSelectProvince(ReceivingAddressAddActivity.this,
                                Start_Activity_SelectProvince_Request);
            }
        });
    }

    /**
     * Same gathering of form and holder values as the add handler, plus the launch ID, sent to the
     * set presenter.
     */
    protected void updateAddressInfo() {
        Intent i = getIntent();
        String idString = i.getStringExtra("id");
        String name = mName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        String def = "";
        String provinceID = ReceivingAddressSaveSelectAddress.getProvinceID();
        String cityID = ReceivingAddressSaveSelectAddress.getCityID();
        String areaID = ReceivingAddressSaveSelectAddress.getDistrictID();

        String provinceName = ReceivingAddressSaveSelectAddress.getProvinceName();
        String cityName = ReceivingAddressSaveSelectAddress.getCityName();
        String areaName = ReceivingAddressSaveSelectAddress.getDistrictName();

        if (mIsDef.isChecked()) {
            def = "1";
        }
        mSetPresenter.setAddRess(idString, name, phone, address, def,
                        provinceID,cityID,areaID,provinceName,cityName,areaName);
    }


    /**
     * Returns true, meaning add mode, when the name extra is null or empty.
     */
    private boolean isAddRessword() {
        Intent i = getIntent();
        String name = i.getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Result 5 makes the list replace the row with this entity, which travels through
     * ReceivingAddressActivity's static field.
     */
    @Override public void addressSetSuccess(UserAddressEntity userAddressEntity) {
        setResult(ReceivingAddressActivity.ActivityResultCodeSet,
                        ReceivingAddressActivity.getCallingIntent(userAddressEntity, ""));
        finish();
    }

    @Override public void addressSetFailed(String errorInfo) {
        showToastMessage(errorInfo);
    }

    /**
     * Passing null entity and the real ID gives result 4, which the list uses to drop the row by
     * ID.
     */
    @Override public void removeAddressSuccess(String addressID) {

        setResult(ReceivingAddressActivity.ActivityResultCodeRemove,
                        ReceivingAddressActivity.getCallingIntent(null, addressID));
        finish();
    }

    @Override public void removeAddressFailed(String erroeInfo) {
        showToastMessage(erroeInfo);
    }

    /**
     * Result 3 makes the list append this entity and hide its empty hint.
     */
    @Override public void onAddressAddSuccess(UserAddressEntity userAddressEntity) {
        setResult(ReceivingAddressActivity.ActivityResultCodeAdd,
                        ReceivingAddressActivity.getCallingIntent(userAddressEntity, ""));
        finish();
    }

    @Override public void onAddressAddFailed(String errorInfo) {
        showToastMessage(errorInfo);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the province-selector request is handled here.
        if (requestCode == Start_Activity_SelectProvince_Request) {
            handleSelectProvinceActivityResult(resultCode);
        }
    }

    private void handleSelectProvinceActivityResult(int resultCode) {
        // On success the label is redrawn from the holder, which the selector pages have updated.
        if (resultCode == Start_Activity_SelectProvince_Result_Success) {
            bandSelectAddress(ReceivingAddressSaveSelectAddress.getProvinceName(),
                            ReceivingAddressSaveSelectAddress.getCityName(),
                            ReceivingAddressSaveSelectAddress.getDistrictName());
        }
    }

    /**
     * An empty or null province name gives the hint; otherwise the three names are joined with the
     * separator.
     */
    private void bandSelectAddress(String provinceName, String cityName, String districtName) {
        if(TextUtils.isEmpty(provinceName)) {
            mSelectAddressContext.setText(HINT_NOT_SELECT_ADDRESS);
        }
        else {
            // 北京》 北京市》 四环内
            mSelectAddressContext.setText(provinceName + ADDRESS_CONTEXE_SPLIT
                            + cityName + ADDRESS_CONTEXE_SPLIT
                            + districtName);
        }
    }
}
