/*
 * Connects one channel's union SDK to the IContainer interface. doChannelInit reads the app and CP
 * ids from XML config and registers the SDK's account and order-event callbacks. The other methods
 * forward login, logout, payment, role reporting and exit to the SDK. Payment has two stages:
 * doChannelPay posts the order fields to a sign server, and its "data" reply goes through mHandler
 * message 1, which calls payV2. Order events pushed by the SDK also go to the sign server, then
 * through message 2, which queries the order and confirms it. Login results reach the caller only
 * through the lcb stored by doChannelLogin, since the account callback registered at init reads
 * that field.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gartavia.callback.JuHeWebResult;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeUtils;
import com.gartavia.utils.JuHeWebAction;
import com.gartavia.utils.JuHeXmlTools;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class JuHeSdkContainer_VIVO implements IContainer {

	/**
	 * Set by both doChannelInit and onCreate; used for SDK calls, config reads, and finishing the
	 * screen on exit.
	 */
	private Activity activity;
	/**
	 * Becomes true for any config value other than the exact string "false".
	 */
	private boolean isLandScape = false;
	/**
	 * The openid from the most recent login callback; it is sent as the external uid of each
	 * payment.
	 */
	private String userid_VIVO;
	/**
	 * Both are read from channel_config.xml during init; the pay info uses the app id, and the
	 * order query uses both.
	 */
	private String appid_VIVO,cpid_VIVO;
	/**
	 * Stored by doChannelLogin; the account callback registered in doChannelInit reports login,
	 * cancel and logout to it.
	 */
	private OnChannelLoginCallback lcb;
	/**
	 * package_id is first set from JuHeUtils at init, and doChannelPay then overwrites it from
	 * juhe_config.xml; the role fields keep the last submitted game data.
	 */
	private String package_id,role_id,role_name,server_id,server_name,role_level;
	/**
	 * payInfo and pcb describe one pending payment; the handler reads them when message 1 arrives,
	 * so a newer doChannelPay call replaces them.
	 */
	private JuHePayInfo payInfo;
	private OnPayCallBack pcb;
	/**
	 * The last order event pushed by the SDK; message 2 uses the order carried in its own payload
	 * instead.
	 */
	private OrderResultInfo vivoOrderResultInfo;
	/**
	 * Message 1 starts a payment and message 2 confirms a delivered order. msg.obj is the sign
	 * server's "data" string, JSON holding "vivoSignature", in 2 paired with the order. SDK calls
	 * run on the thread whose looper this Handler bound to when it was built, not on the web
	 * callback's thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The price must parse as a whole number, because it is converted to fen by
			// multiplying by 100, so "6" becomes "600"; a value like "6.00" throws during parsing.
			case 1:
				Log.d("kxd", "msg.obj.toString()======"+msg.obj.toString());
				// If the "data" string is not JSON with vivoSignature, the error is only printed
				// and the payment goes ahead with a null signature.
				String vivoSignature = null;
				try {
					JSONObject json_pay = new JSONObject(msg.obj.toString());
					vivoSignature = json_pay.getString("vivoSignature");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
	                .setAppId(appid_VIVO)
	                .setCpOrderNo(payInfo.getJuHeOrderId())
	                .setOrderAmount(Integer.parseInt(payInfo.getProductPrice())*100+"") //单位为分
	                .setProductDesc(payInfo.getProductName())
	                .setProductName(payInfo.getProductName())
	                .setVivoSignature(vivoSignature)
	                .setExtUid(userid_VIVO)
	                .setNotifyUrl("https://api.example/Api/Callback/pay/platform/Vivo/package_id/"+JuHeUtils.getPackageId(activity))
	                .build();
				Log.d("kxd", "msg.obj.toString()======"+msg.obj.toString()+
						"appid_VIVO=="+appid_VIVO+
						"payInfo.getJuHeOrderId()=="+payInfo.getJuHeOrderId()+
						"amount=="+Integer.parseInt(payInfo.getProductPrice())*100+
						"payInfo.getProductName()=="+payInfo.getProductName()+
						"vivoSignature=="+vivoSignature+
						"userid_VIVO=="+userid_VIVO);
				VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback(){
					public void onVivoPayResult(int resultCode,
		    				OrderResultInfo vivoOrderResultInfo) {
						// Code 0 reports success. Code -1 reports failure with code "-1". Code
						// -100 sends no callback at all. Any other code reports failure with code
						// "-100"; for example, a result of 3 arrives as "-100".
						switch (resultCode) {
                            case 0:
                            	pcb.onPaySuccess(vivoOrderResultInfo.toString());
                                break;
                            case -1:
                            	pcb.onPayFailed("-1", "channel VIVOsdk pay failed", vivoOrderResultInfo.toString());
                                break;
                            case -100:
                                break;
							default:
								pcb.onPayFailed("-100", "channel VIVOsdk pay failed", vivoOrderResultInfo.toString());
								break;
                        }
					}
				});
				break;
			// Here msg.obj is an Object[] holding the sign server's data string at index 0 and the
			// pushed OrderResultInfo at index 1.
			case 2:
				String signature = null;
				try {
					JSONObject json_pay = new JSONObject(((Object[]) msg.obj)[0].toString());
					signature = json_pay.getString("vivoSignature");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				VivoQueryOrderInfo.Builder builder = new VivoQueryOrderInfo.Builder(signature);
				OrderResultInfo vivoOrderResultInfo = (OrderResultInfo) ((Object[]) msg.obj)[1];
				// The query reuses the event's CP order number, transaction number and price, so
				// it matches the order that was just delivered.
				builder.appId(appid_VIVO).cpId(cpid_VIVO)
                .cpOrderNumber(vivoOrderResultInfo.getCpOrderNumber())  // cp订单号
                .orderNumber(vivoOrderResultInfo.getTransNo()) // 交易流水号
                .orderAmount(vivoOrderResultInfo.getProductPrice()); // 订单金额:最小金额分

				VivoQueryOrderInfo queryOrderInfo = builder.build();
				VivoUnionSDK.queryOrderResult(queryOrderInfo, new QueryOrderCallback() {
					@Override
					public void onResult(int resultCode, OrderResultInfo result) {
						// Only code 0 sends the completion notification; every other code is
						// dropped with no callback to the game.
						switch (resultCode) {
                            case 0:
                            	//支付成功
                                VivoUnionSDK.sendCompleteOrderNotification(result);
                                break;
                            default:
                                break;
                        }
					}});
				break;
			}
		}
	};
	@Override
	public void doChannelInit(Activity activity, OnInitCallBack icb) {
		this.activity = activity;
		Log.d("kxd", "do VIVO init");
		// The landscape flag and the app id are read through JuHeSdk's current activity, while the
		// CP id uses the activity passed in.
		if (JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_Landscape").equals("false")) {
			isLandScape = false;
		} else {
			isLandScape = true;
		}
		appid_VIVO = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "channel_config.xml", "CHANNEL_VIVO_APPID");
		cpid_VIVO = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "CHANNEL_VIVO_CPID");
		package_id = JuHeUtils.getPackageId(activity);
		// Init success is reported before the account and order callbacks are registered, so the
		// caller cannot tell whether registration failed.
		icb.onInitSuccess(null);
		VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
			@Override
	        public void onVivoAccountLogin(String username, String openid, String authtoken) {
				userid_VIVO = openid;
				ChannelUserInfo cui = new ChannelUserInfo();
				Log.d("kxd", "1===="+VivoUnionSDK.getChannelInfo(activity));
				// When the SDK returns no channel info, the literal string "null" is stored as the
				// device id.
				if(VivoUnionSDK.getChannelInfo(activity)!=null){
					cui.setChannel_deviceid(VivoUnionSDK.getChannelInfo(activity));
				}else{
					cui.setChannel_deviceid("null");
				}
				cui.setChannel_token(authtoken);
				cui.setChannel_userid(openid);
				cui.setChannel_username(username);
				lcb.onLoginSuccess(cui);    
	        }
	        @Override
	        public void onVivoAccountLoginCancel() {
	        	lcb.onLoginFailed("-1", "channel VIVOsdk login failed", "-1");
	        }
	        @Override
	        public void onVivoAccountLogout(int i) {
	        	lcb.onLogoutSuccess(i+"");
	        }
		});
		// For each pushed order, the fields are posted to the sign server. A reply with success
		// true leads to message 2. An empty reply, a false success or bad JSON ends the order
		// silently.
		VivoUnionSDK.registerOrderResultEventHandler(new OrderResultEventHandler() {
	            @Override
	            public void process(OrderResultInfo result) {
            		vivoOrderResultInfo = result;
            		String param_vivo = "cpId="+cpid_VIVO+"&cpOrderNumber="+result.getCpOrderNumber()+"&orderAmount="+result.getProductPrice()+"&orderNumber="+result.getTransNo()+"&version=1.0.0";
            		JuHeWebAction.getInstance().doPostAction("https://api.example/Api/Sign/sign2/platform/Vivo/package_id/"+package_id, param_vivo, new JuHeWebResult(){
            			@Override
						public void result(String res) {
							if(res!=null&&!res.equals("")){
								try {
									JSONObject json_res = new JSONObject(res);
									if(json_res.getBoolean("success")){
										String sign = json_res.getString("data");
										Message msg = new Message();
										msg.what = 2;
										msg.obj = new Object[]{sign, result};
										mHandler.sendMessage(msg);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}	
					});
	            }		
	    });
	}
	@Override
	public String getChannelSdkVersion() {
		// A fixed string that no SDK call produces.
		return "4.4.2.0";
	}
	@Override
	public void doChannelLogin(OnChannelLoginCallback lcb) {
		// Before an activity is set, the login request is dropped and lcb is not stored, so no
		// callback follows.
		if (activity != null) {
			this.lcb = lcb;
			Log.d("kxd", "do VIVO login");
			VivoUnionSDK.login(activity);
		}
	}
	@Override
	public void doChannelSwitchAccount(OnLogoutCallBack logoutcb) {
		
	}
	@Override
	public void doChannelLogout(OnLogoutCallBack logoutcb) {
		Log.d("kxd", "do VIVO logout");
		// Reports success at once without calling the SDK, so the SDK account session is left as
		// it was.
		logoutcb.onLogoutSuccess("channel VIVOsdk logout");
	}
	@Override
	public void doChannelShowGameCenter() {
		
	}
	@Override
	public void doChannelShowFloat() {
		Log.d("kxd", "do VIVO ShowFloat");
	}
	@Override
	public void doChannelHideFloat() {
		Log.d("kxd", "do VIVO HideFloat");
	}

	@Override
	public void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb) {
		Log.d("kxd", "do VIVO Pay");
		this.payInfo = payInfo;
		this.pcb = pcb;
		// Re-reads the package id, so the sign URL below can differ from the one built from
		// JuHeUtils at init.
		package_id = JuHeXmlTools.readXmlMsg(activity, "juhe_config.xml", "JuHe_Package_Id");
		// The amount is in fen, computed the same way as in message 1. A missing channel info is
		// concatenated as "null". The notify URL uses JuHeUtils' package id, not the config one.
		String param_vivo = "cpOrderNumber="+payInfo.getJuHeOrderId()+
							  "&orderAmount="+Integer.parseInt(payInfo.getProductPrice())*100+
							  "&productName="+payInfo.getProductName()+
							  "&productDesc="+payInfo.getProductName()+
							  "&channelInfo="+VivoUnionSDK.getChannelInfo(activity)+
							  "&notifyUrl=https://api.example/Api/Callback/pay/platform/Vivo/package_id/"+JuHeUtils.getPackageId(activity);
		JuHeWebAction.getInstance().doPostAction("https://api.example/Api/Sign/sign2/platform/Vivo/package_id/"+package_id, param_vivo, new JuHeWebResult(){
			@Override
			public void result(String res) {
				// A null or empty reply, success false, or a JSON error each reports failure with
				// code "-1" and the raw reply; only success true moves on to message 1.
				if(res!=null&&!res.equals("")){
					try {
						JSONObject json_res = new JSONObject(res);
						if(json_res.getBoolean("success")){
							String sign = json_res.getString("data");
							Message msg = new Message();
							msg.what = 1;
							msg.obj = sign;
							mHandler.sendMessage(msg);
						}else{
							pcb.onPayFailed("-1", "channel VIVOsdk pay failed", res);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						pcb.onPayFailed("-1", "channel VIVOsdk pay failed", res);
					}
				}else{
					pcb.onPayFailed("-1", "channel VIVOsdk pay failed", res);
				}
			}	
		});
	}

	@Override
	public void doChannelSubmitGameData(JuHeGameData gameData, String dataType) {
		Log.d("kxd", "do VIVO SubmitGameData "+dataType);
		role_id = gameData.getRoleId();
		role_name = gameData.getRoleName();
		server_id = gameData.getServerId();
		server_name = gameData.getServerName();
		role_level = gameData.getRoleLevel();
		// The role is reported to the SDK for every dataType; the branches below take no further
		// action.
		VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(gameData.getRoleId(), gameData.getRoleLevel(), gameData.getRoleName(), gameData.getServerId(), gameData.getServerName()));
		if(dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE)){

		}else if(dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP)){

		}else if(dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)){

		}
	}
	@Override
	public void onPause(Activity activity) {
		
	}
	@Override
	public void onRestart(Activity activity) {
		
	}
	@Override
	public void onResume(Activity activity) {
		
	}
	@Override
	public void onStart(Activity activity) {
		
	}
	@Override
	public void onStop(Activity activity) {
		
	}
	@Override
	public void onCreate(Activity activity) {
		// Lets an activity be set before doChannelInit, which doChannelLogin and doChannelPay rely
		// on.
		this.activity = activity;
	}
	@Override
	public void onBackPressed(Activity activity) {
		
	}
	@Override
	public void doChannelAppExit(final OnAppExitCallBack exit) {
		// Cancelling does nothing. Confirming notifies the caller, finishes the activity, and ends
		// the process, so nothing after exit.ChannelSDKExit can assume the app keeps running.
		VivoUnionSDK.exit(activity,new VivoExitCallback(){
			@Override
	        public void onExitCancel() {
	        }
	        @Override
	        public void onExitConfirm() {
	        	 exit.ChannelSDKExit();
	         	 activity.finish();
	             android.os.Process.killProcess(android.os.Process.myPid());
	        	 System.exit(0);
	        }
		});
	}
	@Override
	public void doChannelShowFloat(Activity activity) {
	
	}
	@Override
	public void doChannelShiMing(int flag, OnShiMingCallBack smcb) {
		
	}
	@Override
	public void onNewIntent(Intent intent) {
		
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

}
