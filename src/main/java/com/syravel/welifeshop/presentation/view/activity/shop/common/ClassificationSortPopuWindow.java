/*
 * Shows a popup listing seven sort orders and reports the chosen one, together with the option's
 * displayed text, through a listener. showViewByAtLocationParent inflates a fresh layout, lets
 * ButterKnife attach the click handlers, dims the host activity and centers the popup 80 dp below
 * the top of the decor view. Closing the popup restores full opacity. Each click handler dismisses
 * the popup, reads the clicked option's label from mView and passes it to the matching run method,
 * which calls the listener only when one is set.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.util.DpAndPxConvert;

public class ClassificationSortPopuWindow {
	
	private PopupWindow mPopupWindow;
	/**
	 * Holds the most recently inflated layout; the click handlers read labels from it, so they
	 * depend on showViewByAtLocationParent having run.
	 */
	private View mView;
	private ClassificationSortPopuWindowListener mListener;
	
	public void showViewByAtLocationParent(final Context context){
		
		mView = LayoutInflater.from(context).inflate(R.layout.shop_classification_sort_popu_window, null);
		// Binding must follow inflation because the handlers are found by id in mView; each show
		// binds the newly inflated layout.
		ButterKnife.bind(this, mView);
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background pairs with setOutsideTouchable so a touch outside the popup closes it.
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        mPopupWindow.setOutsideTouchable(true);
        // The context must be an Activity or this cast throws ClassCastException.
        backgroundAlpha((Activity) context, 0.5f);
        // Centered horizontally with no x offset; only the vertical offset is converted from dp.
        mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                DpAndPxConvert.dip2px(context, 80));
        
        // Fires on any close, including outside touches, and restores the activity to full
        // opacity.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1.0f);
            }
        });
	}
	

    @OnClick(R.id.shop_classification_sort_popu_window_defaultSort)
    void clickItemDefaultSort(){
    	// The popup is dismissed first; mView is still held, so the label can be read after
    	// dismissal.
    	dismiss();
    	// The listener receives the label the layout shows, not a sort key, so changing the layout
    	// text changes what callers get.
    	TextView text = (TextView) mView.findViewById(R.id.shop_classification_sort_popu_window_defaultSort);
    	runDefaultSort(text.getText().toString());
    }
    
    @OnClick(R.id.shop_classification_sort_popu_window_priceASC)
    void clickItemPriceASC(){
    	dismiss();
    	TextView text = (TextView) mView.findViewById(R.id.shop_classification_sort_popu_window_priceASC);
    	runPriceASC(text.getText().toString());
    }
    
    @OnClick(R.id.shop_classification_sort_popu_window_priceDES)
    void clickItemPriceDES(){
    	dismiss();
    	TextView text = (TextView) mView.findViewById(R.id.shop_classification_sort_popu_window_priceDES);
    	runPriceDES(text.getText().toString());
    }
    
    @OnClick(R.id.shop_classification_sort_popu_window_timeASC)
    void clickItemTimeASC(){
    	dismiss();
    	TextView text = (TextView) mView.findViewById(R.id.shop_classification_sort_popu_window_timeASC);
    	runTimeASC(text.getText().toString());
    }
    
    @OnClick(R.id.shop_classification_sort_popu_window_timeDES)
    void clickItemTimeDES(){
    	dismiss();
    	TextView text = (TextView) mView.findViewById(R.id.shop_classification_sort_popu_window_timeDES);
    	runTimeDES(text.getText().toString());
    }
    
    @OnClick(R.id.shop_classification_sort_popu_window_salesASC)
    void clickItemSalesASC(){
    	dismiss();
    	TextView text = (TextView) mView.findViewById(R.id.shop_classification_sort_popu_window_salesASC);
    	runSalesASC(text.getText().toString());
    }
    
    @OnClick(R.id.shop_classification_sort_popu_window_salesDES)
    void clickItemSalesDES(){
    	dismiss();
    	TextView text = (TextView) mView.findViewById(R.id.shop_classification_sort_popu_window_salesDES);
    	runSalesDES(text.getText().toString());
    }
    
    private void dismiss(){
    	if(mPopupWindow != null){
    		mPopupWindow.dismiss();
    	}
    }
    
	/*
	 * 设置pop窗口打开后，其背景图片半透明的显示效果
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		// Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND on every call;
		// setAttributes below applies the change.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		context.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}
	
	
	/**
	 * Every method receives the displayed label of the chosen option.
	 */
	public interface ClassificationSortPopuWindowListener{
		
		void 	defaultSort(String text);
		void 	priceASC(String text);
		void 	priceDES(String text);
		void 	timeASC(String text);
		void 	timeDES(String text);
		void	salesASC(String text);
		void	salesDES(String text);
	}
	
	public void setClassificationSortPopuWindowListener(ClassificationSortPopuWindowListener listener){
		this.mListener = listener;
	}
	
	/**
	 * The run methods are public, so callers can trigger a sort callback without a click; each one
	 * does nothing while no listener is set.
	 */
	public void runDefaultSort(String sortText){
		if(mListener != null){
			mListener.defaultSort(sortText);
		}
	}
	
	public void	runPriceASC(String sortText){
		if(mListener != null){
			mListener.priceASC(sortText);
		}
	}
	
	public void	runPriceDES(String sortText){
		if(mListener != null){
			mListener.priceDES(sortText);
		}
	}
	
	public void runTimeASC(String sortText){
		if(mListener != null){
			mListener.timeASC(sortText);
		}
	}
	
	public void runTimeDES(String sortText){
		if(mListener != null){
			mListener.timeDES(sortText);
		}
	}
	
	public void runSalesASC(String sortText){
		if(mListener != null){
			mListener.salesASC(sortText);
		}
	}
	
	public void runSalesDES(String sortText){
		if(mListener != null){
			mListener.salesDES(sortText);
		}
	}

}
