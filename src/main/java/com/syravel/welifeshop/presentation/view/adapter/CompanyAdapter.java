/*
 * Shows a list of companies as rows, each displaying the company's nickname. The caller's list is
 * kept by reference and getCount reads its size. getView inflates a row only when no recycled view
 * is offered, caches its child views in a HoldView set as the view's tag, and rewrites the text on
 * every bind.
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
import com.syravel.welifeshop.data.shop.entity.CompanyEntity;

import java.util.List;

public class CompanyAdapter extends BaseAdapter {
private LayoutInflater mInflater;
  private List<CompanyEntity> mCompanies;
  public CompanyAdapter(List<CompanyEntity> pCompanies,Context context){
  		mCompanies=pCompanies;
  		mInflater=LayoutInflater.from(context);
  	}
  	/**
  	 * Lets callers look up a company by position, since getItem returns null for every position.
  	 */
  	public CompanyEntity getData(int position){
  		return mCompanies.get(position);
  	}
  	public int getCount() {
  		return mCompanies.size();
  	}
  	public Object getItem(int position) {
  		return null;
  	}
  	public long getItemId(int position) {
  		return 0;
  	}
  	/**
  	 * A recycled convertView already carries its HoldView tag, so only new rows pay for inflation
  	 * and findViewById.
  	 */
  	public View getView(int position, View convertView, ViewGroup parent) {
  		HoldView holdView;
  		if(convertView==null){
  			convertView=mInflater.inflate(R.layout.usermanager_layout_company_products_listview_item,null);
  			holdView=new HoldView();
  			holdView.image=(ImageView)convertView.findViewById(R.id.usermanager_listview_item_menuimage);
  			holdView.txtMenuItem=(TextView)convertView
                        .findViewById(R.id.usermanager_listview_item_menutext);
  			
  			convertView.setTag(holdView);
  		}
  		
  		holdView = (HoldView)convertView.getTag();
  		// Set on every call because a recycled row still shows the nickname of the company it held
  		// before.
  		holdView.txtMenuItem.setText(mCompanies.get(position).getNickname());

  		return convertView;
  	}

  	private class HoldView{
  		ImageView image;
  		TextView txtMenuItem;
  	}

}
