/*
 * Shows the user's favourites under two tabs: products on the left and shops on the right.
 * onCreate binds the tab views with ButterKnife and then builds the inner FragmentManager. The
 * FragmentManager needs those views: it adds the product fragment, selects the left tab and
 * listens for tab clicks. The shop fragment is created only on the first right-tab click; after
 * that, switching tabs shows one fragment and hides the other. The title bar's right button
 * toggles edit mode in the product fragment and is cleared on the shop tab.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.CollectionProductFragment;
import com.syravel.welifeshop.presentation.view.fragment.CollectionShopFragment;

public class CollectionActivity extends BaseTitleActivity {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CollectionActivity.class);
    }

    /**
     * These fields are filled by CollectionActivity$$ViewBinder, which assigns them directly, so
     * they cannot be private.
     */
    @Bind(R.id.shop_activity_collection_nav_rigth_line)
    TextView mRigthLine;
    @Bind(R.id.shop_activity_collection_nav_rigth_lin)
    View mRigthGroup;
    @Bind(R.id.shop_activity_collection_nav_left_line)
    TextView mLeftLine;
    @Bind(R.id.shop_activity_collection_nav_context)
    ViewGroup mNavContext;
    @Bind(R.id.shop_activity_collection_nav_rigth)
    TextView mRigthTitle;
    @Bind(R.id.shop_activity_collection_nav_left)
    TextView mLeftTitle;
    @Bind(R.id.shop_activity_collection_nav_left_lin)
    View mLeftGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are always added anew below, so saved fragment state is not restored.
        super.onCreate(null);
        setContentView(R.layout.shop_activity_collection);

        setTitleName("我的收藏");
        setLineIsShow(true);

        // Must run before FragmentManager is built, since its constructor uses the bound group and
        // title views.
        ButterKnife.bind(this);

        mFragmentManager = new FragmentManager();
    }

    /**
     * Resets the title-bar button to its "编辑" state without changing the selected tab.
     */
    public void setRigth() {
        mFragmentManager.setRight();
    }

    private FragmentManager mFragmentManager;

    /**
     * This is the activity's own inner class, not Android's FragmentManager; it owns both
     * fragments and acts as the click listener for both tab groups.
     */
    private class FragmentManager implements View.OnClickListener {

        private CollectionProductFragment mProductFragment;
        private CollectionShopFragment mShopFragment;

        public FragmentManager() {
            mProductFragment = new CollectionProductFragment();
            // selectLeft also calls setRight, so the edit button is installed as soon as the
            // screen starts.
            selectLeft();
            mLeftGroup.setOnClickListener(this);
            mRigthGroup.setOnClickListener(this);
            addFragment(R.id.shop_activity_collection_nav_context, mProductFragment);
        }

        public void selectLeft() {
            mLeftTitle.setSelected(true);
            mLeftLine.setSelected(true);
            mRigthTitle.setSelected(false);
            mRigthLine.setSelected(false);
            setRight();
        }

        public void setRight() {
            // The button's own text holds the state: "编辑" turns edit mode on and shows "完成", and
            // any other text turns it off and shows "编辑".
            setRightText("编辑", new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The button is disabled during the switch, and both branches enable it again.
                    v.setEnabled(false);
                    TextView text = (TextView) v;
                    if (text.getText().equals("编辑")) {
                        text.setText("完成");
                        mProductFragment.updateUI(true);
                        v.setEnabled(true);
                    } else {
                        text.setText("编辑");
                        mProductFragment.updateUI(false);
                        v.setEnabled(true);
                    }

                }
            });
        }

        public void selectRigth() {
            mLeftTitle.setSelected(false);
            mLeftLine.setSelected(false);
            mRigthTitle.setSelected(true);
            mRigthLine.setSelected(true);
            // Empty text with a null listener takes the edit action away on the shop tab.
            setRightText("", null);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shop_activity_collection_nav_left_lin:

                    showFragment(mProductFragment);
                    // The shop fragment does not exist until the right tab is first clicked.
                    if (mShopFragment != null) {
                        hideFragment(mShopFragment);
                    }
                    // Going back to products always ends edit mode, and selectLeft resets the
                    // button text to "编辑" to match.
                    mProductFragment.updateUI(false);
                    selectLeft();
                    break;

                case R.id.shop_activity_collection_nav_rigth_lin:

                    // The shop fragment is created and added only once; later clicks reuse it.
                    if (mShopFragment == null) {
                        mShopFragment = new CollectionShopFragment();
                        addFragment(R.id.shop_activity_collection_nav_context, mShopFragment);
                    }
                    showFragment(mShopFragment);
                    hideFragment(mProductFragment);

                    selectRigth();
                    break;

                default:
                    break;
            }
        }
    }

}
