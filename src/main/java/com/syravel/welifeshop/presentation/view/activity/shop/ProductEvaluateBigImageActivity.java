/*
 * Shows one image full-screen from the URL in the "imageUrl" extra and closes when its back view
 * is tapped. onCreate sets the layout before calling bandImage and setBackListener, because both
 * look up their views in that layout.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;

public class ProductEvaluateBigImageActivity extends BaseActivity {

	
	 public static Intent getCallingIntent(Context context, String imageUrl) {
	        Intent intent = new Intent(context, ProductEvaluateBigImageActivity.class);
	        intent.putExtra("imageUrl", imageUrl);
	        return intent;
	    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_product_evaluate_big_image);
		bandImage();
		setBackListener();
	}

	private void setBackListener() {
		View view = findViewById(R.id.shop_product_evaluate_big_image_back);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing the activity returns to whichever screen launched it.
				finish();
			}
		});
	}

	private void bandImage() {
		ImageView imageView = (ImageView) findViewById(R.id.shop_product_evaluate_big_image);
		// The extra is passed as given to ImageLoaderManager, which loads it into the view.
		ImageLoaderManager.loaderFromUrl(getIntent().getStringExtra("imageUrl"), imageView);
		
	}
}
