/*
 * Shows a three-pane category browser: a left category list, a right subcategory pane and a right
 * product pane. The three fragments are created and their listeners wired before any is added.
 * Picking a parent on the left refreshes the subcategories with that parent id. Clicking a
 * subcategory refreshes the products with the parent and child ids.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.CategoryLeftFragment;
import com.syravel.welifeshop.presentation.view.fragment.CategoryRigthProductFragment;
import com.syravel.welifeshop.presentation.view.fragment.CategoryRigthSubCategoryFragment;

public class ClassificationActivity extends BaseTitleActivity {

    /**
     * Builds an explicit intent for this screen; the caller is responsible for starting it.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ClassificationActivity.class);
    }

    private CategoryLeftFragment mLeftFragment;
    private CategoryRigthSubCategoryFragment mRigthSubCategoryFragment;
    private CategoryRigthProductFragment mProductFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are always created and wired below, so saved fragment state is not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_classification);

        setTitleName("资源中心");
        ButterKnife.bind(this);
        // The fragments and their listeners must exist before the addFragment calls that follow.
        initFragmnet();
        // Adds the panes in this order: products first, then subcategories, then the left list.
        addFragment(R.id.menu_activity_main_fragment_rigth_product_context, mProductFragment);
        addFragment(R.id.menu_activity_main_fragment_rigth_context, mRigthSubCategoryFragment);
        addFragment(R.id.menu_activity_main_fragment_left_context, mLeftFragment);
    }

    private void initFragmnet() {
        mLeftFragment = new CategoryLeftFragment();
        mRigthSubCategoryFragment = new CategoryRigthSubCategoryFragment();
        mProductFragment = new CategoryRigthProductFragment();
        setFragmentListener();
    }

    /**
     * 监听各个Frag。
     */
    private void setFragmentListener() {
        // Choosing a parent on the left makes the subcategory pane reload for that parent id.
        mLeftFragment.setSubRefListener(new CategoryLeftFragment.SubRefListener() {
            @Override
            public void refSub(String parentId) {
                mRigthSubCategoryFragment.refresh(parentId);
            }
        });

        mRigthSubCategoryFragment.setCategoryRigthSubCategoryListener(new CategoryRigthSubCategoryFragment.CategoryRigthSubCategoryListener() {
            @Override
            public void clickSubCategory(String parendId, String id) {
                // Every subcategory click passes the same three literal arguments "0", "0", "1"
                // after the two ids.
                mProductFragment.refresh(parendId, id, "0", "0", "1");
            }
        });
    }

}
