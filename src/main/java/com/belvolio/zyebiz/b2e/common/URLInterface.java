/*
 * Builds the app's endpoint addresses by joining one server address to fixed relative paths. Most
 * endpoints are a pair of static fields: a final or plain suffix whose name ends in _5, and a
 * mutable field of the same name without _5 that starts empty or equal to the suffix and is later
 * set to SERVER_ADDRESS plus that suffix. Constructing an instance stores the address in the
 * shared SERVER_ADDRESS and then runs reSetUrl, which rewrites the built fields in one pass. Until
 * the first construction, readers see only the initial values. Because every field is static, each
 * new instance replaces the URLs that all callers read.
 */
package com.belvolio.zyebiz.b2e.common;

/**
 * Server endpoint URLs, built from the server address passed to the constructor
 */
public class URLInterface {
	/**
	 * The tab bar pair and SERVICE_TELEPHONE are absolute values of their own; reSetUrl never
	 * touches them, so they stay the same whatever server address is passed to the constructor.
	 */
	public static String HIDE_TABBAR = "http://tabbar.down.com";
	public static String SHOW_TABBAT = "http://tabbar.up.com";

	/**
	 * SERVICE_TELEPHONE_5 and SERVICE_TELEPHONE hold the same text, but unlike the other _5 pairs
	 * this one is not joined with SERVER_ADDRESS in reSetUrl, so SERVICE_TELEPHONE keeps its
	 * initial value unless it is reassigned directly.
	 */
	public final static String SERVICE_TELEPHONE_5 = "http://call.phone.shtml";
	public static String SERVICE_TELEPHONE = "http://call.phone.shtml";

	public static String SERVER_ADDRESS = "";
	public static String SERVER_URL_PREFIX = "";

	/**
	 * The instance itself carries no state; constructing it is the way to point the static URL
	 * fields at a server. Calling it a second time with another address rebuilds the same fields
	 * from the new address and overwrites the earlier results.
	 */
	public URLInterface(String url) {
		// The address must be stored before reSetUrl runs, because reSetUrl reads SERVER_ADDRESS;
		// in the other order the URLs would be built from the previous address, or from the
		// initial empty string on the first call.
		SERVER_ADDRESS = url;
		// A null url is not rejected: Java string concatenation turns it into the text "null", so
		// LOGIN_LAST would become "nulllogin/toLogin.json". An empty url leaves each joined field
		// equal to its bare suffix.
		reSetUrl();
	}

	/**
	 * 重置所有url
	 */
	private void reSetUrl() {
		// Each assignment reads the suffix at call time and writes the joined result into the
		// matching mutable field. The suffix fields are declared further down, but static
		// initializers run when the class loads, before any constructor, so they already hold
		// their paths here and their empty initial values never overwrite what this method builds.
		LOGIN_PICTURE_NUM = SERVER_ADDRESS + LOGIN_PICTURE_NUM_5;
		LOGIN_BUTTON = SERVER_ADDRESS + LOGIN_BUTTON_5;
		LOGIN_BUTTON_WEBVIEW = SERVER_ADDRESS + LOGIN_BUTTON_WEBVIEW_5;
		// Values are not checked or encoded; whatever characters the address and suffix contain
		// are copied into the result unchanged.
		VERSION_UPDATE = SERVER_ADDRESS + VERSION_UPDATE_5;//app更新
		HOME_PAGE = SERVER_ADDRESS + HOME_PAGE_5;//主页
		GROUP_BUY_DATE = SERVER_ADDRESS + GROUP_BUY_DATE_5;//集团采购
		GROUP_BUY_XIANG_XI = SERVER_ADDRESS + GROUP_BUY_XIANG_XI_5;//集团采购详情
		GROUP_BUY_GOODS_XIANG_QING = SERVER_ADDRESS + GROUP_BUY_GOODS_XIANG_QING_5;//选择尺码页面和商品详情
		GROUP_BUY_FACTORY_MESSAGE = SERVER_ADDRESS + GROUP_BUY_FACTORY_MESSAGE_5;//制造商的信息和商品
		GROUP_BUY_PAYMENT = SERVER_ADDRESS + GROUP_BUY_PAYMENT_5;//集团收银台
		GROUP_BUY_SUB = SERVER_ADDRESS + GROUP_BUY_SUB_5;//订单提交
		GROUP_BUY_NO_DATE = SERVER_ADDRESS + GROUP_BUY_NO_DATE_5;//集团采购无数据
		SELL_RETAIL_BUY_DATE = SERVER_ADDRESS + SELL_RETAIL_BUY_DATE_5;//零售商品
		SELL_RETAIL_DETAIL = SERVER_ADDRESS + SELL_RETAIL_DETAIL_5;//零售商品详情
		GROUP_BUY_RETAIL_PAYMENT = SERVER_ADDRESS + GROUP_BUY_RETAIL_PAYMENT_5;//零售支付
		SHOPPING_CART_DEL = SERVER_ADDRESS + SHOPPING_CART_DEL_5;//购物车删除
		SHOPPING_CART_NUMBER = SERVER_ADDRESS + SHOPPING_CART_NUMBER_5;//购物车数量
		// ACCOUNT_CENTER and ACCOUNT_CENTER_ADDRESS use suffixes with identical text, so after a
		// reset both fields hold the same URL.
		ACCOUNT_CENTER = SERVER_ADDRESS + ACCOUNT_CENTER_5;//购物车结算页面
		ACCOUNT_CENTER_ADDRESS = SERVER_ADDRESS + ACCOUNT_CENTER_ADDRESS_5;//购物车地址
		MY_ORDER_ALL = SERVER_ADDRESS + MY_ORDER_ALL_5;// 我的订单
		MY_ORDER_TUIHUO = SERVER_ADDRESS + MY_ORDER_TUIHUO_5;// 退货
		// USER_SHOU_HUO_ADDRESS_5 has no leading slash, while MY_ORDER_TUIHUO_5 just above and
		// USER_ADDRESS_MOREN_5 just below start with "/"; concatenation copies that slash as is,
		// so the joined text depends on whether SERVER_ADDRESS ends with one.
		USER_SHOU_HUO_ADDRESS = SERVER_ADDRESS + USER_SHOU_HUO_ADDRESS_5;// 收货地址

		USER_UPDATE_ADDRESS = SERVER_ADDRESS + USER_UPDATE_ADDRESS_5;//修改收货地址
		USER_ADDRESS_MOREN = SERVER_ADDRESS + USER_ADDRESS_MOREN_5;// 设置收获地址默认
		ABOUT_ZHIYUAN = SERVER_ADDRESS + ABOUT_ZHIYUAN_5;// 关于页面
		ABOUT_ZHIYUAN_ADVICE = SERVER_ADDRESS + ABOUT_ZHIYUAN_ADVICE_5;// 意见反馈
		// 修改密码接口
		ZHIYUAN_SET_PASSWORD = SERVER_ADDRESS + ZHIYUAN_SET_PASSWORD_5;

		// 退出登录接口
		ZHIYUAN_SET_EXIT_LOGIN = SERVER_ADDRESS + ZHIYUAN_SET_EXIT_LOGIN_5;

		// 更换手机号接口
		ZHIYUAN_SET_CHANGE_PHONE = SERVER_ADDRESS + ZHIYUAN_SET_CHANGE_PHONE_5;
		// PARENT_LOGIN_GET_USER_INFO starts out equal to its suffix rather than empty, so before
		// the first construction it holds a relative path; this line replaces it with the joined
		// URL.
		PARENT_LOGIN_GET_USER_INFO = SERVER_ADDRESS + PARENT_LOGIN_GET_USER_INFO_5;
		

		// The one built field that is not prefixed: PAY_NOTIFY_SERVICE_5 already holds a complete
		// absolute URL, so it is copied across unchanged and does not follow the address passed to
		// the constructor.
		PAY_NOTIFY_SERVICE = PAY_NOTIFY_SERVICE_5;//支付后通知服务地址
		RECEIVE_DATE = SERVER_ADDRESS + RECEIVE_DATE_5;//签收日期

		// 我的监护页面，选择年级，班级，学校接口
		MY_GUARD = SERVER_ADDRESS + MY_GUARD_5;

		// 我的家庭学校用户信息
		GET_USER_INFO = SERVER_ADDRESS + GET_USER_INFO_5;

		// 固户主页详情
		SCHOOL_DETAIL = SERVER_ADDRESS + SCHOOL_DETAIL_5;
		DELETE_SHOPCART_GOODS = SERVER_ADDRESS + DELETE_SHOPCART_GOODS_5;//删除购物车商品
		ADD_ADVICE = SERVER_ADDRESS + ADD_ADVICE_5;//添加意见
		Get_SMS = SERVER_ADDRESS + Get_SMS_5;//获取验证码
		SUNLIGHT_SERVICE = SERVER_ADDRESS + SUNLIGHT_SERVICE_5;//阳光服务
		FORGET_PASSWORD = SERVER_ADDRESS + FORGET_PASSWORD_5;//忘记密码
		NO_INTERNET_URL = SERVER_ADDRESS + NO_INTERNET_URL_5;//无网络
		MONITOR_TO_PAY_TITLE = SERVER_ADDRESS + MONITOR_TO_PAY_TITLE_5;//监护待收货

		TOGETHER_PIC = SERVER_ADDRESS + TOGETHER_PIC_5;//一起团请求图片
		TOGETHER_GOODS = SERVER_ADDRESS + TOGETHER_GOODS_5;//一起团拼团

		TOGETHER_GOODS_DETAIL = SERVER_ADDRESS + TOGETHER_GOODS_DETAIL_5;//一起团学校商品详情

		TOGETHER_HISTORY_NOTICE = SERVER_ADDRESS + TOGETHER_HISTORY_NOTICE_5;//获取一起团左侧列表数据

		TOGETHER_FACTORY_DETAIL = SERVER_ADDRESS + TOGETHER_FACTORY_DETAIL_5;//获取一起团学校商厂家信息
		CHECK_PASSWORD = SERVER_ADDRESS + CHECK_PASSWORD_5;//验证手机号和密码
		LOGIN_LAST = SERVER_ADDRESS + LOGIN_LAST_5;//登录
		// DATA_LAST_5 and JUDGE_NEW_OR_HISTORY_5 have identical text, so DATA_LAST and
		// JUDGE_NEW_OR_HISTORY end up as the same URL.
		DATA_LAST = SERVER_ADDRESS + DATA_LAST_5;
		REGISTERED_FIRST_LAST = SERVER_ADDRESS + REGISTERED_FIRST_LAST_5;//第一步注册
		REGISTERED_THIRD_LAST = SERVER_ADDRESS + REGISTERED_THIRD_LAST_5;//第三步注册

		GET_PROVINCE = SERVER_ADDRESS + GET_PROVINCE_5;//获取省份
		GET_SCHOOL = SERVER_ADDRESS + GET_SCHOOL_5;//获取学校

		JUDGE_NEW_OR_HISTORY = SERVER_ADDRESS + JUDGE_NEW_OR_HISTORY_5;//判断是新用户还是老用户
		GET_GROUP_TITLE = SERVER_ADDRESS + GET_GROUP_TITLE_5;//一起团获取集团的title
		// GET_HISTORY_NOTICE and TOGETHER_HISTORY_NOTICE share the same suffix text and so resolve
		// to one endpoint.
		GET_HISTORY_NOTICE = SERVER_ADDRESS + GET_HISTORY_NOTICE_5;//获取历史通告
		GET_SIZE = SERVER_ADDRESS + GET_SIZE_5;//获取尺码
		COMPUTE_SIZE = SERVER_ADDRESS + COMPUTE_SIZE_5;//服务器计算尺码


		TO_PAY = SERVER_ADDRESS + TO_PAY_5;//去支付
		// INSTANT_PAY and GROUP_BUY_SUBMIT_ONE further down are built from the same suffix text,
		// so they always hold the same URL after a reset.
		INSTANT_PAY = SERVER_ADDRESS + INSTANT_PAY_5;//立即购买
		PAY_WAY = SERVER_ADDRESS + PAY_WAY_5;//获取支付方式


		CHANGE_SCHOOL = SERVER_ADDRESS + CHANGE_SCHOOL_5;//更换学校
		GET_SLIDE_DATE = SERVER_ADDRESS + GET_SLIDE_DATE_5;//获取一起团右侧数据
		UPLOAD_PICTURE = SERVER_ADDRESS + UPLOAD_PICTURE_5;//上传图片

		// PAY_CENTER_5 sits under shoppingCart/, while PAY_CENTER2_5 has the same file name with
		// no directory, so PAY_CENTER2 resolves directly under SERVER_ADDRESS.
		PAY_CENTER = SERVER_ADDRESS + PAY_CENTER_5;
		PAY2 = SERVER_ADDRESS + PAY2_5;
		PAY_CENTER2 = SERVER_ADDRESS + PAY_CENTER2_5;

		UPDATE_BUNDLE = SERVER_ADDRESS + UPDATE_BUNDLE_5;
		COMPUTE_SIZE2 = SERVER_ADDRESS + COMPUTE_SIZE2_5;
		COMPUTE_SPECIAL_SIZE = SERVER_ADDRESS + COMPUTE_SPECIAL_SIZE_5;
		GET_SPECIAL_SIZE = SERVER_ADDRESS + GET_SPECIAL_SIZE_5;
		CHANGE_IMG = SERVER_ADDRESS + CHANGE_IMG_5;
		BUNDLE_UPDATE = SERVER_ADDRESS + BUNDLE_UPDATE_5;
		SEARCH_INSTEAD_LIST = SERVER_ADDRESS + SEARCH_INSTEAD_LIST_5;//代购详情
		SEARCH_INSTEAD_ADD = SERVER_ADDRESS + SEARCH_INSTEAD_ADD_5;//添加
		SEARCH_INSTEAD_SEARCH_SINGLE = SERVER_ADDRESS + SEARCH_INSTEAD_SEARCH_SINGLE_5;//一件代购，查询订单详情
		// SEARCH_INSTEAD_DEL and INSTEAD_BUY_DEL are built from suffixes with identical text, so
		// they hold the same URL.
		SEARCH_INSTEAD_DEL = SERVER_ADDRESS + SEARCH_INSTEAD_DEL_5;//一件代购，删除订单
		SEARCH_INSTEAD_INFO = SERVER_ADDRESS + SEARCH_INSTEAD_INFO_5;//一件代购，查询订单
		INSTEAD_SAVE = SERVER_ADDRESS + INSTEAD_SAVE_5;//保存
		INSTEAD_PAY = SERVER_ADDRESS + INSTEAD_PAY_5;//提交订单

		NOTICE_IS_OFF = SERVER_ADDRESS + NOTICE_IS_OFF_5;//判断通告是否下架

		ON_LINE_SERVICE = SERVER_ADDRESS + ON_LINE_SERVICE_5;//在线客服

		MANUFACTURE_SIZE = SERVER_ADDRESS + MANUFACTURE_SIZE_5;//一件代购：查看生产尺码

		INQUIRE_MANUFACTURE_SIZE = SERVER_ADDRESS + INQUIRE_MANUFACTURE_SIZE_5;//一件代购：查看尺码说明
		INQUIRE_INSTEAD_BUY_INFO = SERVER_ADDRESS + INQUIRE_INSTEAD_BUY_INFO_5;//一件代购：查看确认订单详情

		GROUP_BUY_DETAIL = SERVER_ADDRESS + GROUP_BUY_DETAIL_5;//集团采购团详情
		SIZE_DESCRIPTION = SERVER_ADDRESS + SIZE_DESCRIPTION_5;//一件代购：查看学校商品尺码说明

		SMS_CODE_JUDGE = SERVER_ADDRESS + SMS_CODE_JUDGE_5;//验证码：查看是否可以再次获取
		SMS_CODE_GET = SERVER_ADDRESS + SMS_CODE_GET_5;//验证码：再次获取

		// The suffixes used from here to GROUP_BUY_SUBMIT_ONE are declared without final, so if
		// other code reassigns one before construction, this method picks up the new path.
		GROUP_BUY_HOME_INIT_DATA = SERVER_ADDRESS + GROUP_BUY_HOME_INIT_DATA_5;
		Notice_Detail = SERVER_ADDRESS + Notice_Detail_5;
		FIRM_INFO = SERVER_ADDRESS + FIRM_INFO_5;
		GOOD_LIST = SERVER_ADDRESS + GOOD_LIST_5;
		GOOD_DETAIL = SERVER_ADDRESS + GOOD_DETAIL_5;
		HOME_ADDRESS = SERVER_ADDRESS + HOME_ADDRESS_5;
		SELECT_SCHOOL_CLASS = SERVER_ADDRESS + SELECT_SCHOOL_CLASS_5;
		SERCH_NOTICE_STATE = SERVER_ADDRESS + SERCH_NOTICE_STATE_5;
		SEARCH_SCHOOL_LIST = SERVER_ADDRESS + SEARCH_SCHOOL_LIST_5;
		INSTEAD_BUY_TIPS = SERVER_ADDRESS + INSTEAD_BUY_TIPS_5;
		INSTEAD_BUY_ADD = SERVER_ADDRESS + INSTEAD_BUY_ADD_5;
		INSTEAD_BUY_MODIFY = SERVER_ADDRESS + INSTEAD_BUY_MODIFY_5;
		INSTEAD_CHECK_REPEAT = SERVER_ADDRESS + INSTEAD_CHECK_REPEAT_5;
		GROUP_BUY_SUBMIT = SERVER_ADDRESS + GROUP_BUY_SUBMIT_5;//集采/商品 立即购买、提交订单
		GROUP_BUY_SUBMIT_ONE = SERVER_ADDRESS + GROUP_BUY_SUBMIT_ONE_5;//选择易查 立即购买、提交订单
		PAY_SUBMIT = SERVER_ADDRESS + PAY_SUBMIT_5;//订单支付详情
		PAY_GROUP_BUY_SUBMIT = SERVER_ADDRESS + PAY_GROUP_BUY_SUBMIT_5;//集采/商品 立即购买、提交订单
		PAY_GET_PAYMENT = SERVER_ADDRESS + PAY_GET_PAYMENT_5;//支付模块 获取支付方式列表
		PAY_INSTEAD_BUY_SUBMIT = SERVER_ADDRESS + PAY_INSTEAD_BUY_SUBMIT_5;//支付模块 选择易查 下单
		PAY_RESULT_CHECK = SERVER_ADDRESS + PAY_RESULT_CHECK_5;//支付模块 校验
		// PAY_RESULT_CHECK and PAY_RESULT_CHECK_FOR_MALL point to different paths; a caller has to
		// pick the field that matches the order's source.
		PAY_RESULT_CHECK_FOR_MALL = SERVER_ADDRESS + PAY_RESULT_CHECK_FOR_MALL_5;//集采+零售+购物车  支付校验（商城支付校验）
		INQUIRE_SHOPCART_DATA = SERVER_ADDRESS + INQUIRE_SHOPCART_DATA_5;//购物车数据查询
		CHANGE_SIZE = SERVER_ADDRESS + CHANGE_SIZE_5;//修改尺码
		INQUIRE_SHOPCART = SERVER_ADDRESS + INQUIRE_SHOPCART_5;//查询购物中的商品
		USE_PHONE_REGISTER = SERVER_ADDRESS + USE_PHONE_REGISTER_5;//使用手机号，密码注册
		QUERY_PHONE_NUM_IS_AVAILABLE = SERVER_ADDRESS + QUERY_PHONE_NUM_IS_AVAILABLE_5;//查询手机号是否可用
		BIND_SCHOOL = SERVER_ADDRESS + BIND_SCHOOL_5;//绑定家庭学校
		CHECK_PIC_IS_AVAILABLE = SERVER_ADDRESS + CHECK_PIC_IS_AVAILABLE_5;//校验图形验证码
		INSTEAD_MAX_LIMIT = SERVER_ADDRESS + INSTEAD_MAX_LIMIT_5;//选择易查 获得当前宝宝有效订单数量
		SHOPCART_CHECKEDBOX_STATE = SERVER_ADDRESS + SHOPCART_CHECKEDBOX_STATE_5;//改变购物车中选择框的状态
		INSTEAD_BUY_SEARCH_NOTICE = SERVER_ADDRESS + INSTEAD_BUY_SEARCH_NOTICE_5;//查询通告列表
		INSTEAD_BUY_DEL = SERVER_ADDRESS + INSTEAD_BUY_DEL_5;// 宝慧选购,删除
		INSTEAD_BUY_PAY = SERVER_ADDRESS + INSTEAD_BUY_PAY_5;// 宝慧选购,校验订单可支付
		INSTEAD_BUY_CHECKEDBOX = SERVER_ADDRESS + INSTEAD_BUY_CHECKEDBOX_5;// 宝慧选购,改变checkbox的状态
		UPLOAD_EXCEPTION = SERVER_ADDRESS + UPLOAD_EXCEPTION_5;//上传用户异常信息
		WX_RESULT = SERVER_ADDRESS + WX_RESULT_5;//微信反馈的结果
		PRIVACY_URL = SERVER_ADDRESS + PRIVACY_URL_5;//隐私协议地址
		// The last step of the rebuild; no result is returned, and callers read the static fields
		// directly once the constructor has returned.
		BANK_RESULT = SERVER_ADDRESS + BANK_RESULT_5;// 银联获取支付状态
	}

	/**
	 * Each pair below follows one layout: the _5 field holds the path relative to SERVER_ADDRESS,
	 * and the field after it is filled in by reSetUrl. Adding an endpoint takes both declarations
	 * plus a matching line in reSetUrl; without that line the built field keeps its initial value.
	 */
	public final static String PRIVACY_URL_5 = "privacy/privacy.shtml";//隐私协议地址
	public static String PRIVACY_URL = "";

	public final static String WX_RESULT_5 = "wxpay/queryWxpayAndUpdateOrder.json";//微信反馈的结果
	public static String WX_RESULT = "";

	public final static String UPLOAD_EXCEPTION_5 = "exception/upLoadExceptionInfo.json";//上传用户异常信息
	public static String UPLOAD_EXCEPTION = "";

	public final static String INSTEAD_BUY_CHECKEDBOX_5 = "notice/checkRepresentBuy.json";
	public static String INSTEAD_BUY_CHECKEDBOX = "";

	public final static String INSTEAD_BUY_PAY_5 = "notice/verifiyRepresentBuy.json";
	public static String INSTEAD_BUY_PAY = "";

	public final static String INSTEAD_BUY_DEL_5 = "notice/deleteByRepresentId.json";
	public static String INSTEAD_BUY_DEL = "";

	public final static String INSTEAD_BUY_SEARCH_NOTICE_5 = "notice/noticeList.json";
	public static String INSTEAD_BUY_SEARCH_NOTICE = "";

	public final static String SHOPCART_CHECKEDBOX_STATE_5 = "shoppingCart/choiceCartGoods.json";
	public static String SHOPCART_CHECKEDBOX_STATE = "";

	public final static String INSTEAD_MAX_LIMIT_5 = "sunNoticeNew/getUserNoticeAndNumber.json";
	public static String INSTEAD_MAX_LIMIT = "";

	public final static String CHECK_PIC_IS_AVAILABLE_5 = "user/checkVerify.json";
	public static String CHECK_PIC_IS_AVAILABLE = "";

	/**
	 * From here through PAY_GET_PAYMENT_5, except BANK_RESULT_5, the suffixes are not final. They
	 * can be reassigned, and only the next reSetUrl, which runs in the constructor, carries the
	 * new value into the built field.
	 */
	public static String BIND_SCHOOL_5 = "user/bindingSchoolFromPhone.json";
	public static String BIND_SCHOOL = "";

	public static String QUERY_PHONE_NUM_IS_AVAILABLE_5 = "user/checkFromPhone.json";
	public static String QUERY_PHONE_NUM_IS_AVAILABLE = "";

	public static String USE_PHONE_REGISTER_5 = "user/registByPhone.json";
	public static String USE_PHONE_REGISTER = "";

	public static String INQUIRE_SHOPCART_5 = "shoppingCart/shoppingCartJudgeDueNew.json";
	public static String INQUIRE_SHOPCART = "";

	public static String CHANGE_SIZE_5 = "shoppingCart/updateSizeByIdFromCart.json";
	public static String CHANGE_SIZE = "";

	public static String INQUIRE_SHOPCART_DATA_5 = "shoppingCart/selectShoppingCart.json";
	public static String INQUIRE_SHOPCART_DATA = "";

	/**
	 * The pay3_0_9 paths and the sunOrder_3.0.9 paths below include dots and underscores as part
	 * of the path text; they are appended as is, with no encoding.
	 */
	public static String PAY_RESULT_CHECK_5 = "pay3_0_9/verifySignAndOrderStatus.json";
	public static String PAY_RESULT_CHECK = "";

	public static String PAY_RESULT_CHECK_FOR_MALL_5 = "unitePay/unitevVerifySignAndOrderStatus.json";
	public static String PAY_RESULT_CHECK_FOR_MALL = "";

	/**
	 * Unlike the non-final suffixes around it, this one is final, so its path can only change
	 * here.
	 */
	public final static String BANK_RESULT_5 = "pay3_0_9/getOrderPayStatus.json";// 银联获取支付状态
	public static String BANK_RESULT = "";
	
	public static String PAY_INSTEAD_BUY_SUBMIT_5 = "sunOrder_3.0.9/actAsPurchasingAgencySubmitOrdersEduKt.json";
	public static String PAY_INSTEAD_BUY_SUBMIT = "";

	public static String PAY_GROUP_BUY_SUBMIT_5 = "sunOrder_3.0.9/plannedToSubmitTheOrderEduKt.json";
	public static String PAY_GROUP_BUY_SUBMIT = "";

	public static String PAY_SUBMIT_5 = "pay3_0_9/getPayDetailEduKt.json";
	public static String PAY_SUBMIT = "";

	public static String PAY_GET_PAYMENT_5 = "pay3_0_9/getOnlineEnabledPaymentListEduKt.json";
	public static String PAY_GET_PAYMENT = "";

	public final static String INQUIRE_INSTEAD_BUY_INFO_5 = "notice/selectByRepresentIdOrNoticeGoods.json";
	public static String INQUIRE_INSTEAD_BUY_INFO = "";

	public final static String INQUIRE_MANUFACTURE_SIZE_5 = "goods/selectSizeTipList.json";
	public static String INQUIRE_MANUFACTURE_SIZE = "";

	public final static String MANUFACTURE_SIZE_5 = "goods/selectCustomSizeAllByIdTO.json";
	public static String MANUFACTURE_SIZE = "";

	public final static String ON_LINE_SERVICE_5 = "main/customerService.json";
	public static String ON_LINE_SERVICE = "";

	/**
	 * The only suffix that is already a full absolute address; reSetUrl copies it across without
	 * adding SERVER_ADDRESS.
	 */
	public final static String PAY_NOTIFY_SERVICE_5 = "http://203.0.113.10:8080/belvolio-main/gfbpay/payNotic.do";
	/**
	 * Empty until the constructor copies the absolute suffix in; unlike the other built fields,
	 * its value does not depend on the constructor argument.
	 */
	public static String PAY_NOTIFY_SERVICE = "";
	
	public final static String NOTICE_IS_OFF_5 = "notice/findNoticeById.json";
	public static String NOTICE_IS_OFF = "";

	public final static String INSTEAD_PAY_5 = "order/submitBatchGroupBuyOrder.json";
	public static String INSTEAD_PAY = "";

	public final static String INSTEAD_SAVE_5 = "notice/saveRepresentBuy.json";
	public static String INSTEAD_SAVE = "";

	public final static String RECEIVE_DATE_5 = "pay/getorderstate.json";
	public static String RECEIVE_DATE = "";

	public final static String SEARCH_INSTEAD_INFO_5 = "notice/selectGoodsHelpBuy.json";
	public static String SEARCH_INSTEAD_INFO = "";
	
	/**
	 * Same text as INSTEAD_BUY_DEL_5 above.
	 */
	public final static String SEARCH_INSTEAD_DEL_5 = "notice/deleteByRepresentId.json";
	public static String SEARCH_INSTEAD_DEL = "";

	public final static String SEARCH_INSTEAD_ADD_5 = "notice/addRepresentBuy.json";
	public static String SEARCH_INSTEAD_ADD = "";
	
	public final static String SEARCH_INSTEAD_SEARCH_SINGLE_5 = "notice/selectByRepresentId.json";
	public static String SEARCH_INSTEAD_SEARCH_SINGLE = "";
	
	public final static String SEARCH_INSTEAD_LIST_5 = "notice/selectRepresentBuyList.json";
	public static String SEARCH_INSTEAD_LIST = "";
	
	public final static String UPDATE_BUNDLE_5 = "version/bundleVersion.json";
	public static String UPDATE_BUNDLE = "";

	public final static String BUNDLE_UPDATE_5 = "version/bundleVersionUrl.json";
	public static String BUNDLE_UPDATE = "";

	public final static String CHANGE_IMG_5 = "user/updateUserInfoDetail.json";
	public static String CHANGE_IMG = "";

	/**
	 * Has no directory part, so it resolves directly under SERVER_ADDRESS, unlike PAY_CENTER_5,
	 * which has the same file name under shoppingCart/.
	 */
	public final static String PAY_CENTER2_5 = "selectByIds.json";
	public static String PAY_CENTER2 = "";

	public final static String PAY2_5 = "pay/getPayDetail.json";
	public static String PAY2 = "";

	public final static String PAY_CENTER_5 = "shoppingCart/selectByIds.json";
	public static String PAY_CENTER = "";
	
	public final static String UPLOAD_PICTURE_5 = "appUpload/uploadFtp.json";
	public static String UPLOAD_PICTURE = "";
	
	public final static String GET_SLIDE_DATE_5 = "school/findGoodsListTitleTwo.json";
	public static String GET_SLIDE_DATE = "";
	
	public final static String CHANGE_SCHOOL_5 = "user/updateUserInfoDetailSchoolId.json";
	public static String CHANGE_SCHOOL = "";
	
	public final static String PAY_WAY_5 = "pay/getOnlineEnabledPaymentList.json";
	public static String PAY_WAY = "";
	
	public final static String TO_PAY_5 = "order/submitNoticeByOrder.json";
	public static String TO_PAY = "";

	/**
	 * Same text as GROUP_BUY_SUBMIT_ONE_5, so INSTANT_PAY and GROUP_BUY_SUBMIT_ONE resolve to one
	 * endpoint.
	 */
	public final static String INSTANT_PAY_5 = "sunOrderNew/noticePurchaseImmediately.json";//立即购买
	public static String INSTANT_PAY = "";
	
	public final static String COMPUTE_SIZE_5 = "goods/computeClothingSize.json";
	public static String COMPUTE_SIZE = "";
	
	public final static String COMPUTE_SIZE2_5 = "goods/computeClotHingSize.json";
	public static String COMPUTE_SIZE2 = "";
	
	public final static String COMPUTE_SPECIAL_SIZE_5 = "goods/getRecommendClothingSize.json";
	public static String COMPUTE_SPECIAL_SIZE = "";
	
	public final static String GET_SPECIAL_SIZE_5 = "goods/selectByTypeIdValue.json";
	public static String GET_SPECIAL_SIZE = "";
	
	public final static String GET_HISTORY_NOTICE_5 = "school/selectHistoryNoticeByUserName.json";
	public static String GET_HISTORY_NOTICE = "";

	public final static String GET_GROUP_TITLE_5 = "school/findGoodsListTitle.json";
	public static String GET_GROUP_TITLE = "";

	public final static String JUDGE_NEW_OR_HISTORY_5 = "school/schoolGoodsisnull.json";
	public static String JUDGE_NEW_OR_HISTORY = "";

	public final static String GET_PROVINCE_5 = "sunAppRegion/selectAllRegion.json";
	public static String GET_PROVINCE = "";

	public final static String GET_SCHOOL_5 = "school/selectSunSchoolListPrecise.json";
	public static String GET_SCHOOL = "";

	public final static String REGISTERED_FIRST_LAST_5 = "user/addSunUserTwoOne.json";
	public static String REGISTERED_FIRST_LAST = "";

	public final static String REGISTERED_THIRD_LAST_5 = "user/addSunUserTwoThree.json";
	public static String REGISTERED_THIRD_LAST = "";

	/**
	 * Identical to JUDGE_NEW_OR_HISTORY_5.
	 */
	public final static String DATA_LAST_5 = "school/schoolGoodsisnull.json";
	public static String DATA_LAST = "";

	public final static String LOGIN_LAST_5 = "login/toLogin.json";
	public static String LOGIN_LAST = "";

	public final static String CHECK_PASSWORD_5 = "user/bindingMobilephoneTwo.json";
	public static String CHECK_PASSWORD = "";

	public final static String GROUP_BUY_PAYMENT_5 = "order/toOrder.json";
	public static String GROUP_BUY_PAYMENT = "";

	public final static String GROUP_BUY_FACTORY_MESSAGE_5 = "supplier/supplier.shtml";
	public static String GROUP_BUY_FACTORY_MESSAGE = "";

	public final static String GROUP_BUY_SUB_5 = "order/confirmOrder.shtml";
	public static String GROUP_BUY_SUB = "";

	public final static String GROUP_BUY_NO_DATE_5 = "school/schoolgoodsisnull.json";
	public static String GROUP_BUY_NO_DATE = "";

	public final static String SELL_RETAIL_BUY_DATE_5 = "retail/retail.shtml";
	public static String SELL_RETAIL_BUY_DATE = "";

	public final static String SELL_RETAIL_DETAIL_5 = "retail/retailDetail.shtml";
	public static String SELL_RETAIL_DETAIL = "";

	public final static String GROUP_BUY_RETAIL_PAYMENT_5 = "retail/retailtoorder.json";
	public static String GROUP_BUY_RETAIL_PAYMENT = "";

	public final static String SHOPPING_CART_DEL_5 = "shoppingCart/deleteShoppingCartGoods.json";
	public static String SHOPPING_CART_DEL = "";

	public final static String SHOPPING_CART_NUMBER_5 = "shoppingCart/updateAddSubstract.json";
	public static String SHOPPING_CART_NUMBER = "";

	public final static String ACCOUNT_CENTER_5 = "shoppingCart/cartojiesuan.shtml";
	public static String ACCOUNT_CENTER = "";

	/**
	 * Identical to ACCOUNT_CENTER_5, so ACCOUNT_CENTER_ADDRESS is the same URL as ACCOUNT_CENTER.
	 */
	public final static String ACCOUNT_CENTER_ADDRESS_5 = "shoppingCart/cartojiesuan.shtml";
	public static String ACCOUNT_CENTER_ADDRESS = "";

	public final static String MY_ORDER_ALL_5 = "order/orderList.shtml";
	public static String MY_ORDER_ALL = "";

	/**
	 * This suffix begins with "/"; reSetUrl appends it directly after SERVER_ADDRESS without
	 * checking for a trailing slash.
	 */
	public final static String MY_ORDER_TUIHUO_5 = "/order/returnGoods.shtml";
	public static String MY_ORDER_TUIHUO = "";

	public final static String USER_SHOU_HUO_ADDRESS_5 = "address/addressList.shtml";
	public static String USER_SHOU_HUO_ADDRESS = "";

	public final static String USER_UPDATE_ADDRESS_5 = "user/updateAddress.shtml";
	public static String USER_UPDATE_ADDRESS = "";

	public final static String USER_ADDRESS_MOREN_5 = "/user/getdefultaddress.json";
	/**
	 * Starts equal to its own suffix instead of empty, so code that reads it before any instance
	 * is constructed gets the relative path with its leading slash; the constructor replaces it
	 * with the joined URL.
	 */
	public static String USER_ADDRESS_MOREN = USER_ADDRESS_MOREN_5;

	public final static String ABOUT_ZHIYUAN_5 = "aboutsunsoft/aboutsunsoft.shtml";
	public static String ABOUT_ZHIYUAN = "";

	public final static String ABOUT_ZHIYUAN_ADVICE_5 = "feedback/insertfeedback.json";
	public static String ABOUT_ZHIYUAN_ADVICE = "";
	
	public final static String MY_GUARD_5 = "order/getOrderNumberByUserIdThree.json";
	public static String MY_GUARD = "";
	
	public final static String ZHIYUAN_SET_CHANGE_PHONE_5 = "user/updateBindingPhone.json";
	public static String ZHIYUAN_SET_CHANGE_PHONE = "";
	
	public final static String ZHIYUAN_SET_PASSWORD_5 = "user/updatePassword.json";
	public static String ZHIYUAN_SET_PASSWORD = "";
	
	public final static String ZHIYUAN_SET_EXIT_LOGIN_5 = "login/exitlogin.json";
	public static String ZHIYUAN_SET_EXIT_LOGIN = "";
	
	public final static String PARENT_LOGIN_GET_USER_INFO_5 = "user/getstudentdetail.json";
	/**
	 * Also starts as the bare relative path rather than empty, and is replaced by the joined URL
	 * when the constructor runs.
	 */
	public static String PARENT_LOGIN_GET_USER_INFO = "user/getstudentdetail.json";

	public final static String GET_USER_INFO_5 = "user/getStudentParentDetail.json";
	public static String GET_USER_INFO = "";

	public final static String SCHOOL_DETAIL_5 = "school/schoolDetail.shtml";
	public static String SCHOOL_DETAIL = "";

	public final static String GROUP_BUY_XIANG_XI_5 = "notice/noticeDetail.shtml";
	public static String GROUP_BUY_XIANG_XI = "";
	
	public final static String ADD_ADVICE_5 = "feedback/insertFeedback.json";
	public static String ADD_ADVICE = "";

	public final static String DELETE_SHOPCART_GOODS_5 = "shoppingCart/DeleteShoppingCartGoods.json";
	public static String DELETE_SHOPCART_GOODS = "";

	/**
	 * Get_SMS and SMS_CODE_GET below point to different paths under send/; SMS_CODE_JUDGE also
	 * sits there.
	 */
	public final static String Get_SMS_5 = "send/getSendMsg.json";
	public static String Get_SMS = "";

	public final static String SIZE_DESCRIPTION_5 = "goods/selectSizeTips.json";
	public static String SIZE_DESCRIPTION = "";
	
	public final static String SMS_CODE_JUDGE_5 = "send/getJudgeSendMsg.json";
	public static String SMS_CODE_JUDGE = "";

	public final static String SMS_CODE_GET_5 = "send/getSendMsgNew.json";
	public static String SMS_CODE_GET = "";

	public final static String SUNLIGHT_SERVICE_5 = "main/sunservices.shtml";
	public static String SUNLIGHT_SERVICE = "";

	public final static String FORGET_PASSWORD_5 = "user/updatePasswordByPhone.json";
	public static String FORGET_PASSWORD = "";

	public final static String NO_INTERNET_URL_5 = "network/error.shtml";
	public static String NO_INTERNET_URL = "";

	public final static String MONITOR_TO_PAY_TITLE_5 = "order/orderdetail.shtml";
	public static String MONITOR_TO_PAY_TITLE = "";
	
	public final static String TOGETHER_PIC_5 = "main/getSlidead.json";
	public static String TOGETHER_PIC = "";

	public final static String TOGETHER_GOODS_5 = "school/findGoodsList.json";
	public static String TOGETHER_GOODS = "";

	public final static String TOGETHER_GOODS_DETAIL_5 = "school/schoolDetail.json";
	public static String TOGETHER_GOODS_DETAIL = "";

	/**
	 * Same text as GET_HISTORY_NOTICE_5.
	 */
	public final static String TOGETHER_HISTORY_NOTICE_5 = "school/selectHistoryNoticeByUserName.json";
	public static String TOGETHER_HISTORY_NOTICE = "";

	/**
	 * Same text as FIRM_INFO_5, so TOGETHER_FACTORY_DETAIL and FIRM_INFO hold the same URL.
	 */
	public final static String TOGETHER_FACTORY_DETAIL_5 = "supplier/findByid.json";
	public static String TOGETHER_FACTORY_DETAIL = "";

	public final static String LOGIN_PICTURE_NUM_5 = "login/validatecode.json";
	public static String LOGIN_PICTURE_NUM = "";

	public final static String LOGIN_BUTTON_5 = "login/logintwo.json";
	public static String LOGIN_BUTTON = "";

	public final static String LOGIN_BUTTON_WEBVIEW_5 = "login/localStorage.shtml";
	public static String LOGIN_BUTTON_WEBVIEW = "";

	public final static String VERSION_UPDATE_5 = "version/checkVersion.json";
	public static String VERSION_UPDATE = "";

	public final static String HOME_PAGE_5 = "main/main.shtml";
	public static String HOME_PAGE = "";

	public final static String GROUP_BUY_DATE_5 = "school/school.shtml";
	public static String GROUP_BUY_DATE = "";

	public final static String GET_SIZE_5 = "goods/getSizeInfo.json";
	public static String GET_SIZE = "";

	public final static String GROUP_BUY_DETAIL_5 = "school/schoolDetailOrSizeTipList.json";
	public static String GROUP_BUY_DETAIL = "";

	public final static String GROUP_BUY_GOODS_XIANG_QING_5 = "goods/good.shtml";
	public static String GROUP_BUY_GOODS_XIANG_QING = "";

	public final static String GROUP_BUY_HOME_INIT_DATA_5 = "sunNoticeNew/selectNoticeList.json";
	public static String GROUP_BUY_HOME_INIT_DATA = "";

	public final static String Notice_Detail_5 = "notice/getNoticeDetail.json";
	public static String Notice_Detail = "";

	/**
	 * This and the suffixes after it are not final. GROUP_BUY_SUBMIT_ONE_5 has the same text as
	 * INSTANT_PAY_5, so the two built fields match unless one suffix is reassigned before the next
	 * reset.
	 */
	public static String GROUP_BUY_SUBMIT_5 = "sunOrderNew/plannedToSubmitTheOrder.json";//集采/商品 立即购买、提交订单
	public static String GROUP_BUY_SUBMIT = "";

	public static String GROUP_BUY_SUBMIT_ONE_5 = "sunOrderNew/noticePurchaseImmediately.json";//选择易查 立即购买、提交订单
	public static String GROUP_BUY_SUBMIT_ONE = "";

	public static String FIRM_INFO_5 = "supplier/findByid.json";
	public static String FIRM_INFO = "";

	public static String GOOD_LIST_5 = "sunNoticeNew/selectNoticeGoodsListNew.json";
	public static String GOOD_LIST = "";

	public static String GOOD_DETAIL_5 = "sunNoticeNew/selectNoticeGoodsDetailNew.json";
	public static String GOOD_DETAIL = "";

	public static String HOME_ADDRESS_5 = "sunNoticeNew/selectClassListNew.json";
	public static String HOME_ADDRESS = "";

	public static String SELECT_SCHOOL_CLASS_5 = "sunNoticeNew/selectSchoolClassInfoNew.json";
	public static String SELECT_SCHOOL_CLASS = "";

	public static String SERCH_NOTICE_STATE_5 = "sunNoticeNew/selectNoticeStatusNew.json";
	public static String SERCH_NOTICE_STATE = "";

	public static String SEARCH_SCHOOL_LIST_5 = "school/selectSunSchoolListPage.json";
	public static String SEARCH_SCHOOL_LIST = "";

	public static String INSTEAD_BUY_TIPS_5 = "school/selecteIsUseStudentIdBySchoolId.json";
	public static String INSTEAD_BUY_TIPS = "";

	public static String INSTEAD_BUY_ADD_5 = "sunNoticeNew/saveRepresentBuyNew.json";
	public static String INSTEAD_BUY_ADD = "";

	public static String INSTEAD_BUY_MODIFY_5 = "sunNoticeNew/updateRepresentBuyNew.json";
	public static String INSTEAD_BUY_MODIFY = "";

	/**
	 * The final pair; like the others, INSTEAD_CHECK_REPEAT holds the empty string until an
	 * instance is constructed.
	 */
	public static String INSTEAD_CHECK_REPEAT_5 = "sunNoticeNew/selectCountList.json";
	public static String INSTEAD_CHECK_REPEAT = "";
}
