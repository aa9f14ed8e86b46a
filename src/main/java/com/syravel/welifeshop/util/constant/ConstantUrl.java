/*
 * Holds fixed URLs and builds request URLs for payment pages, payment callbacks, downloads and web
 * views. Most builders read the current token from ApiTokenManagerImpl.sToken at call time and put
 * it in the query string, while their log line shows "***" in its place. Payment templates use
 * String.format with the order ID as the first argument and the token as the second. Notify URLs
 * are built once, at class load, from a base, a version path and an endpoint.
 */
package com.syravel.welifeshop.util.constant;

import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.data.core.net.RestApiUrl;

import android.net.Uri;

import moon.android.util.logging.Logger;

/**
 * @功能描述 URL数据
 */
public class ConstantUrl {

	/**
	 * Base for the notify constants, which append the version path and an endpoint, e.g. base +
	 * "/v2" + "/notify.alipay?action=goods".
	 */
	private static final String Url_notify ="http://callback.storefront.example/api";

	/**
	 * @功能描述：快钱支付正式网URL
	 */
	private static final String URL_Kuai_Qian_Pay_Formal="http://app.storefront.example/pay/kuaiqian/orders?pay_source=1&orders_id=%s&token=%s";
	/**
	 * These bank pay URLs end with "orders_id=" so the order ID is appended directly, unlike the
	 * %s templates that also take a token.
	 */
	private static final String URL_BANK_PAY_TEST="http://apptest.staging-host.example/pay/tonglian/orders?pay_source=1&orders_id=";
	private static final String URL_BANK_PAY_Formal="http://app.storefront.example/pay/tonglian/orders?pay_source=1&orders_id=";
	/**
	 * @功能描述：快钱支付测试网URL
	 */
	private static final String URL_Kuai_Qian_Pay_Test="http://apptest.staging-host.example/pay/kuaiqian/orders?pay_source=1&orders_id=%s&token=%s";
	/**
	 * 快钱支付订单地址 维店
	 */
	private static final String URL_Kuai_Qian_Pay_Formal_By_Wei_Dian="http://app.storefront.example/pay/kuaiqian/consigneeOrders?pay_source=1&orders_id=%s&token=%s";
	/**
	 * 快钱支付订单地址 维店 测试网
	 */
	private static final String URL_Kuai_Qian_Pay_Test_By_Wei_Dian="http://apptest.staging-host.example/pay/kuaiqian/consigneeOrders?pay_source=1&orders_id=%s&token=%s";

	/**
	 * Path segment placed between Url_notify and each notify endpoint.
	 */
	private static final String VERSIO_V1="/v2";
	/**
	 * @功能描述：快钱小额支付正式网URL
	 */
	private static final String URL_Kuai_Qian_Pay_By_Small_Formal="http://app.storefront.example/pay/kuaiqian/moneyRechargeOrders?pay_source=1&orders_id=%s&token=%s";
	/**
	 * @功能描述：快钱小额支付测试网URL
	 */
	private static final String URL_Kuai_Qian_Pay_By_Small_Test="http://apptest.staging-host.example/pay/kuaiqian/moneyRechargeOrders?pay_source=1&orders_id=%s&token=%s";


	/**
	 * getURLByMeeting appends "?token=" and the token to the formal variant.
	 */
	private static final String URL_MEETING_Test="http://apptest.storefront.example/signin/detail";
	private static final String URL_MEETING_ForMal="http://app.storefront.example/signin/detail";


	private static final String LOG_TAG="ConstantUrl";

	/**
	 * 中间科技下载地址
	 */
	public static final String ZhongJiKeJiDownload="https://www.download-partner.example/wnbsys/download/zhongjikeji.jsp?from=singlemessage";
	/**
	 * 通用下载地址
	 */
	public static final String Nor_Download_App_Url="http://openbox.mobilem.360.cn/index/d/sid/3172618";
	/**
	 * 专场量
	 */
	public static final String ZhiChangLiang="http://www.chain-partner.example/";
	/**
	 * 才曝光地址
	 */
	public static final String URL_Time="https://weixin.storefront.example/login/award-time";

	/**
	 * 易博地址
	 */
	public static final String URL_YunBo="http://a.app.qq.com/o/simple.jsp?pkgname=com.appbyme.app257974";
	/**
	 * 嘉嘉地址
	 */
	public static final String JiaJiaDownload="http://app.qq.com/#id=detail&appid=1106014942";

	/**
	 * 房与车 ID
	 */
	public static final String ID_HouseAndCar="27";
	/**
	 * 教育
	 */
	public static final String ID_Education="49";
	/**
	 * 注册协议地址
	 */
	public static final String RegisterExplainUrl="http://app.storefront.example/login/protocol.html";
	/**
	 * 商品主地址
	 */
	public static final String URL_Company="http://www.storefront-cn.example";

	public static final String URL_CompanywxManager = "http://master.storefront.example/companywx";

	/**
	 * 上传头像URL
	 */
	public static final String URL_Upload_Avatar="http://apptest.staging-host.example/api/v2/utils.avatar";
	/**
	 * 积分 商品购买 支付宝通知
	 */
	public static final String URL_MENU_INTEGRAL_BUY_Alipay_notify_url_Goodes=Url_notify+VERSIO_V1+"/notify.alipay?action=goods";
	/**
	 * 积分 商品购买 微信通知
	 */
	public static final String URL_MENU_INTEGRAL_BUY_Wei_Xin_notify_url_Goods=Url_notify+VERSIO_V1+"/notify.weixin?action=goods";
	/**
	 * 积分 积分购买 支付宝通知
	 */
	public static final String URL_MENU_INTEGRAL_BUY_Alipay_notify_url_Score=Url_notify+VERSIO_V1+"/notify.alipay?action=score";
	/**
	 * 积分 积分购买 微信通知
	 */
	public static final String URL_MENU_INTEGRAL_BUY_Wei_Xin_notify_url_Score=Url_notify+VERSIO_V1+"/notify.weixin?action=score";
	/**
	 * 了解更多 地址
	 */
	public static final String URL_News_Addresss="http://www.storefront.example/news/detail/";
	/**
	 * 了解更多 产品地址
	 */
	public static final String URL_Product_Address="http://www.storefront.example/goods/detail/";

	/**
	 * 请求上传破冰图片
	 * @return
	 */
	public static String getUploadBarterPictureUrl(){
		// The full address is passed through RestApiUrl.onBase and its result is returned
		// unchanged.
		return RestApiUrl.onBase("https://master.storefront.example/pubapi/picture.barterV2");
	}

	public static String getUrlBankPayUrl(String orderid){
		Logger.debug(LOG_TAG, URL_BANK_PAY_Formal+orderid);
		// The order ID is appended without encoding, e.g. "123" gives a URL ending
		// "orders_id=123"; no token is involved, so the full URL is logged.
		return URL_BANK_PAY_Formal+orderid;

	}
	/**
	 * Both %s slots are filled by getURLByHealthy, name first, then phone.
	 */
	private static final String URL_MY_Healthy="http://health-partner.example/college/common/big_data/pic_upload?name=%s&phone=%s";

	/**
	 * 获取健康图片上传地址
	 * @return
	 */
	public static String getURLByHealthy(String UserName,String phone){
		// Uri.encode percent-encodes each value so spaces, "&" or non-ASCII characters cannot
		// break the query, e.g. "a b" becomes "a%20b".
		String mURLByHealthy=String.format(URL_MY_Healthy,Uri.encode(UserName),Uri.encode(phone));
		Logger.debug(LOG_TAG,	"URL_MY_Healthy="+mURLByHealthy);
		return mURLByHealthy;
	}



	public static  String getURLByMeeting(){
		// The token is read on each call, so the URL carries whatever token is current then,
		// concatenated without encoding.
		String mToken=ApiTokenManagerImpl.sToken;
		String URL_MY_Meeting;
		URL_MY_Meeting=URL_MEETING_ForMal+"?token="+mToken;
		Logger.debug(LOG_TAG,	"URL_MEETING_ForMal="+URL_MEETING_ForMal+"?token=***");
		return URL_MY_Meeting;
	}

	public  final static String getXingYongKa(){
		String mToken=ApiTokenManagerImpl.sToken;
		// The token goes straight into the query; only the logged copy masks it.
		String mUrl="http://app.storefront.example/pubapi/web.viewApplyCard?token="+mToken;
		Logger.debug(LOG_TAG,"getXingYongKa="+"http://app.storefront.example/pubapi/web.viewApplyCard?token=***");
		return mUrl;
	}


	/**
	 * 获取快钱URL地址
	 * orders_id	是	int	订单Ｉｄ
	 * @return
	 */
	public static String getURLKuaiQianPayUrl(String OrderId){
		String mToken=ApiTokenManagerImpl.sToken;
		// The template is formatted twice, once with "***" for the log and once with the real
		// token for the result; the order ID must come first to match the template.
		Logger.debug(LOG_TAG, "kuai qian pay url:"+String.format(URL_Kuai_Qian_Pay_Formal, OrderId,"***"));

		return String.format(URL_Kuai_Qian_Pay_Formal, OrderId,mToken);
	}

	/**
	 * 获取快钱URL地址 维店
	 * orders_id	是	int	订单Ｉｄ
	 * @return
	 */
	public static String getURLKuaiQianPayUrlByWeiDianProduct(String OrderId){
		String mToken=ApiTokenManagerImpl.sToken;
		Logger.debug(LOG_TAG, "kuai qian pay url:"+String.format(URL_Kuai_Qian_Pay_Formal_By_Wei_Dian, OrderId,"***"));
		// Same masking and argument order as getURLKuaiQianPayUrl, with a different path on the
		// same host.
		return String.format(URL_Kuai_Qian_Pay_Formal_By_Wei_Dian, OrderId,mToken);
	}

	/**
	 * 获取快钱小额支付URL
	 * orders_id	是	int	订单ｉｄ
	 * @return
	 */
	public static String getURLKuaiQianPayUrlBySmallPay(String OrderId){
		String mToken=ApiTokenManagerImpl.sToken;
		Logger.debug(LOG_TAG, "kuai qian pay url:"+String.format(URL_Kuai_Qian_Pay_By_Small_Formal, OrderId,"***"));
		// Same pattern again; only the path segment differs.
		return String.format(URL_Kuai_Qian_Pay_By_Small_Formal, OrderId,mToken);

	}

	public static String getKuaidi100(String contnet){
		// The input is appended unencoded as the "nu" query value and is not logged.
		String URL="http://www.kuaidi100.com/?nu="+contnet;
		return URL;
	}
}
