/*
 * Feeds a ListView from the product list of a BankProductListEntity, one row per item with image,
 * name, score and return score. getView reuses rows through a HoldView kept in the view tag, so
 * views are looked up only when a row is first inflated. addList appends a further page and also
 * copies that page's currentPage and totalPage onto the kept entity. A row click passes the
 * product id through runListener to the listener, if one is set.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.BankProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.BankProductListEntity.BankProductListItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

public class BankProductListAdapter extends BaseAdapter {
	
	//所有的开卡产品的列表
	public BankProductListEntity mBankProductListEntity;
	private Context mContext;
	
	public BankProductListAdapter(BankProductListEntity bankProductListEntity,Context context){
		mBankProductListEntity=bankProductListEntity;
		mContext=context;
	}
	
	//加载更多
	public void addList(BankProductListEntity bankProductListEntity) {
		// Mutates the entity from the constructor; neither entity nor its list may be null.
		mBankProductListEntity.mItem.addAll(bankProductListEntity.mItem);
		// The kept entity now carries the page numbers of the most recently added page.
		mBankProductListEntity.currentPage=bankProductListEntity.currentPage;
		mBankProductListEntity.totalPage=bankProductListEntity.totalPage;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mBankProductListEntity.mItem.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so ListView.getItemAtPosition gives nothing; callers get the id through
		// the listener.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankProductListItem item=mBankProductListEntity.mItem.get(position);
		// Only new rows inflate; recycled rows skip to rebinding.
		if (null==convertView) {
			HoldView holdView=new HoldView();
			convertView=holdView.initView();
			convertView.setTag(holdView);
		}
		HoldView holdView=(HoldView) convertView.getTag();
		holdView.initValue(item);
		return convertView;
	}
	
	private class HoldView {
		
		//传递进来的数据
		private BankProductListItem mItem;
		//条目布局文件
		private View mView;
		//产品的图片
		private ImageView mProduct;
		//产品的名称
		private TextView mName;
		//产品的分数
		private TextView mScore;
		//产品返回的分数
		private TextView mReturnScore;
		
		public View initView() {
			mView=LayoutInflater.from(mContext).inflate(R.layout.shop_activity_bank_product_list_item, null);
			mProduct=(ImageView) mView.findViewById(R.id.product_activity_bond_product_list_item_iamge);
			mName=(TextView) mView.findViewById(R.id.product_activity_bond_product_list_item_name);
			mScore=(TextView) mView.findViewById(R.id.product_activity_bond_product_list_item_scroe);
			mReturnScore=(TextView) mView.findViewById(R.id.product_activity_bond_product_list_item_get);
			return mView;
		}
		
		public void initValue(BankProductListItem item) {
			// Each bind overwrites every view, so a recycled row shows nothing from its earlier
			// item.
			mItem=item;
			
			// Uses loadBigImage here, unlike loaderFromUrl in the other adapters.
			ImageLoaderManager.loadBigImage(item.image, mProduct);
			
			mName.setText(item.name);
			
			mScore.setText(item.score);
			
			mReturnScore.setText(item.return_score);
			
			mView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads mItem when the click happens, so a recycled row passes its current
					// item's id.
					runListener(mItem.id);
				}

			});
		}
	}
	
	public BankProductListAdapterListener mListener;
	
	public void setBankProductListAdapterListener(BankProductListAdapterListener listener) {
		mListener=listener;
	}
	
	private void runListener(String productID) {
		// A click made before a listener is set does nothing.
		if (null!=mListener) {
			mListener.clickItem(productID);
		}
	}

	public interface BankProductListAdapterListener{
		public void clickItem(String productID);
	}
}
