package com.syravel.welifeshop.presentation.view.fragment;

/**
 * 店铺首页的“全部商品”页: 店铺的全部商品分页列表。店铺id取自宿主 CompanyInfoActivity 的 "id" 参数,
 * 与 GetProductByCompanyIDFragment 相同。
 */
public class CompanyInfoRigthFragment extends GetProductByCompanyIDFragment {
}
