package com.elmevia.model;

public class Configs {
	
	//测试接口  1　正式接口 2
	private static final int type = 2; 
	//支付链接
	public static final String PayUrl ="https://pay.vendor.example/PayPortal/";
	
//	  获得后台服务器url地址
	public static String getUrlByType(int type) {
		String urlString = "";
		switch (type) {
		case 1://测试地址
			urlString = "https://portal-test.school.example/";
			break;
		case 2://生产地址
			urlString = "https://portal.school.example/";
			break;
		case 3://联动微信地址
			urlString = "https://portal-test.school.example/";
			break;
		case 4://联动微信地址
			urlString = "https://portal.school.example/";
			break;
		case 5://微信h5请求地址
			urlString = "https://portal-test.school.example/ext/api/";
			break;
		case 6://微信h5请求地址
			urlString = "https://portal.school.example/ext/api/";
			break;
		case 7://团购测试地址
			urlString = "https://portal-test.school.example/app/";
			break;
		case 8://团购正式地址
			urlString = "https://portal.school.example/app/";
			break;
		default:
			throw new RuntimeException("configs:get server error!");
		}
		return urlString;
	}
	
//	获取后台数据url
	public static String ServerUrl = getUrlByType(type) + "app/";
//	//链接到团购的服务器
	public static String NewServerUrl = getUrlByType(type+6);
//	//商城与外部对接接口
	public static String MallUrl = getUrlByType(type + 2) + "app/";
	//外部接口
	public static String DormUrl = getUrlByType(6);
//	//ClientCode
	public static String ClientCode = "sxty";
	//		  获得web界面url 
	public static String WebUrl = getUrlByType(type);
//	//我的名片电子链接
	public static String MyCardUrl = getUrlByType(type) + "mingpian/index.html";
	//账户信息修改类型
	public static final int AccountChangeType_NickName = 0;
	public static final int AccountChangeType_Introduce = 1;
	public static final int AccountChangeType_Specialty = 2;
	public static final int AccountChangeType_Declaration = 3;
	//分享模块
	public static final String ShareTargetUrl = ServerUrl + "share/show?";
	public static final String QrCodeExtraUrl = ServerUrl + "thirdparty/transfer?";
	public static final int UmengShare_Post = 0;//分享帖子
	public static final int UmengShare_Infomation = 1;//分享信息
	public static final int UmengShare_App = 2;//分享app
	public static final int UmengShare_Services = 3;// 分享服务
	public static final int UmengShare_GroupBuying = 4;// 分享团购
	public static final int UmengShare_AboutHS = 5;// 分享关于页
	public static final int UmengShare_Integral = 6;// 分享积分
	public static final String AdvertiseImg = "advertise.jpg";
	
	public static final String UnicodeTag = "\\U000";
	public static final String unicodeTag = "\\u";
	//广播
	public static final String LoginStateChange = "LoginStateChange";
	public static final String GroupBuying_Broadcast_register_MyCarDollar = "com.zhuochuang.hsej.phaset.deals";//币广播接收器
	public static final String EncryptConfuse = "ENCRYPT_KEY_HERE";
	public static final String EncryptMD5Confuse = "MD5_SALT_HERE";
//	//时间格式化
	public static final int DateFormatYMD = 100001;
	public static final int DateFormatYMDHM = 100002;
	public static final int DateFormatYMDHMS = 100003;
	//团购传值回调
	public static final int JUMP_RESULT_GOODS_DELETE = 0x79;// 团购传值回调
	public static final int REFUND_SUCCESS = 0x277E;// 退款提示
	public static final int StoreOrder_finish = 0x6F;// 支付成功，刷新界面
	public static final int Protocol_Post = 0x70;// 跳转到文章
	public static final int Protocol_Onecard = 0x71;// 跳转到班车预约
//	//折叠
	public static final int COLLAPSIBLE_DEFAULT_MAX_LINE_COUNT = 5;
	public static final int COLLAPSIBLE_STATE_NONE = 0;
	public static final int COLLAPSIBLE_STATE_SPREAD = 2;
	public static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
	//关闭/启动统一化
	public static final boolean IsUnLinkageVersion = true;
	public static final boolean IsOrderRemind = true;
	public static final boolean IsShowServiceShare = true;//显示服务分享
	//请求码
	public static final int REQUESTCODE_CAMERA = 10011;
	public static final int REQUESTCODE_IMAGE = 10010;
	public static final int REQUESTCODE_Qrcode = 10012;
	public static final int REQUESTCODE_Publish = 10013;
	public static final int REQUESTCODE_CropResult = 10014;
	public static final int REQUESTCODE_Publish_Protocol = 10015;
	public static final int REQUESTCODE_BindingPhone = 10016;
	public static final int REQUESTCODE_AddressManager = 10017;
	public static final int REQUESTCODE_Evaluate = 10018;
	public static final int REQUESTCODE_QualityCredit = 10019;
	public static final int REQUESTCODE_IdentityCardReissued = 10020;//补办身份证
	public static final int REQUESTCODE_IdentityRequest = 10021;//办理身份证
	public static final int REQUESTCODE_GroupBuyingPublishEvaluate = 10022;//团购评论编辑
	
	public static final int ReQusetCode_UnLinkagePersonChannelLogin = 10023;//统一模块个人频道登录界面返回请求码
	
	//刷新
	public static final int OnlineTeachingList_Refresh = 10025;
	public static final int CoursewareDownload_Refresh = 10026;
	
	//是否显示便民服务单店
	public static  boolean IsShowStoreChannel = false;
	//服务名
	public static String[] mTabNames;
	//服务图标
	public static String[] mTabImgs;
	//服务选择图标
	public static String[] mTabImgsSeleted;
	//服务编码
	public static String[] mTabCode;
	//新人请求码
	public static final int Newcomers_Request = 12010;
	//是否显示
	public static int IsMemorialDay = 0;
	//银联支付模式
	public static final String UnionPayMode = "00";
}
