/*
 * Search screen. Each tap on the go button puts a fresh ProductSelectFragment into the content
 * area. If the trimmed query is not empty it is passed to that fragment; an empty query shows a
 * hint toast instead.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.ProductSelectFragment;

public class ProductSearchActivity extends BaseTitleActivity {

	private EditText mSelectContext;
	
	private Button mSelect;
	
	
	public static Intent getCallingIntent(Context context) {
		Intent intent = new Intent(context, ProductSearchActivity.class);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_activity_search);
		setTitleName("搜索商品");
		mSelectContext = (EditText) findViewById(R.id.product_activity_search_edittext);
		mSelect = (Button) findViewById(R.id.product_activity_search_go);
		mSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The fragment is swapped in before the text check, so even an empty query
				// replaces any earlier results with a new, blank fragment.
				ProductSelectFragment productSelectFragment = new ProductSelectFragment();
				replaceFragment(R.id.product_activity_search_context, productSelectFragment);
				// Trimmed so that input made only of spaces counts as empty. For example, "  "
				// becomes "" and takes the toast branch.
				String selectStr = mSelectContext.getText().toString().trim();
				if(TextUtils.isEmpty(selectStr)) {
					showToastMessage(getString(R.string.common_hint_select_fail));
				}else {
					productSelectFragment.updateData(selectStr);
				}
			}
		});
	}
}
