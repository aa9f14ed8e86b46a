/*
 * Base screen for channel building, whose subclasses supply the data. onCreate loads the layout,
 * finds the views, attaches the city click handler and then calls getChannelBuildingInfo. The
 * protected and public methods let a subclass fill the screen: setChannelInfo for the city list,
 * initPeople for the applicant block, a create...ApplyObject method with setIsCanApply for the
 * apply form, and showProductList. Clicking a city passes its id and name to getGotoActivity. The
 * inner classes Apply, People and ProductList each look up their own views when created.
 */
package com.syravel.welifeshop.presentation.channel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.channel.logic.GetChannelProductListLogic;
import com.syravel.welifeshop.domain.common.logic.ChannelMgr;
import com.syravel.welifeshop.external.view.my.MyListView;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.SplicingStringTool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道建设Activity<p/>
 * 基础的渠道建设抽象Activity,提供通用的方法
 */
public abstract class ABChannelBuildingActivity extends BaseTitleActivity {
    private MyListView mListAddress;
    private TextView mPeople;
    /**
     * Holds the People block built by initPeople; that block's constructor fills the views.
     */
    private People mPeople2;
    private LinearLayout mDec;
    /**
     * This field is static, so the last product list loaded outlives any one screen. The next
     * ProductList shows it at once, before its own request returns, and product clicks index into
     * it.
     */
    public static List<ProductEntity> mProductEntities;
    /**
     * Null until a create...ApplyObject method runs, and setIsCanApply does nothing until then.
     */
    private Apply mApply;
    /**
     * 渠道建设基础信息
     */
    private ChannelBuildingInfo mBuildingInfo;

    /**
     * true hides the description block with GONE so it takes no space, and false shows it.
     */
    protected void isGoneDec(boolean isGone) {
        if (isGone) {
            mDec.setVisibility(View.GONE);
        } else {
            mDec.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.additional_activity_channel_building);
        setTitleName("渠道建设");
        initView();
        setListener();
        // Runs last, so the subclass can rely on every view found by initView and on the click
        // listener already being set.
        getChannelBuildingInfo();
    }

    /**
     * Building People fills the applicant views right away. status must be non-null because People
     * calls equals on it.
     */
    protected void initPeople(String name, String phone, String address, String note, String status) {
        mPeople2 = new People(name, phone, address, note, status);
    }

    private void initView() {
        mListAddress = (MyListView) findViewById(R.id.additional_channel_building_listview);
        mPeople = (TextView) findViewById(R.id.additional_channel_building_dec_people);
        mDec = (LinearLayout) findViewById(R.id.additional_channel_building_dec);
    }

    /**
     * Stores the info for the click handler, which reads mCities by position. An empty city list
     * sets no adapter, so any earlier adapter stays. The people line is built from a string
     * resource with buildingInfoName spliced in.
     */
    protected void setChannelInfo(ChannelBuildingInfo buildingInfo, String buildingInfoName) {
        mBuildingInfo = buildingInfo;
        if (buildingInfo.mCities.size() > 0) {
            ChannelBuildCityAdapter adapter = new ChannelBuildCityAdapter(buildingInfo, this);
            mListAddress.setAdapter(adapter);
        }
        mPeople.setText(SplicingStringTool.SplicingString(R.string.additional_activity_channel_building_people, buildingInfoName));
    }

    private void setListener() {
        mListAddress.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mCities directly because the adapter lists the cities in that
                // same order.
                getGotoActivity(mBuildingInfo.mCities.get(position).mId, mBuildingInfo.mCities.get(position).mName);
            }
        });
    }

    /**
     * 加载 已选择过渠道的信息
     */
    public void initPeople(JSONObject contactInfo) throws JSONException {
        // Each getString throws JSONException if its key is absent, so one missing field stops the
        // method before any view changes.
        String status = contactInfo.getString("status");
        String contact_person = contactInfo.getString("contact_person");
        String contact_phone = contactInfo.getString("contact_phone");
        String service_address = contactInfo.getString("service_address");
        String note = contactInfo.getString("note");
        initPeople(contact_person, contact_phone, service_address, note, status);
    }

    /**
     * 是否显示申请专属区域
     */
    protected void setIsCanApply(boolean isCanApply) {
        if (mApply != null) {
            if (isCanApply) {
                mApply.mApplyGroup.setVisibility(View.VISIBLE);
            } else {
                mApply.mApplyGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化申请专属区域的对象,师乡集渠道时申请专用
     */
    protected void createShiXiangJiApplyObject() {
        // Apply.init binds the form views and the submit button, and mIsShiXiangJi selects which
        // apply logic apply() runs.
        mApply = new Apply();
        mApply.mIsShiXiangJi = true;
        mApply.init(getLevel(), getArea_id());
    }

    /**
     * 初始化申请专属区域的对象，无师乡集渠道申请专用
     */
    protected void createNoShiXiangJiApplyObject() {
        mApply = new Apply();
        mApply.mIsShiXiangJi = false;
        mApply.init(getLevel(), getArea_id());
    }

    /**
     * These return empty strings here, and a subclass can override them. apply() reads them when
     * the button is pressed, not when the form is set up.
     */
    protected String getLevel() {
        return "";
    }

    protected String getArea_id() {
        return "";
    }

    public void showProductList() {
        // Each call builds a new ProductList, which finds the list view again, replaces its click
        // listener and starts a new request.
        ProductList productList = new ProductList();
        productList.init();
    }

    /**
     * 获取渠道建设信息
     */
    protected abstract void getChannelBuildingInfo();

    /**
     * ListView点击之后要跳转的Activity
     *
     * @param area_id   城市ID
     * @param area_name 城市名
     */
    protected abstract void getGotoActivity(String area_id, String area_name);

    /**
     * The apply form collects five text fields and checks that none is empty. It then submits them
     * through one of two apply logics and reports the Boolean result.
     */
    private class Apply {
        private boolean mIsShiXiangJi;
        private ViewGroup mApplyGroup;
        private EditText mApplyName;
        private EditText mApplyPhone;
        private EditText mApplyAddress;
        private EditText mApplyNote;
        private EditText mApplyPayPassword;
        private Button mApplySure;

        private String level;
        private String area_id;

        public void init(String level, String area_id) {
            mApplyGroup = (ViewGroup) findViewById(R.id.additional_activity_channel_building_apply_group);
            mApplyName = (EditText) findViewById(R.id.additional_activity_channel_building_apply_name);
            mApplyPhone = (EditText) findViewById(R.id.additional_activity_channel_building_apply_phone);
            mApplyAddress = (EditText) findViewById(R.id.additional_activity_channel_building_apply_address);
            mApplyNote = (EditText) findViewById(R.id.additional_activity_channel_building_apply_note);
            mApplyPayPassword = (EditText) findViewById(R.id.additional_activity_channel_building_apply_password);
            mApplySure = (Button) findViewById(R.id.additional_activity_channel_building_apply_sure);

            // Every press calls apply(), which reads all fields again.
            mApplySure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apply();
                }
            });
        }

        /**
         * 申请专用区域
         */
        public void apply() {
            String applyName = mApplyName.getText().toString();
            String applyPhone = mApplyPhone.getText().toString();
            String applyAddress = mApplyAddress.getText().toString();
            String applyNote = mApplyNote.getText().toString();
            String payPassword = mApplyPayPassword.getText().toString();

            if (!checkApplyParams(applyName, applyPhone, applyAddress, applyNote, payPassword)) {
                return;
            }
            // Read here so that each press uses the subclass's current values.
            level = getLevel();
            area_id = getArea_id();
            // Both branches pass the same arguments in the same order, and only the logic differs.
            // Each reports through a new ApplyResult, which shows a loading dialog while the
            // request runs.
            if (mIsShiXiangJi) {
                ChannelMgr.ChannelApplyCityLogic applyLogic = CommonComponent.ChannelApplyCityLogic();
                applyLogic.setParams(applyName, applyPhone, applyAddress, level, area_id, "", payPassword, applyNote);
                applyLogic.execute(new ApplyResult(ABChannelBuildingActivity.this));
            } else {
                ChannelMgr.ChannelTownVillageApplyLogic applyLogic = CommonComponent.ChannelTownVillageApplyLogic();
                applyLogic.setParams(applyName, applyPhone, applyAddress, level, area_id, "", payPassword, applyNote);
                applyLogic.execute(new ApplyResult(ABChannelBuildingActivity.this));
            }
        }

        /**
         * 检查申请专用区域的基本参数
         *
         * @param applyName     申请姓名
         * @param applyPhone    申请电话
         * @param applyAddress  申请地址
         * @param applyNote     我的需求
         * @param payPassword   支付密码
         * @return              所有信息是否完整
         */
        private boolean checkApplyParams(String applyName, String applyPhone, String applyAddress, String applyNote, String payPassword) {
            // TextUtils.isEmpty does not treat a field of only spaces as empty, so such a field
            // passes.
            if (TextUtils.isEmpty(applyName) || TextUtils.isEmpty(applyPhone) || TextUtils.isEmpty(applyAddress) ||
                    TextUtils.isEmpty(applyNote) || TextUtils.isEmpty(payPassword)) {
                showToastMessage("资料未填写完整");
                return false;
            } else {
                return true;
            }
        }

        /**
         * The loading dialog comes from ShowLoadingSubscriber, and errors show their message as a
         * toast.
         */
        private class ApplyResult extends ShowLoadingSubscriber<Boolean> {

            public ApplyResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext1(Boolean t) {
                // true shows a success dialog whose confirm action finishes this screen. false
                // shows a failure dialog with no listener, so the form stays on screen.
                if (t) {
                    showDialogMessage("申请成功", new SureOrQuitDialogFragment.ClickSureListener() {
                        @Override
                        public void clickSure() {
                            finish();
                        }
                    });
                } else {
                    showDialogMessage("申请失败", null);
                }
            }
        }
    }

    /**
     * Applicant status block, filled in its constructor from the given values.
     */
    private class People {
        TextView mName;
        TextView mPhone;
        TextView mAddress;
        TextView mNote;
        /**
         * Field initializers run before the constructor body, so mStatus and mApplyInfoGroup are
         * already found when status is checked.
         */
        TextView mStatus = (TextView) findViewById(R.id.additional_activity_channel_building_people_status);
        ViewGroup mApplyInfoGroup = (ViewGroup) findViewById(R.id.additional_activity_channel_building_show_apply_people_group);
        LinearLayout mLayout;
        public People(String name, String phone, String address, String note, String status) {
            // Status "1" (locked, awaiting review) hides the applicant details group, and "2"
            // (approved) shows it; both fill the four detail fields. Status "3" hides the group
            // and the status line. Any other value changes nothing.
            if (status.equals("1") || status.equals("2")) {
                if (status.equals("1")) {
                    mStatus.setText("该区域已经被会员锁定，待审核通过");
                    mApplyInfoGroup.setVisibility(View.GONE);
                } else if (status.equals("2")) {
                    mStatus.setText("审核已通过");
                    mApplyInfoGroup.setVisibility(View.VISIBLE);
                }
                mName = (TextView)findViewById(R.id.additional_activity_channel_building_people_name);
                mPhone = (TextView)findViewById(R.id.additional_activity_channel_building_people_phone);
                mAddress = (TextView)findViewById(R.id.additional_activity_channel_building_people_address);
                mNote = (TextView)findViewById(R.id.additional_activity_channel_building_people_note);
                mName.setText(name);
                mPhone.setText(phone);
                mAddress.setText(address);
                mNote.setText(note);
            } else if (status.equals("3")) {
                mApplyInfoGroup.setVisibility(View.GONE);
                mStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Product list section: it shows cached products at once, then loads fresh ones and swaps in a
     * new adapter.
     */
    private class ProductList {
        private ListView mProductList;

        public void init() {
            mProductList = (ListView) findViewById(R.id.additional_activity_channel_building_product_list);
            mProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the static list at click time; after a load, that is the list behind
                    // the current adapter.
                    new Navigator().navigateToProductInfo(ABChannelBuildingActivity.this, mProductEntities.get(position).getId());
                }
            });
            bandProductListData();
        }

        /**
         * 获取渠道产品列表
         */
        private void bandProductListData() {
            // A list cached from an earlier load is shown before the request, so the screen is not
            // empty while loading.
            if (mProductEntities != null) {
                mProductList.setAdapter(new ProductAdapterList(mProductEntities));
            }
            GetChannelProductListLogic logic = ChannelComponent.getChannelProductListLogic();
            logic.execute(new ChannelProductSubscriber(ABChannelBuildingActivity.this));
        }

        private class ChannelProductSubscriber extends ShowLoadingSubscriber<List<ProductEntity>> {
            public ChannelProductSubscriber(Context context) {
                super(context);
            }

            /**
             * Errors are shown as a message; the earlier list, if any, stays on screen.
             */
            @Override
            public void onError1(Throwable e) {
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext1(List<ProductEntity> t) {
                // Cached statically so that later ProductList instances, and the click handler,
                // see this list.
                mProductEntities = t;
                mProductList.setAdapter(new ProductAdapterList(t));
            }

            @Override
            public void onCompleted1() {

            }
        }

        private class ProductAdapterList extends BaseAdapter {
            private List<ProductEntity> mProductLists;
            /**
             * Four images, one for each of the first four rows, so positions 0 to 3 index this
             * array directly.
             */
            private Integer[] mImageList = {R.drawable.additional_activity_channel_building_product_list_item_1,
                    R.drawable.additional_activity_channel_building_product_list_item_2,
                    R.drawable.additional_activity_channel_building_product_list_item_3,
                    R.drawable.additional_activity_channel_building_product_list_item_4};

            public ProductAdapterList(List<ProductEntity> productLists) {
                mProductLists = productLists;
            }

            @Override
            public int getCount() {
                return mProductLists.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns null and 0; the click handler uses the position with mProductEntities
                // instead.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ProductEntity item = mProductLists.get(position);
                HoldView holdView;
                // A new row gets a holder stored as its tag, and a recycled row already carries
                // one, so the tag is read in both cases.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ABChannelBuildingActivity.this).
                            inflate(R.layout.additional_activity_channel_building_product_list_item, null);
                    holdView = new HoldView();
                    holdView.txtMenuItem = (TextView) convertView.findViewById(R.id.additional_activity_channel_building_product_list_item_name);
                    holdView.mImage = (ImageView) convertView.findViewById(R.id.additional_activity_channel_building_product_list_item_image);

                    convertView.setTag(holdView);
                }
                holdView = (HoldView) convertView.getTag();
                holdView.txtMenuItem.setText(item.getName());
                // Rows from index 4 on show no image.
                if (position < 4) {
                    holdView.mImage.setImageResource(mImageList[position]);
                } else {
                    // Clearing is needed because a recycled row may still hold an image from rows
                    // 0 to 3.
                    holdView.mImage.setImageDrawable(null);
                }
                return convertView;
            }

            private class HoldView {
                TextView txtMenuItem;
                ImageView mImage;
            }
        }
    }
}
