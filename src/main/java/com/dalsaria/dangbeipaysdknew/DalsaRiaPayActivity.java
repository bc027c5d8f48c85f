/*
 * Runs a full-screen payment page built entirely in code: it reads product and order values from
 * the launching Intent and the manifest meta-data, then posts a signed request for order and QR
 * data on a worker thread. Worker threads never touch views directly; they post numbered messages
 * to the main-thread handler, which builds the channel list, shows success and error overlays, and
 * ends the activity. Choosing the weixin or alipay item shows that QR code and starts a thread
 * that polls the trade state once per second. The SMS item shows an on-screen keypad that first
 * sends the phone number, then submits the received code. Every exit goes through
 * finishWithResult, which returns a numeric code and the server order number to the caller.
 */
package com.dalsaria.dangbeipaysdknew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.dangbeipaysdknew.common.util.LayoutParamsFactory;
import com.dalsaria.dangbeipaysdknew.common.util.NetUtils;
import com.dalsaria.dangbeipaysdknew.common.util.ParamCodec;
import com.dalsaria.dangbeipaysdknew.common.util.ScreenScaler;
import com.dalsaria.dangbeipaysdknew.common.util.SignHelper;
import com.dalsaria.dangbeipaysdknew.common.util.TypefaceProvider;
import com.dalsaria.dangbeipaysdknew.support.HttpClient;
import com.dalsaria.dangbeipaysdknew.support.Logger;
import com.dalsaria.dangbeipaysdknew.support.PayReporter;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付SDK主Activity，负责支付流程展示、轮询与回调
 */
@SuppressLint("NewApi")
public class DalsaRiaPayActivity extends Activity {


	// 预加载的支付二维码图
	private Drawable alipayQrDrawable = null;
	/**
	 * Filled on the pay thread by loadPayInfo from the "wximg" URL, shown by buildQrView, and
	 * dropped in onDestroy.
	 */
	private Drawable weixinQrDrawable = null;
	/**
	 * Server order number taken from "Out_trade_no" in the pay-info reply. Polling reads it, it is
	 * posted as user_no for SMS, and it is returned as "Out_trade_no" in the result Intent. It
	 * stays empty until the pay thread has parsed that reply.
	 */
	private String orderNo = "";
	/**
	 * Read from the manifest meta-data key DALSARIA_APPKEY in validateParams and posted as
	 * "dbkey"; if it is empty, validateParams sends message 1005 and the flow stops.
	 */
	private String dalsariaAppKey;
	/**
	 * Text shown in phoneInput, built one digit at a time. In phone mode it holds spaces after the
	 * 3rd and 7th digit, so a complete number is 13 characters long; in code mode it holds plain
	 * digits.
	 */
	private String phoneDigits = "";

	/**
	 * Read from the manifest meta-data key APPKEY and posted as "appidkey"; an empty value ends
	 * the flow the same way a missing DALSARIA_APPKEY does.
	 */
	private String appKey;
	/**
	 * Appended to the order number before SignHelper.sign in both the trade-state query and the
	 * SMS code submission.
	 */
	private String signSalt = "YOUR_SIGN_SALT";
	/**
	 * 0 while the keypad enters a phone number, 1 after message 1007 switches it to
	 * verification-code entry. This value drives the length limits, the delete behaviour and which
	 * views get dimmed.
	 */
	private int inputMode = 0;


	/**
	 * The product fields below keep their empty defaults unless the Intent supplies them;
	 * validateParams stops the flow with message 1003 when any of them is still empty.
	 */
	private String productId = "";
	private String productName = "";
	private String productPrice = "";
	private String productDesc = "";
	/**
	 * Intent "Pchannel"; when it is empty, validateParams fills it from the manifest meta-data
	 * DALSARIA_CHANNEL.
	 */
	private String channel = "";
	/**
	 * Caller's own order value from the Intent "order" extra. It is separate from orderNo, which
	 * the server assigns.
	 */
	private String orderNumber = "";
	private String extraData = "";

	// 页面状态
	private boolean overlayShown = false;
	/**
	 * Selects the back-key branch that re-enables the "mainButton" views instead of restoring the
	 * pay views; nothing shown here sets it to true.
	 */
	private boolean mainButtonsMode = false;

	// 主要视图
	private RelativeLayout rootLayout;
	/**
	 * Left column (x 0, width 300) that holds the channel items with ids 101, 102 and 103.
	 */
	private RelativeLayout channelLayout;
	/**
	 * Right panel (x 300, 900 by 900) whose contents are cleared and rebuilt for each channel. It
	 * holds the QR code or the SMS keypad.
	 */
	private RelativeLayout qrLayout;
	/**
	 * Overlay with the same bounds as qrLayout. It is added to rootLayout last, so status views
	 * placed in it draw over the panel.
	 */
	private RelativeLayout messageLayout;

	/**
	 * Status view currently shown in messageLayout, or null. The delayed restore runnables and the
	 * back key check it, so an overlay is removed only once.
	 */
	private View messageView = null;

	/**
	 * True when the decoded "vpimg" field of the pay-info reply is anything but "0"; it adds the
	 * third, SMS, item to the channel list.
	 */
	private boolean hasSmsChannel = false;
	/**
	 * 0 while a QR channel is active and 1 once the SMS item is chosen. The handler uses it to
	 * choose which views to dim, and on failure it decides between staying on the page and
	 * closing.
	 */
	private int payStep = 0;

	/**
	 * Set in onDestroy; both polling loops test it before each iteration so they end once the
	 * activity is gone.
	 */
	private boolean destroyed = false;

	/**
	 * Set inside a polling loop after its first sleep and cleared by stopPolling; the start
	 * methods return early while their flag is true.
	 */
	public boolean alipayPolling = false;
	public boolean weixinPolling = false;

	/**
	 * Channel text from getchannel.php when its code is "0"; pressing the menu key three times
	 * shows it.
	 */
	private String payChannel = "";
	private int retryCount;
	private TimerTask timerTask;
	private String mobileNumber = "";
	/**
	 * Id of the channel item that was selected last. It starts at 101 so that the first SMS
	 * selection counts as coming from another item.
	 */
	private int lastFocusId = 101;
	private EditText phoneInput;
	private ImageView deleteButton;
	private Button getCodeButton;
	private Button commitButton;
	private TextView tipView;
	private RelativeLayout.LayoutParams qrLayoutParams;
	private RelativeLayout.LayoutParams channelLayoutParams;
	private ImageView loadingView;
	private RelativeLayout weixinItem;
	private RelativeLayout alipayItem;
	private RelativeLayout smsItem;
	/**
	 * Value returned as "back": 0 from the back key, 1 on paid or code submitted, 2 on failure, 3
	 * on order or info errors, 5 on missing keys, 6 on network loss.
	 */
	private int resultCode = 0;
	/**
	 * Only one polling thread is referenced at a time. Starting a new poller replaces the
	 * reference, and stopPolling and onDestroy interrupt the thread it points at.
	 */
	private Thread pollThread;
	/**
	 * Latest parsed trade state written by whichever polling thread is running; it holds a single
	 * map with "ZhiFuZhuangTai" and "back".
	 */
	private ArrayList<HashMap<String, Object>> tradeStates;
	/**
	 * Result of requestPayInfo. A one-entry map at index 0 means an error, and the full success
	 * map has eight keys, which selectChannel checks with size() > 1 before showing the amount.
	 */
	private ArrayList<HashMap<String, Object>> orderInfo;
	/**
	 * Counts menu presses spaced less than 800 ms apart; the third such press shows payChannel and
	 * resets the count to 0.
	 */
	private int menuPressCount = 0;
	/**
	 * Set by message 1004. It makes showPayChannels do nothing, so the channel list sent by
	 * message 1 never replaces the error screen.
	 */
	private boolean errorShown;
	private long lastMenuTime;

	private int screenWidth;
	private int screenHeight;
	private int screenDensityDpi;
	private DisplayMetrics displayMetrics;
	private AssetManager assetManager;
	/**
	 * Holds only the bitmap loaded most recently by the image helpers; onDestroy recycles just
	 * this one.
	 */
	private Bitmap currentBitmap;

	/**
	 * Created with the no-argument constructor while the activity is built, so it runs on the main
	 * thread. That is why worker threads can safely trigger view changes by sending it message
	 * codes.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressLint("SetTextI18n")
		@Override
		public void handleMessage(Message msg) {
			Logger.debug("msg.what = " + msg.what);
			switch (msg.what) {

			// 验证码已发送，切换到验证码输入
			case 1007:

				// The spinner started by the get-code button is stopped and removed before the
				// form switches from phone entry to code entry.
				if (loadingView != null) {
					loadingView.clearAnimation();
					qrLayout.removeView(loadingView);
				}
				commitButton.setVisibility(View.VISIBLE);
				phoneInput.setText("");
				phoneInput.setHint("请输入验证码");
				phoneDigits = "";
				// From here on the keypad accepts up to 6 plain digits, and the delete key removes
				// one character at a time.
				inputMode = 1;
				// Id 1 is the keypad's "1" button, so focus lands on the keypad ready for the
				// code.
				qrLayout.findViewById(1).requestFocus();
				getCodeButton.setVisibility(View.GONE);
				if (inputMode != 0) {
					phoneInput.setAlpha(0.5f);
				}
				// The channel items lose focusability so the D-pad cannot leave the code form;
				// selectChannel therefore never rebuilds the form in code mode.
				channelLayout.findViewById(101).setFocusable(false);
				channelLayout.findViewById(102).setFocusable(false);
				channelLayout.findViewById(103).setFocusable(false);
				break;
			// Sent by the pay thread right after loadPayInfo. If loadPayInfo already queued 1004,
			// that message is handled first, sets errorShown, and showPayChannels then returns
			// without building anything.
			case 1:

				// 渲染通道选择界面
				int color = Color.parseColor("#FF303133");
				int color1 = Color.parseColor("#FF232325");

				GradientDrawable gd = new GradientDrawable();
				gd.setColor(color);
				// Radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
				// So gd rounds the right-hand corners of the QR panel, and gd1 rounds the
				// left-hand corners of the channel column.
				gd.setCornerRadii(new float[] { 0, 0, 20, 20, 20, 20, 0, 0 });
				gd.setStroke(0, 0x00000000);
				GradientDrawable gd1 = new GradientDrawable();
				gd1.setColor(color1);
				gd1.setCornerRadii(new float[] { 20, 20, 0, 0, 0, 0, 20, 20 });
				gd1.setStroke(0, 0x00000000);

				// Reapplies the params that requestPayInfo recomputed on the pay thread; they
				// could not be set on the views there.
				qrLayout.setLayoutParams(qrLayoutParams);
				qrLayout.setBackgroundDrawable(gd);
				channelLayout.setLayoutParams(channelLayoutParams);
				channelLayout.setBackgroundDrawable(gd1);
				showPayChannels();
				break;
			case 2:
				retryCount--;

				break;
			case 3:
				if (timerTask != null) {
					timerTask.cancel();
				}

				break;
			// 支付成功
			case 1001:

				// Shared by both QR pollers when a trade reports success; the result code 1 is
				// handed back 3 seconds later.
				resultCode = 1;
				// In the SMS flow the keypad views are dimmed; in a QR flow the QR, amount and
				// title are dimmed instead.
				if (payStep > 0) {
					dimPayViews();
				} else {
					dimQrViews();
				}
				// 展示支付成功提示，3秒后跳转
				messageLayout.addView(createStatusView(1, "支付成功！正在为您跳转，请稍后..."));
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finishWithResult(resultCode);
					}
				}, 3000);

				break;
			// 支付失败
			case 1002:
				if (loadingView != null) {
					loadingView.clearAnimation();
					qrLayout.removeView(loadingView);
				}
				// 判断是否带有错误详情，有则直接展示
				String tipText = "支付失败！请稍后再试...";

				// For an SMS failure, msg.obj carries the server's info or error text from
				// sendSmsCode, and the page stays open. A QR failure closes the page after 3
				// seconds.
				resultCode = 2;
				if (payStep > 0) {
					dimPayViews();
					if (msg.obj != null) {
						tipText = msg.obj.toString();
					}
				} else {
					dimQrViews();
					// 第一步直接关闭
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finishWithResult(resultCode);
						}
					}, 3000);
				}
				messageView = createStatusView(2, tipText);
				messageLayout.addView(messageView);
				// Removes the status overlay and brightens the pay views after 3 seconds. The
				// messageView null check skips this if the back key already dismissed the overlay.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (messageView != null) {
							messageLayout.removeAllViews();
							messageView = null;
							restorePayViews();
						}
					}
				}, 3000);

				break;
			// 订单异常
			case 1003:
				// 隐藏二维码展示交易错误
				if (rootLayout != null) {
					rootLayout.removeAllViews();
				}
				// Everything is cleared from rootLayout and only messageLayout is put back, so the
				// error replaces the whole page before the page closes.
				resultCode = 3;
				messageLayout.addView(createStatusView(3, "订单信息获取失败，参数不正确..."));
				rootLayout.addView(messageLayout);
				setContentView(rootLayout);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finishWithResult(resultCode);
					}
				}, 3000);

				break;
			// 获取支付信息出错
			case 1004:
				// Sent by sendErrorMessage when the pay-info request fails; the server's message
				// arrives in the Bundle under "message".
				errorShown = true;
				Bundle b = msg.getData();
				String messageText = b.get("message").toString();
				if (rootLayout != null) {
					rootLayout.setVisibility(View.INVISIBLE);
					rootLayout.removeAllViews();
				}
				resultCode = 3;
				messageLayout.addView(createStatusView(3, messageText));
				// messageLayout becomes the whole content view. The hidden rootLayout is not shown
				// again before the page closes.
				setContentView(messageLayout);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finishWithResult(resultCode);
					}
				}, 3000);

				break;

			// 应用Key缺失
			case 1005:
				// Sent by validateParams from onCreate. It runs after onCreate returns, when
				// initLayouts has already created rootLayout and messageLayout.
				resultCode = 5;
				messageLayout.addView(createStatusView(5, "TivoxKey不正确"));
				// A view can have only one parent, and adding one that already has a parent throws
				// IllegalStateException, so the layout is attached only once.
				if (messageLayout.getParent() == null) {
					rootLayout.addView(messageLayout);
				}
				setContentView(rootLayout);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finishWithResult(resultCode);
					}
				}, 3000);

				break;

			// 网络不可用
			case 1006:
				// Also sent by a polling thread that finds the network down; status type 5 only
				// selects the cross icon.
				resultCode = 6;
				messageLayout.addView(createStatusView(5, "网络连接超时，请查看网络状态"));
				if (messageLayout.getParent() == null) {
					rootLayout.addView(messageLayout);
				}
				setContentView(rootLayout);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finishWithResult(resultCode);
					}
				}, 3000);

				break;
			// 验证码提交成功
			case 1008:
				// Submitting the code only reports success to the user; the result code 1 returns
				// after 3 seconds whatever happens to the charge later.
				resultCode = 1;

				if (payStep > 0) {
					dimPayViews();
				} else {
					dimQrViews();
				}
				// 展示提交成功提示，3秒后跳转
				messageLayout.addView(createStatusView(1, "提交成功，请等扣费通知！"));
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finishWithResult(resultCode);
					}
				}, 3000);

				break;
			// 验证码提交失败
			case 1010:
				// Keeps the code form open: after 3 seconds the overlay is removed and the views
				// are brightened so the code can be entered again.
				resultCode = 2;
				if (payStep > 0) {
					dimPayViews();
				} else {
					dimQrViews();
				}
				messageView = createStatusView(2, "提交失败，请重试！");
				// 展示提交失败提示，3秒后恢复输入界面
				messageLayout.addView(messageView);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (messageView != null) {
							messageLayout.removeAllViews();
							messageView = null;
							restorePayViews();
						}
					}
				}, 3000);

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds a centred status row from the asset frame image, a 30 dp icon and a message. Type 1
	 * shows the check-mark icon and every other type shows the cross. The row is half the screen
	 * width minus 130 dp wide and one tenth of the screen height tall, so on 1920x1080 it is 960
	 * px minus 130 dp by 108 px.
	 */
	private View createStatusView(int type, String text) {
		AssetManager asm = this.getResources().getAssets();
		RelativeLayout ll = new RelativeLayout(this);
		RelativeLayout.LayoutParams finalL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		finalL.addRule(RelativeLayout.CENTER_IN_PARENT);
		ll.setLayoutParams(finalL);

		LinearLayout completeContent = new LinearLayout(this);

		completeContent.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2
				- NetUtils.dpToPx(this, 130), screenHeight / 10));

		completeContent.setGravity(Gravity.CENTER);

		try {
			completeContent.setBackgroundDrawable(new BitmapDrawable(
					loadAssetBitmap("dangbeipay_kuang.png")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageView completeImage = new ImageView(this);

		completeImage.setLayoutParams(new ViewGroup.LayoutParams(NetUtils
				.dpToPx(this, 30), NetUtils.dpToPx(this, 30)));
		try {
			if (type == 1) {

				completeImage.setBackgroundDrawable(new BitmapDrawable(
						loadAssetBitmap("dangbeipay_gou.png")));
			} else {
				completeImage.setBackgroundDrawable(new BitmapDrawable(
						loadAssetBitmap("dangbeipay_cha.png")));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		completeContent.addView(completeImage);
		TextView completeText = new TextView(this);
		completeText.setText(text);
		// The text size comes from the screen density via NetUtils.densityScale, reduced by the
		// pixel value of 2 dp.
		completeText.setTextSize(NetUtils.densityScale(screenDensityDpi)
				- NetUtils.dpToPx(this, 2));
		completeText.setTextColor(Color.parseColor("#ffffff"));
		completeText.setPadding(NetUtils.dpToPx(this, 10), 0, 0, 0);

		completeContent.addView(completeText);

		ll.addView(completeContent);

		return ll;

	}

	/**
	 * Posts one trade-state query and flattens the JSON reply into a single map. Channel 0 asks
	 * the weixin endpoint and channel 1 the alipay endpoint. A missing "trade_state" becomes
	 * "CLOSED" and a missing "back" becomes the string "null". A JSON parse failure returns an
	 * empty list, which makes the polling loop stop.
	 */
	private ArrayList<HashMap<String, Object>> queryTradeState(String orderNo,
                                                               int channelId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("out_trade_no", orderNo);
		// The signature covers only the order number followed by signSalt, so the server can check
		// that the query belongs to this order.
		params.put("sign", SignHelper.sign(orderNo + signSalt));
		params.put("dbkey", String.valueOf(dalsariaAppKey));
		ArrayList<HashMap<String, Object>> resultList = new ArrayList<HashMap<String, Object>>();
		String jsonStr = null;
		if (channelId == 1) {
			jsonStr = HttpClient.post("https://pay.tivox.example/newapi/alipay/orderquery.php", params);

		} else if (channelId == 0) {
			jsonStr = HttpClient.post("https://pay.tivox.example/newapi/wx/orderquery.php", params);
		}

		Logger.debug("paystate info = " + jsonStr);

		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONObject jsonObject = new JSONObject(jsonStr);
			Logger.debug("trade_state info = "
					+ jsonObject.opt("trade_state"));
			// The weixin poller treats the "CLOSED" default as a failed trade.
			if (jsonObject.has("trade_state")) {
				map.put("ZhiFuZhuangTai", jsonObject.opt("trade_state"));
			} else {
				map.put("ZhiFuZhuangTai", "CLOSED");
			}

			if (jsonObject.has("back")) {
				map.put("back", jsonObject.getString("back"));
			} else {
				map.put("back", "null");

			}
			resultList.add(map);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * 向服务器请求短信支付有关信息。map里面有验证码错误或验证码发送成功的提示信息。
	 */
	private ArrayList<HashMap<String, Object>> requestSmsPayment(
			String productId, String price, String mobileNumber) {
		// Posts the phone number for an SMS charge. The result always holds exactly one map with
		// "zt", "info" and "error" (plus "DingDanHao" on a non-error reply), because sendSmsCode
		// reads index 0 without checking.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pid", productId);
		// The second argument is posted as "order"; sendSmsCode passes orderNumber here.
		params.put("order", price);
		params.put("mobile", mobileNumber);
		params.put("user_no", orderNo);
		params.put("dbkey", String.valueOf(dalsariaAppKey));
		params.put("appidkey", String.valueOf(appKey));
		params.put("pchannel", channel);
		params.put("sdkversion", "1.8.3");
		ArrayList<HashMap<String, Object>> resultList = new ArrayList<HashMap<String, Object>>();
		String jsonStr = HttpClient.post("https://pay.tivox.example/newapi/vpay/smspayapi.php", params);

		Log.e("paysms", "sms info:" + jsonStr);

		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONObject jsonObject = new JSONObject(jsonStr);
			// A reply with "error" leaves zt empty, so sendSmsCode treats it as a failure and
			// shows the error text.
			if (jsonObject.has("error")) {
				map.put("error", jsonObject.opt("error"));
				map.put("zt", "");
				map.put("info", "");
			} else {
				map.put("DingDanHao", jsonObject.opt("order_no"));
				map.put("zt", jsonObject.opt("status"));
				map.put("info", jsonObject.opt("info"));
				map.put("error", "");
			}
			resultList.add(map);
		} catch (JSONException e) {
			// A reply that is not valid JSON is still turned into a failure map with a
			// network-error message, so callers never see an empty list.
			e.printStackTrace();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("zt", "");
			map.put("info", "");
			map.put("error", "网络故障，请稍候再试");
			resultList.add(map);
		}
		return resultList;
	}

	/**
	 * 从服务器请求支付有关信息。 map里面有错误提示信息（error）和二维码、金额、订单号等信息。
	 */
	private ArrayList<HashMap<String, Object>> requestPayInfo(String Pid,
			String Pname, String Pprice, String Pdesc, String Pchannel,
			String order, String extra, String sdkversion, String deviceid,
			String vername) {
		// The name is cut to 30 characters before it is used in both the posted params and the
		// signed string, so the two stay consistent.
		if (Pname.length() > 30) {
			Pname = Pname.substring(0, 30);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		StringBuilder md5BufferString = new StringBuilder();

		Logger.debug("encodePid = " + ParamCodec.encode(Pname)
				+ ",decodePid = "
				+ ParamCodec.decode(ParamCodec.encode(Pname)));
		// Every posted value goes through ParamCodec.encode, while the signed string below is
		// built from the raw values.
		params.put("pid", ParamCodec.encode(Pid));
		params.put("pname", ParamCodec.encode(Pname));
		params.put("pdesc", ParamCodec.encode(Pdesc));
		params.put("dbkey", ParamCodec.encode(dalsariaAppKey));
		params.put("vername", ParamCodec.encode(vername));
		params.put("deviceid", ParamCodec.encode(deviceid));
		params.put("appidkey", ParamCodec.encode(appKey));
		params.put("total_fee", ParamCodec.encode(Pprice));
		params.put("sdkversion", ParamCodec.encode(sdkversion));

		// The signature string joins raw values as key=value pairs in a fixed order from pid to
		// sdkversion and then appends a trailing key segment. order, extra and pchannel are posted
		// but are not part of the signature.
		md5BufferString.append("pid=").append(Pid).append("&");
		md5BufferString.append("pname=").append(Pname).append("&");
		md5BufferString.append("pdesc=").append(Pdesc).append("&");
		md5BufferString.append("dbkey=").append(dalsariaAppKey).append("&");
		md5BufferString.append("vername=").append(vername).append("&");
		md5BufferString.append("deviceid=").append(deviceid).append("&");
		md5BufferString.append("appidkey=").append(appKey).append("&");
		md5BufferString.append("total_fee=").append(Pprice).append("&");
		md5BufferString.append("sdkversion=").append(sdkversion)
				.append("&YOUR_SIGN_KEY");

		params.put("sign",
				ParamCodec.encode(SignHelper.sign(md5BufferString.toString())));
		params.put("order", ParamCodec.encode(order));
		params.put("extra", ParamCodec.encode(extra));
		params.put("pchannel", ParamCodec.encode(Pchannel));

		ArrayList<HashMap<String, Object>> resultList = new ArrayList<HashMap<String, Object>>();

		// 记录请求前后时间，用于打点上报
		long begintimeInt = System.currentTimeMillis();
		// Times taken immediately before and after the POST are reported together with the two
		// entries of the reply's "time" array.
		String begintime = String.valueOf(begintimeInt);
		String jsonStr = HttpClient.post("https://pay.tivox.example/newapi/index.php",
				params);
		Logger.debug("getPayInfo result = " + jsonStr);
		long endtimeInt = System.currentTimeMillis();
		String endtime = String.valueOf(endtimeInt);
		// HttpClient returns the literal "error" when the request fails; this becomes a one-entry
		// map, which loadPayInfo reads as an error.
		if ("error".equals(jsonStr)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("error", "网络故障，请稍候再试");
			resultList.add(map);
		} else {
			try {
				HashMap<String, Object> map = new HashMap<String, Object>();
				JSONObject jsonObject = new JSONObject(jsonStr);
				// A negative "code" means the server rejected the order; its "msg" becomes the
				// only entry, which loadPayInfo then shows through message 1004.
				if (jsonObject.has("code")) {
					if (jsonObject.getInt("code") < 0) {
						map.put("error", jsonObject.get("msg"));
						resultList.add(map);
						return resultList;
					}
				}

				JSONArray timeArray = jsonObject.optJSONArray("time");
				PayReporter.report(appKey, Pid, order, begintime, "",
						timeArray.getString(0), timeArray.getString(1), endtime);

				map.put("wximg",
						ParamCodec.decode((String) jsonObject.opt("wximg")));
				map.put("alimg",
						ParamCodec.decode((String) jsonObject.opt("alimg")));
				map.put("ZhiFuJinE",
						ParamCodec.decode((String) jsonObject.opt("Total_fee")));
				map.put("ZhiFuNeiRong",
						ParamCodec.decode((String) jsonObject.opt("Body")));
				map.put("DingDanHao", ParamCodec
						.decode((String) jsonObject.opt("Out_trade_no")));
				map.put("vpimg",
						ParamCodec.decode(String.valueOf(jsonObject.opt("vpimg"))));
				map.put("pid",
						ParamCodec.decode(String.valueOf(jsonObject.opt("pid"))));
				// Any decoded "vpimg" other than "0" turns on the SMS channel in showPayChannels.
				hasSmsChannel = !ParamCodec.decode(
						String.valueOf(jsonObject.optString("vpimg"))).equals(
						"0");
				// The panel params are rebuilt here on the pay thread and applied to the views by
				// message 1.
				qrLayoutParams = LayoutParamsFactory.create(300, 0, 900, 900,
						false);
				channelLayoutParams = LayoutParamsFactory.create(0, 0, 300,
						900, false);
				map.put("error", "");
				resultList.add(map);
			} catch (JSONException e) {
				Logger.debug("e....JSONException = " + e.toString());
				e.printStackTrace();
			}
		}
		return resultList;
	}

	private void initWindow() {
		// 隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before any content is set, which is why onCreate calls
		// this method before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 屏幕适配
		ScreenScaler.adapt(this);
		// SystemClock.currentThreadTimeMillis counts CPU time of the current thread, so the
		// duration logged by onCreate is main-thread CPU time, not wall-clock time.
		startTime = SystemClock.currentThreadTimeMillis();

		// These screen values feed createStatusView's sizes, and scaledDensity converts the scaled
		// pixel sizes back to text units elsewhere.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		screenDensityDpi = displayMetrics.densityDpi;
		assetManager = getResources().getAssets();
	}

	/**
	 * Worker threads use this to hand control to the main-thread handler by message code alone.
	 */
	private void sendWhat(int w) {
		Message msg = new Message();
		msg.what = w;
		handler.sendMessage(msg);
	}

	// 二维码界面
	private void buildQrView(Drawable image, String tip) {
		// The "title" and "erweima" tags let dimQrViews and restorePayViews find these views again
		// later.
		TextView title = new TextView(this);
		title.setTag("title");
		title.setText(productName);
		title.setTextColor(Color.parseColor("#FFFFFF"));
		title.setAlpha(0.6f);
		title.setSingleLine(true);
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setTextSize(ScreenScaler.scale(40)
				/ displayMetrics.scaledDensity);
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		// -2 is passed as the height, matching WRAP_CONTENT in the other views that use it as a
		// size.
		RelativeLayout.LayoutParams centerTextBox3 = LayoutParamsFactory.create(0, 138, 590,
				-2, false);
		centerTextBox3.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		title.setLayoutParams(centerTextBox3);
		qrLayout.addView(title);

		// 二维码底板
		ImageView codeBg = new ImageView(this);
		// The 580 px border sits 46 px outside the 488 px QR image on each side: 160+46=206 and
		// 230+46=276.
		codeBg.setLayoutParams(LayoutParamsFactory.create(160, 230, 580, 580,
				false));
		setImageViewImage(codeBg, "dangbeipay_zxing_border_bg.png");
		qrLayout.addView(codeBg);
		// 渲染二维码
		ImageView qr = new ImageView(this);
		qr.setTag("erweima");
		qr.setLayoutParams(LayoutParamsFactory.create(206, 276, 488, 488,
				false));
		qr.setBackgroundColor(Color.WHITE);
		qr.setImageDrawable(image);
		qrLayout.addView(qr);

		TextView tip3 = new TextView(this);
		tip3.setTag("title");
		tip3.setText(tip);
		tip3.setTextColor(Color.parseColor("#FFFFFF"));
		tip3.setAlpha(0.3f);
		tip3.setTextSize(ScreenScaler.scale(30)
				/ displayMetrics.scaledDensity);
		tip3.setGravity(Gravity.CENTER_HORIZONTAL);
		tip3.setLayoutParams(LayoutParamsFactory.create(0, 830, -2, -2, false));
		qrLayout.addView(tip3);
	}

	/**
	 * Highlights a channel item and rebuilds the right-hand panel for it. It can be reached from a
	 * click, a focus change or a direct call. The weixin and alipay items clear the panel, stop
	 * any poller, show their QR and start their own poller. The SMS item rebuilds the keypad
	 * unless the form is already in code mode and was not entered from the alipay item. The item's
	 * child 0 must be an ImageView and child 1 a TextView.
	 */
	@SuppressLint("ResourceType")
	private void selectChannel(View v) {
		if (v != null) {
			// phoneDigits is reset only when switching to a QR item, so returning to SMS in phone
			// mode shows the number typed so far.
			if (v.getId() == 101 || v.getId() == 102) {

				if (qrLayout != null) {
					qrLayout.removeAllViews();
				}
				phoneDigits = "";
				stopPolling();
			}

			// The SMS branch clears the panel only when it will also call showSmsPayView below;
			// otherwise the existing form stays.
			if (v.getId() == 103) {
				if (lastFocusId == 102) {
					if (qrLayout != null) {
						qrLayout.removeAllViews();
					}
				} else if (inputMode == 0) {
					if (qrLayout != null) {
						qrLayout.removeAllViews();
					}
				}
			}

			try {
				// Any cast failure is caught so the highlight step cannot stop the panel from
				// being built.
				TextView t1 = (TextView) ((ViewGroup) v).getChildAt(1);
				t1.setTextColor(Color.parseColor("#FF333333"));
				t1.setAlpha(1.0f);
				ImageView im = (ImageView) ((ViewGroup) v).getChildAt(0);
				if (v.getId() == 101) {
					setImageViewImage(im, "dangbeipay_weixin_foc.png");
				} else if (v.getId() == 102) {
					setImageViewImage(im, "dangbeipay_zhifubao_foc.png");
				} else if (v.getId() == 103) {
					setImageViewImage(im, "dangbeipay_note_foc_black.png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The selected item is painted yellow, and unselectChannel paints it back to the
			// column's dark colour.
			final int backgroundColor = 0xfff0c41c;
			v.setBackgroundColor(backgroundColor);

			qrLayout.setGravity(Gravity.CENTER);
			TextView ZhiFuJinE = new TextView(this);
			ZhiFuJinE.setTextColor(Color.parseColor("#ffffff"));
			ZhiFuJinE.setTextSize(ScreenScaler.scale(44)
					/ displayMetrics.scaledDensity);
			ZhiFuJinE.setGravity(Gravity.CENTER_HORIZONTAL);
			ZhiFuJinE.setTag("ZhiFuJinE");
			// The amount line is filled only when orderInfo holds the full success map; with an
			// error map or no reply it stays empty.
			if (orderInfo != null && orderInfo.get(0).size() > 1) {
				SpannableStringBuilder builder = new SpannableStringBuilder(
						"支付金额：" + orderInfo.get(0).get("ZhiFuJinE").toString() + " 元");
				ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
						Color.parseColor("#FFF0C41C"));

				// The five-character prefix ends at index 5, so the span colours just the amount;
				// with "6.00" it covers indices 5 to 9, leaving the trailing unit plain.
				builder.setSpan(yellowSpan, 5, 5 + orderInfo.get(0)
						.get("ZhiFuJinE").toString().length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				ZhiFuJinE.setText(builder);
			} else {
				ZhiFuJinE.setText("");
			}
			ZhiFuJinE.setLayoutParams(LayoutParamsFactory.create(0, 65, -2, -2,
					false));
			qrLayout.addView(ZhiFuJinE);
			// Both QR choices reset to phone-entry mode and step 0, so a later SMS selection
			// starts the keypad fresh.
			if (v.getId() == 101) {
				buildQrView(weixinQrDrawable, "请用微信扫描二维码");
				inputMode = 0;
				payStep = 0;
			}
			if (v.getId() == 102) {
				buildQrView(alipayQrDrawable, "请用支付宝扫描二维码");
				inputMode = 0;
				payStep = 0;
			}
			// payStep becomes 1 even when the existing form is kept, so later messages dim and
			// restore the keypad views.
			if (v.getId() == 103) {
				payStep = 1;
				if (lastFocusId == 102) {
					showSmsPayView();
				} else if (inputMode == 0) {
					showSmsPayView();

				}

			}
			// Polling starts after the panel is built; the start methods do nothing while their
			// own flag is already set.
			if (v.getId() == 101) {
				startWeixinPolling();
			}

			if (v.getId() == 102) {
				startAlipayPolling();
			}

			// Makes the back key dismiss an overlay or stop polling before it closes the page.
			overlayShown = true;
			lastFocusId = v.getId();
		}
	}

	/**
	 * This helper and the two below each load an asset and keep it in currentBitmap; a load
	 * failure is only printed and the view keeps its previous image.
	 */
	private void setButtonImage(Button mButton, String image) {
		try {
			currentBitmap = loadAssetBitmap(image);
			mButton.setBackgroundDrawable(new BitmapDrawable(currentBitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setImageButtonImage(ImageButton mButton, String image) {
		try {
			currentBitmap = loadAssetBitmap(image);
			mButton.setBackgroundDrawable(new BitmapDrawable(currentBitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setImageViewImage(ImageView mImageView, String image) {
		try {
			currentBitmap = loadAssetBitmap(image);
			mImageView.setImageBitmap(currentBitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	long startTime;

	/**
	 * The text travels in a Bundle under "message", which the 1004 branch reads back.
	 */
	private void sendErrorMessage(String errorStr) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("message", errorStr);
		message.setData(bundle);
		message.what = 1004;
		handler.sendMessage(message);

	}

	/**
	 * Runs on a worker thread started by the confirm button. It posts the code with the order
	 * values and reports only through the handler: status "0000" sends 1008, and an error field,
	 * any other status or a parse failure sends 1010.
	 */
	private void submitSmsCode(String pid, String order_no, String mobile,
			String code, String user_no) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pid", pid);
		params.put("order", order_no);
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("user_no", user_no);
		// Signed the same way as the trade query, using user_no, which the caller fills with
		// orderNo.
		params.put("sign", SignHelper.sign(user_no + signSalt));
		ArrayList<HashMap<String, Object>> resultList = new ArrayList<HashMap<String, Object>>();
		String jsonStr = HttpClient.post("https://pay.tivox.example/newapi/vpay/codepayapi.php", params);
		Logger.warn("sendCode info" + jsonStr);

		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONObject jsonObject = new JSONObject(jsonStr);

			if (jsonObject.has("error")) {
				map.put("error", jsonObject.opt("error"));
				sendWhat(1010);
			} else {
				if ("0000".equals(jsonObject.optString("status"))) {
					sendWhat(1008);
				} else {
					sendWhat(1010);
				}
				map.put("error", "");
			}

			resultList.add(map);

			jsonObject.optString("info");
		} catch (JSONException e) {
			e.printStackTrace();
			sendWhat(1010);
		}

	}

	/**
	 * Decodes an asset into a bitmap and closes the stream in finally, even when decoding fails; a
	 * missing asset throws IOException to the caller.
	 */
	private Bitmap loadAssetBitmap(String name) throws IOException {

		InputStream is = assetManager.open(name);
		try {
			return BitmapFactory.decodeStream(is, null, null);
		} finally {
			is.close();
		}
	}

	// 从Intent读取支付参数
	private void readIntentExtras() {
		// Only non-null extras overwrite the defaults, so a missing extra leaves an empty string
		// that validateParams then rejects.
		Intent intent = getIntent();
		if (intent != null && intent.getStringExtra("PID") != null) {
			productId = intent.getStringExtra("PID");
		}
		if (intent != null && intent.getStringExtra("Pname") != null) {
			productName = intent.getStringExtra("Pname");
		}
		if (intent != null && intent.getStringExtra("Pdesc") != null) {
			productDesc = intent.getStringExtra("Pdesc");
		}
		if (intent != null && intent.getStringExtra("Pprice") != null) {
			productPrice = intent.getStringExtra("Pprice");
		}
		if (intent != null && intent.getStringExtra("Pchannel") != null) {
			channel = intent.getStringExtra("Pchannel");
		}
		if (intent != null && intent.getStringExtra("order") != null) {
			orderNumber = intent.getStringExtra("order");
		}
		if (intent != null && intent.getStringExtra("extra") != null) {
			extraData = intent.getStringExtra("extra");
		}

		Logger.debug(productId + "--" + productPrice + "--" + productName
				+ "---" + productDesc + "----" + channel);
	}

	// 手机号按 3-4-4 位以空格分隔
	private void appendDigit(int digit) {
		// In phone mode a space is inserted before a digit when the text is 3 or 8 characters
		// long. Typing 13800138000 therefore gives "138 0013 8000", 13 characters. In code mode
		// digits are just appended, and the callers enforce the length limits.
		if (inputMode == 0) {
			if (phoneDigits.length() == 3 || phoneDigits.length() == 8) {
				phoneDigits += " " + String.valueOf(digit);
				phoneInput.setText(phoneDigits);
			} else {

				phoneDigits += String.valueOf(digit);
				phoneInput.setText(phoneDigits);
			}
		} else {
			phoneDigits += String.valueOf(digit);
			phoneInput.setText(phoneDigits);
		}
	}

	/**
	 * Reverses selectChannel's highlight: the dark background, half-transparent white text and the
	 * normal icon for the item's id.
	 */
	@SuppressLint("ResourceType")
	private void unselectChannel(View v) {
		// 去除选择焦点对应的颜色View效果
		if (v != null) {

			v.setBackgroundColor(Color.parseColor("#FF232325"));

			try {
				TextView t = (TextView) ((ViewGroup) v).getChildAt(1);
				t.setTextColor(Color.parseColor("#FFFFFF"));
				t.setAlpha(0.5f);
				ImageView im = (ImageView) ((ViewGroup) v).getChildAt(0);
				if (v.getId() == 101) {
					setImageViewImage(im, "dangbeipay_weixin_nor.png");
				} else if (v.getId() == 102) {
					setImageViewImage(im, "dangbeipay_zhifubao_nor.png");
				} else if (v.getId() == 103) {
					setImageViewImage(im, "dangbeipay_note_foc_nor.png");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Posts the channel to getchannel.php and returns one map with either "error" or "channel",
	 * "code" and "message"; a parse failure returns an empty list.
	 */
	private ArrayList<HashMap<String, Object>> queryPayChannel(String channel) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("channel", channel);
		ArrayList<HashMap<String, Object>> resultList = new ArrayList<HashMap<String, Object>>();
		String jsonStr = HttpClient.post("https://pay.tivox.example/newapi/getchannel.php", params);
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("error")) {
				map.put("error", jsonObject.opt("error"));
			} else {
				map.put("channel", jsonObject.opt("channel"));
				map.put("code", jsonObject.opt("code"));
				map.put("message", jsonObject.opt("message"));
			}
			resultList.add(map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * Passing null managers to init makes SSLContext use the platform's default key and trust
	 * managers. The resulting factory becomes the default for every HttpsURLConnection in the
	 * process.
	 */
	private void initSslContext() {
		// 使用系统默认的证书校验
		SSLContext sc = null;
		try {
			sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}

	/**
	 * The caller's own extras are returned with "back" set to the result code and "Out_trade_no"
	 * set to orderNo. When the launching Intent had no extras, the Intent goes back without them.
	 * RESULT_OK is used for every outcome, so callers must read "back".
	 */
	private void finishWithResult(int code) {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			bundle.putInt("back", code);
			bundle.putString("Out_trade_no", orderNo);
			intent.putExtras(bundle);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Must run before validateParams, because the error messages it sends attach messageLayout to
	 * rootLayout.
	 */
	private void initLayouts() {
		rootLayout = new RelativeLayout(this);
		rootLayout.setGravity(Gravity.CENTER);
		// 二维码布局初始化
		qrLayout = new RelativeLayout(this);
		qrLayoutParams = LayoutParamsFactory.create(300, 0, 900, 900, false);
		qrLayout.setLayoutParams(qrLayoutParams);

		messageLayout = new RelativeLayout(this);
		messageLayout.setLayoutParams(LayoutParamsFactory.create(300, 0, 900,
				900, false));
		// 支付方式布局初始化
		channelLayout = new RelativeLayout(this);
		channelLayoutParams = LayoutParamsFactory.create(0, 0,
				300, 900, false);
		channelLayout.setLayoutParams(channelLayoutParams);
	}

	/**
	 * The network work runs off the main thread. Messages and toasts go through the handler,
	 * except the error toast in loadPayInfo.
	 */
	private void startPayThread() {
		new Thread() {
			@Override
			public void run() {
				// Toast.makeText requires the calling thread to have a Looper, and loadPayInfo
				// uses it on this thread.
				Looper.prepare();
				loadPayInfo();
				sendWhat(1);
				fetchPayChannel();
			}
		}.start();
	}

	// 验证和各种预检工作
	private boolean validateParams() {
		// Returns true after queueing an error message, which tells onCreate to skip loading;
		// false means every check passed. The checks run in order: manifest keys (1005), product
		// fields and channel (1003), then connectivity (1006).
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			dalsariaAppKey = appInfo.metaData.getString("DALSARIA_APPKEY");
			appKey = appInfo.metaData.getString("APPKEY");
			// An Intent channel takes priority; the manifest value is only a fallback.
			if (TextUtils.isEmpty(channel)) {
				channel = appInfo.metaData.getString("DALSARIA_CHANNEL");
			}

			if (TextUtils.isEmpty(channel)) {
				Toast.makeText(this, "channel is null", Toast.LENGTH_SHORT)
						.show();
			}

			if (TextUtils.isEmpty(dalsariaAppKey) || TextUtils.isEmpty(appKey)) {
				sendWhat(1005);
				return true;
			}

		} catch (PackageManager.NameNotFoundException e) {
			// A missing package entry only shows a toast; the keys stay null, and the later checks
			// decide what happens next.
			Toast.makeText(this, "Tivoxkey is null", Toast.LENGTH_SHORT)
					.show();
		}
		if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productName)
				|| TextUtils.isEmpty(productPrice)
				|| TextUtils.isEmpty(productDesc)
				|| TextUtils.isEmpty(channel)) {
			sendWhat(1003);
			return true;
		}
		if (!NetUtils.isConnected(this)) {
			sendWhat(1006);
			return true;
		}
		return false;
	}

	// 查询当前渠道信息
	private void fetchPayChannel() {
		// Stores the channel text only when the reply's code is "0"; errors and empty replies
		// leave payChannel empty, which disables the menu-key display.
		ArrayList<HashMap<String, Object>> channellists = queryPayChannel(channel);
		if (channellists != null && channellists.size() >= 1) {
			if (channellists.get(0).get("code") != null
					&& "0".equals(channellists.get(0).get("code").toString())) {
				payChannel = channellists.get(0).get("channel").toString();
			}
		} else {
			Logger.debug("getPayChannel return data is null ");
		}
	}

	// 向支付平台请求支付信息并加载二维码图片
	private void loadPayInfo() {
		// 回调通知
		if (PayCallback.instance != null) {
			PayCallback.instance.onStart();
		}
		// PayCallback is notified of start, then of failure or success, all on the pay thread.
		orderInfo = new ArrayList<HashMap<String, Object>>();
		String deviceid = SignHelper.deviceId(this);
		String vername = SignHelper.versionName(this);

		orderInfo = requestPayInfo(productId, productName, productPrice,
				productDesc, channel, orderNumber, extraData, "1.8.3", deviceid,
				vername);

		if (orderInfo != null && orderInfo.size() >= 1) {
			// 如果返回过来的信息里面只有一个，那么就是代表有错误的。
			if (orderInfo.get(0).size() == 1) {
				// 回调通知
				if (PayCallback.instance != null) {
					PayCallback.instance.onFailure();
				}
				// The error message is both toasted and sent as message 1004, which replaces the
				// page and closes it after 3 seconds.
				String msg = (String) orderInfo.get(0).get("error");
				if (msg != null && msg.length() > 0) {
					Logger.warn("payError: getQR: " + msg);
					Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
					sendErrorMessage(msg);
				}
			} else {
				Logger.warn("reList.get(0) = " + orderInfo.get(0)
						+ ",DingDanHao=" + orderNo);
				// The alipay QR comes from "alimg" and the weixin QR from "wximg", each fetched at
				// most twice; a second failure leaves the drawable null and buildQrView shows an
				// empty white square.
				String wxURL = orderInfo.get(0).get("alimg").toString();
				Logger.debug("tvx", "wxURL = " + wxURL);
				// The server's order number and pid replace the local values, so polling and SMS
				// requests use what the server assigned.
				orderNo = orderInfo.get(0).get("DingDanHao").toString();
				productId = orderInfo.get(0).get("pid").toString();
				alipayQrDrawable = NetUtils.fetchDrawable(wxURL);
				// 尝试2次请求
				if (alipayQrDrawable == null) {
					alipayQrDrawable = NetUtils.fetchDrawable(wxURL);
				}

				String mwxURL = orderInfo.get(0).get("wximg").toString();
				Logger.warn("tvx", "wxURL = " + mwxURL);
				weixinQrDrawable = NetUtils.fetchDrawable(mwxURL);
				if (weixinQrDrawable == null) {
					weixinQrDrawable = NetUtils.fetchDrawable(mwxURL);
				}
				if (PayCallback.instance != null) {
					PayCallback.instance.onSuccess();
				}

			}
		} else {
			Logger.debug("getPayInfo return data is null ");
		}

	}

	// 显示加载动画
	private void showLoading() {
		// Puts a spinner in the QR panel and the panel in rootLayout while the pay thread works;
		// showPayChannels later clears rootLayout and rebuilds it.
		loadingView = new ImageView(this);
		loadingView.setLayoutParams(LayoutParamsFactory.create(150, 250, 300,
				300, false));
		setImageViewImage(loadingView, "dangbeipay_loading.png");
		startLoadingAnimation();
		qrLayout.addView(loadingView);
		rootLayout.addView(qrLayout);
	}

	private void startLoadingAnimation() {
		// One full turn about the view's centre every 2 seconds, repeated without end (repeat
		// count -1) at constant speed.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(2000);
		rotateAnimation.setRepeatCount(-1);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		loadingView.startAnimation(rotateAnimation);
	}

	// 展示支付方式选择界面
	@SuppressLint("RtlHardcoded")
	private void showPayChannels() {
		// Skipped entirely once an error screen is up. Otherwise it rebuilds all three layouts,
		// adds two or three channel items 120 px apart starting at y 180, wires their click, focus
		// and key handling, and selects weixin by default.
		if (!errorShown) {
			if (rootLayout != null) {
				rootLayout.removeAllViews();
			}
			if (channelLayout != null) {
				channelLayout.removeAllViews();
			}
			if (qrLayout != null) {
				qrLayout.removeAllViews();
			}

			TextView title = new TextView(this);
			title.setText("支付方式");
			title.setTextColor(Color.parseColor("#FFFFFF"));
			title.setTextSize(ScreenScaler.scale(36)
					/ displayMetrics.scaledDensity);
			title.setGravity(Gravity.CENTER);
			title.setLayoutParams(LayoutParamsFactory.create(0, 30, 300, 120,
					false));
			channelLayout.addView(title);

			ImageView line = new ImageView(this);
			setImageViewImage(line, "dangbeipay_pay_style_item_line.png");
			channelLayout.addView(line,
					LayoutParamsFactory.create(0, 175, 300, 5, false));

			tipView = new TextView(this);
			tipView.setTextColor(Color.parseColor("#FF333333"));
			tipView.setTextSize(ScreenScaler.scale(30)
					/ displayMetrics.scaledDensity);
			tipView.setGravity(Gravity.CENTER);
			tipView.setLayoutParams(LayoutParamsFactory.create(0, 830, -2, -2,
					false));
			channelLayout.addView(tipView);

			int count = 2;
			if (hasSmsChannel) {
				count++;
			}
			for (int i = 0; i < count; i++) {
				final RelativeLayout channelItem = new RelativeLayout(this);
				// Ids follow the index: items 101 to 103, icons 111 to 113 and labels 121 to 123.
				// selectChannel and the key handlers depend on 101 meaning weixin, 102 alipay and
				// 103 SMS.
				channelItem.setId(101 + i);
				channelItem.setGravity(Gravity.CENTER);
				final ImageView icon = new ImageView(this);
				icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
				icon.setId(111 + i);
				final TextView text = new TextView(this);
				text.setId(121 + i);
				text.setTextSize(ScreenScaler.scale(36)
						/ displayMetrics.scaledDensity);
				text.setTextColor(Color.WHITE);
				text.setAlpha(0.2f);
				text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

				final int itemIndex = i;
				final int channelItemTop = 180 + i * 120;
				switch (i) {
				case 0:
					weixinItem = channelItem;
					text.setText("微信");
					setImageViewImage(icon, "dangbeipay_weixin_foc.png");
					break;
				case 1:
					alipayItem = channelItem;
					text.setText("支付宝");
					setImageViewImage(icon, "dangbeipay_zhifubao_nor.png");
					break;

				case 2:
					smsItem = channelItem;
					text.setText("短信");
					setImageViewImage(icon, "dangbeipay_note_foc_nor.png");
					break;
				}

				channelLayout.addView(channelItem,
						LayoutParamsFactory.create(0, channelItemTop, 300, 120,
								false));
				channelItem.addView(icon,
						LayoutParamsFactory.create(60, 39, 50, 42, false));
				channelItem.addView(text,
						LayoutParamsFactory.create(130, 0, -2, -2, false));

				channelItem.setEnabled(true);
				channelItem.setFocusable(true);

				ImageView line2 = new ImageView(this);
				setImageViewImage(line2, "dangbeipay_pay_style_item_line.png");
				channelItem.addView(line2,
						LayoutParamsFactory.create(0, 116, 300, 5, false));

				// A click clears the other two highlights before selecting this one;
				// unselectChannel ignores the null smsItem when SMS is off.
				channelItem.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("ResourceType")
					@Override
					public void onClick(View v) {
						switch (itemIndex) {
						case 0: // 微信（二维码）
							unselectChannel(alipayItem);
							unselectChannel(smsItem);
							selectChannel(weixinItem);
							break;
						case 1: // 支付宝（二维码）
							unselectChannel(weixinItem);
							unselectChannel(smsItem);
							selectChannel(alipayItem);
							break;
						case 2: // 短信
							unselectChannel(weixinItem);
							unselectChannel(alipayItem);
							selectChannel(smsItem);

							break;
						}
					}
				});
				// Focus moving between items drives selection directly, so the D-pad alone
				// switches channels and starts their pollers.
				channelItem
						.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@SuppressLint("ResourceType")
							@Override
							public void onFocusChange(View v, boolean focus) {
								Log.d("tag", "onFocusChange");
								if (focus) {
									selectChannel(v);

								} else {
									unselectChannel(v);
								}
							}
						});
				if (i == 2) {
					channelItem.setOnKeyListener(new View.OnKeyListener() {
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							// Right or down on the focused SMS item jumps to keypad button 1 and
							// paints the item grey with a white icon, so it still reads as active
							// without focus. Returning true consumes the key.
							if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

								if (channelLayout.findViewById(103).isFocused()) {
									qrLayout.findViewById(1).requestFocus();

									try {
										Bitmap bmp = loadAssetBitmap("dangbeipay_note_foc_white.png");
										icon.setImageBitmap(bmp);
										text.setTextColor(Color.WHITE);
										text.setAlpha(1.0f);
										channelItem.setBackgroundColor(0xff454648);
									} catch (IOException e) {
										e.printStackTrace();
									}
									return true;
								}

							} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

								if (channelLayout.findViewById(103).isFocused()) {
									qrLayout.findViewById(1).requestFocus();

									try {
										Bitmap bmp = loadAssetBitmap("dangbeipay_note_foc_white.png");
										icon.setImageBitmap(bmp);
										text.setTextColor(Color.WHITE);
										text.setAlpha(1.0f);
										channelItem.setBackgroundColor(0xff454648);
									} catch (IOException e) {
										e.printStackTrace();
									}
									return true;
								}

							}
							return false;
						}
					});
				}

				// selectChannel is also called directly, so the weixin QR and its poller start
				// even if the focus listener does not fire here.
				if (i == 0) {
					channelItem.requestFocus();
					// 默认选择微信
					selectChannel(weixinItem);
				}
			}

			// messageLayout is added last so status views draw above the QR panel, which has the
			// same bounds.
			rootLayout.addView(channelLayout);
			rootLayout.addView(qrLayout);
			rootLayout.addView(messageLayout);
		}
	}

	@SuppressLint({ "ResourceType", "SetTextI18n" })
	private void showSmsPayView() {
		// Builds the SMS form in the right panel. It holds a tip, a read-only number field, a
		// 10-key keypad, a delete key, and a get-code button and a confirm button that share one
		// position. The flow is: type 11 digits, press get code (sendSmsCode), then on message
		// 1007 type the code and confirm (submitSmsCode). View ids 0 to 9, 11, 12, 14, 15 and 17
		// are what the focus and key handlers look up.
		TextView smsTip1 = new TextView(this);
		smsTip1.setTag("title1");
		smsTip1.setTextSize(ScreenScaler.scale(26)
				/ displayMetrics.scaledDensity);
		String smsTip1_text = "短信支付仅支持电信、联通的手机用户\n短信验证码可能与实际产品名称不同，请放心充值";
		SpannableString msp = new SpannableString(smsTip1_text);
		ForegroundColorSpan userInput1 = new ForegroundColorSpan(
				Color.parseColor("#e69310"));
		ForegroundColorSpan userInput2 = new ForegroundColorSpan(
				Color.parseColor("#e69310"));
		// The two spans colour the carrier names at characters 7 to 9 and 10 to 12 of the first
		// line.
		msp.setSpan(userInput1, 7, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		msp.setSpan(userInput2, 10, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		smsTip1.setText(msp);
		smsTip1.setAlpha(0.7f);
		smsTip1.setTextColor(Color.parseColor("#c1c3c8"));
		smsTip1.setGravity(Gravity.CENTER_HORIZONTAL);
		smsTip1.setLayoutParams(LayoutParamsFactory.create(0, 142, -2, -2,
				false));
		qrLayout.addView(smsTip1);

		phoneInput = new EditText(this);
		phoneInput.setTag("phoneNubmer");
		phoneInput.setId(15);

		// TYPE_NULL plus no focus means no soft keyboard appears; text enters only through
		// appendDigit from the keypad.
		phoneInput.setInputType(InputType.TYPE_NULL);
		phoneInput.setHint(" 请输入手机号");
		phoneInput.setText(phoneDigits);
		phoneInput.setTextSize(ScreenScaler.scale(36)
				/ displayMetrics.scaledDensity);

		phoneInput.setTextColor(Color.WHITE);

		phoneInput.setTypeface(TypefaceProvider.getInstance().load(
				assetManager, "fonts/DIN_bold.ttf"));

		phoneInput.setFocusable(false);

		try {
			currentBitmap = loadAssetBitmap("input_box_nor.png");
			phoneInput.setBackgroundDrawable(new BitmapDrawable(currentBitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}
		phoneInput.setPadding(30, 0, 0, 0);
		final RelativeLayout.LayoutParams centerTextBox2 = LayoutParamsFactory.create(0, 227,
				546, 100, false);
		centerTextBox2.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);

		qrLayout.addView(phoneInput, centerTextBox2);

		phoneInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

				// Focus moves on automatically once input is complete: a 13-character formatted
				// number goes to the get-code button (id 12), and a 6-digit code to confirm (id
				// 14).
				if (inputMode == 0) {
					if (phoneInput.getText().toString().length() == 13) {
						qrLayout.findViewById(12).requestFocus();
					}
				} else {
					if (phoneInput.getText().toString().length() == 6) {
						qrLayout.findViewById(14).requestFocus();
					}

				}
			}
		});

		phoneInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
					channelLayout.findViewById(103).requestFocus();

				}
				return false;
			}

		});

		// 获取验证码
		getCodeButton = new Button(this);
		// The tag "getYzm" lets dimPayViews and restorePayViews find this button in phone mode.
		getCodeButton.setTag("getYzm");
		getCodeButton.setId(12);
		getCodeButton.setText("获取验证码");
		getCodeButton.setTextSize(ScreenScaler.scale(36)
				/ displayMetrics.scaledDensity);
		getCodeButton.setTextColor(Color.parseColor("#ffffff"));
		getCodeButton.setGravity(Gravity.CENTER);
		getCodeButton.setPadding(0, 2, 0, 0);
		getCodeButton.setLayoutParams(LayoutParamsFactory.create(177, 740, 546,
				100, false));
		setButtonImage(getCodeButton, "input_box_nor.png");
		getCodeButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					setButtonImage(getCodeButton, "btn_sure_long_foc.png");
					getCodeButton.setTextColor(0xff333333);
				} else {
					setButtonImage(getCodeButton, "input_box_nor.png");
					getCodeButton.setTextColor(Color.WHITE);
				}
			}
		});
		// Fewer than 13 characters shows a 2-second warning. Otherwise the spaces are removed by
		// taking characters 0-3, 4-8 and 9-13, so "138 0013 8000" becomes "13800138000". The
		// spinner is then shown and the number is sent on a worker thread.
		getCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 手机号未输满11位
				if (phoneInput.getText().toString().length() < 13) {
					// A warning already on screen is not stacked again, but each press still
					// schedules its own restore.
					if (messageView == null) {
						messageView = createStatusView(2, "请输入11位的手机号");
						messageLayout.addView(messageView);
						dimPayViews();
					}
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (messageView != null) {
								messageLayout.removeAllViews();
								messageView = null;
								restorePayViews();
							}
						}
					}, 2000);
				} else {
					// 去掉分隔空格
					mobileNumber = phoneDigits.substring(0, 3)
							+ phoneDigits.substring(4, 8)
							+ phoneDigits.substring(9, 13);
					// 显示loading加载
					if (loadingView != null) {
						loadingView.setVisibility(View.VISIBLE);
						loadingView
								.setLayoutParams(LayoutParamsFactory.create(
										300, 250, 300, 300, false));
						if (loadingView.getParent() == null) {
							qrLayout.addView(loadingView);
						}
						startLoadingAnimation();
					}
					sendSmsCode();
				}
			}
		});

		getCodeButton.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
					channelLayout.findViewById(103).requestFocus();

				}
				return false;
			}

		});

		qrLayout.addView(getCodeButton);

		// Counts the buttons created so far. The first eight get ids and labels 1 to 8, the next
		// gets 9, and row 2 column 1 is forced to 0. The id doubles as the digit passed to
		// appendDigit.
		int buttonCount = 0;

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				// Row 2 keeps only columns 0 and 1, giving ten buttons in total.
				if (i == 2 && j > 1) {
					continue;
				} else {

					final Button b = new Button(this);
					b.setTag("button");
					if (i == 2 && j == 1) {

						b.setId(0);
						b.setText(String.valueOf(0));
					} else {
						b.setId(buttonCount + 1);
						b.setText(String.valueOf(buttonCount + 1));
					}
					b.setTextSize(ScreenScaler.scale(50)
							/ displayMetrics.scaledDensity);
					b.setTextColor(Color.parseColor("#ffffff"));
					b.setTypeface(TypefaceProvider.getInstance().load(
							assetManager, "fonts/DIN_bold.ttf"));
					b.setGravity(Gravity.CENTER);
					b.setPadding(0, 2, 0, 0);
					// Column j sits at x 205 + 130j and row i at y 380 + 120i; button 1 is at
					// (205, 380) and 0 at (335, 620).
					b.setLayoutParams(LayoutParamsFactory.create(j * 130 + 205,
							i * 120 + 380, 100, 100, false));

					setButtonImage(b, "keyboard_nor.png");
					buttonCount++;

					qrLayout.addView(b);

					b.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
								setButtonImage(b, "keyboard_foc.png");
								b.setTextColor(0xff333333);
							} else {
								setButtonImage(b, "keyboard_nor.png");
								b.setTextColor(Color.WHITE);
							}

						}
					});
					// Digits stop being accepted at 13 characters in phone mode and at 6 in code
					// mode.
					b.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							if (inputMode == 0) {
								if (phoneInput.getText().toString().length() < 13) {
									appendDigit(v.getId());
								}
							} else {
								if (phoneInput.getText().toString().length() < 6) {
									appendDigit(v.getId());
								}

							}
						}
					});
					b.setOnKeyListener(new View.OnKeyListener() {

						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							if (event.getAction() == KeyEvent.ACTION_DOWN
									&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
								// Buttons 1 and 5 form the left column, so left from them returns
								// focus to the SMS item instead of leaving the panel elsewhere.
								if (v.getId() == 1 || v.getId() == 5) {
									channelLayout.findViewById(103)
											.requestFocus();

									return true;
								}
							} else if (event.getAction() == KeyEvent.ACTION_DOWN
									&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
								// Up from the top row is swallowed in phone mode but allowed in
								// code mode.
								if (v.getId() == 1 || v.getId() == 2
										|| v.getId() == 3 || v.getId() == 4) {

									if (inputMode == 1) {
										return false;
									}
									return true;
								}
							}
							return false;
						}
					});

				}

			}

		}
		// Id 11 is the delete key, with the delete icon (id 17) laid on top of it; focusing it
		// swaps both images.
		final ImageButton timeButton = new ImageButton(this);
		timeButton.setId(11);
		timeButton.setTag("button1");
		timeButton.setScaleType(ImageView.ScaleType.CENTER);
		timeButton.setLayoutParams(LayoutParamsFactory.create(465, 620, 230,
				100, false));
		try {
			currentBitmap = loadAssetBitmap("time_box_nor.png");
			timeButton.setBackgroundDrawable(new BitmapDrawable(currentBitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}
		timeButton
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {

						if (hasFocus) {
							setImageButtonImage(timeButton, "time_box_foc.png");
							setImageViewImage(deleteButton,
									"dangbeipay_delete_foc.png");
						} else {
							setImageButtonImage(timeButton, "time_box_nor.png");
							setImageViewImage(deleteButton,
									"dangbeipay_delete.png");
						}
					}
				});
		timeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (phoneInput.getText().toString().length() > 0) {
					if (inputMode == 0) {
						// In phone mode, lengths 5 and 10 end in a digit that follows a space, so
						// two characters are removed: "138 0" becomes "138". All other lengths
						// lose one character.
						if (phoneDigits.length() == 5
								|| phoneDigits.length() == 10) {
							phoneDigits = phoneDigits.substring(0,
									phoneDigits.length() - 2);
							phoneInput.setText(phoneDigits);
						} else {
							phoneDigits = phoneDigits.substring(0,
									phoneDigits.length() - 1);
							phoneInput.setText(phoneDigits);
						}
					} else {

						phoneDigits = phoneDigits.substring(0,
								phoneDigits.length() - 1);
						phoneInput.setText(phoneDigits);
					}
				}
			}
		});
		qrLayout.addView(timeButton);
		deleteButton = new ImageView(this);
		deleteButton.setId(17);
		try {
			currentBitmap = loadAssetBitmap("dangbeipay_delete.png");
			deleteButton.setImageDrawable(new BitmapDrawable(currentBitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}

		deleteButton.setTag("button1");
		deleteButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
		deleteButton.setLayoutParams(LayoutParamsFactory.create(529, 620, 100,
				100, false));
		qrLayout.addView(deleteButton);
		// Placed at the same spot as the get-code button and hidden until message 1007 swaps the
		// two.
		commitButton = new Button(this);
		commitButton.setTag("buttonCommit");
		commitButton.setId(14);
		commitButton.setText("确认");
		commitButton.setTextSize(ScreenScaler.scale(36)
				/ displayMetrics.scaledDensity);
		commitButton.setTextColor(Color.parseColor("#ffffff"));
		commitButton.setGravity(Gravity.CENTER);
		commitButton.setPadding(0, 2, 0, 0);
		commitButton.setLayoutParams(LayoutParamsFactory.create(177, 740, 546,
				100, false));
		setButtonImage(commitButton, "input_box_nor.png");
		commitButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					setButtonImage(commitButton, "btn_sure_long_foc.png");
					commitButton.setTextColor(0xff333333);
				} else {
					setButtonImage(commitButton, "input_box_nor.png");
					commitButton.setTextColor(Color.WHITE);
				}
			}
		});
		commitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty field shows a 2-second warning; the code is not checked for length
				// here.
				if (phoneInput.getText().toString().equals("")) {
					if (messageView == null) {
						messageView = createStatusView(2, "验证码不能为空");
						messageLayout.addView(messageView);
						dimPayViews();
					}
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (messageView != null) {
								messageLayout.removeAllViews();
								messageView = null;
								restorePayViews();
							}
						}
					}, 2000);
				} else {
					// The submission runs on its own thread because it does blocking network I/O;
					// the reply comes back to the user through handler messages 1008 or 1010.
					new Thread() {
						@Override
						public void run() {
							submitSmsCode(productId, orderNumber, mobileNumber,
									phoneInput.getText().toString(), orderNo);
							payStep = 1;
						}
					}.start();
				}
			}

		});
		qrLayout.addView(commitButton);
		commitButton.setVisibility(View.GONE);
	}

	/**
	 * Requests the SMS on a worker thread. Status "1" sends 1007 to switch to code entry; anything
	 * else sends 1002, carrying the server's info text or, failing that, its error text, for the
	 * handler to show while staying on the page.
	 */
	private void sendSmsCode() {
		new Thread() {
			@Override
			public void run() {
				ArrayList<HashMap<String, Object>> reList = requestSmsPayment(
						productId, orderNumber, mobileNumber);
				if ("1".equals(reList.get(0).get("zt").toString())) {
					Logger.warn("send success");
					handler.sendEmptyMessage(1007);
				} else {
					Message msg = new Message();
					msg.what = 1002;

					if (!reList.get(0).get("info").toString().equals("")) {
						msg.obj = reList.get(0).get("info").toString();
					} else {
						msg.obj = reList.get(0).get("error").toString();
					}
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	// 开启微信轮询
	private void startWeixinPolling() {
		// Returns early while the flag is set. The flag is only set inside the loop after the
		// first one-second sleep, and stopPolling clears it.
		if (weixinPolling) {
			return;
		}
		// Each iteration sleeps one second, checks the network, queries the weixin state and
		// decides. SUCCESS sends 1001; USERPAYING and NOTPAY keep polling; REFUND, CLOSED, REVOKED
		// and PAYERROR send 1002; a non-"null" back sends 1003. Interruption during sleep, a lost
		// network or an empty result ends the loop.
		pollThread = new Thread() {
			@Override
			public void run() {
				// 设置循环标识，退出界面的时候设置标识停止
				while (!destroyed && !Thread.interrupted()) {
					try {
						// 接口获取支付状态的轮询间隔为1秒
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
					// orderNo is read fresh each time, so the poll uses whatever the pay thread
					// has stored.
					String orderId = orderNo;
					// 获取当前连接的网络状态
					if (!NetUtils.isConnected(DalsaRiaPayActivity.this)) {
						// 提示网络异常
						sendWhat(1006);
						break;
					}
					weixinPolling = true;
					tradeStates = new ArrayList<HashMap<String, Object>>();
					tradeStates = queryTradeState(orderId, 0);
					if (tradeStates == null || tradeStates.size() == 0) {
						break;
					}

					// "null" is the default queryTradeState gives when the reply has no "back"
					// field; any real back value is treated as an order error.
					if (tradeStates.get(0).get("back").equals("null")) {

						if (tradeStates.get(0).get("ZhiFuZhuangTai")
								.equals("SUCCESS")) {
							sendWhat(1001);
							break;
						} else if (tradeStates.get(0).get("ZhiFuZhuangTai")
								.equals("USERPAYING")
								|| tradeStates.get(0).get("ZhiFuZhuangTai")
										.equals("NOTPAY")) {
							// Still-paying states only log and fall through to the next one-second
							// iteration.
							Message msg2 = new Message();
							msg2.what = 1009;
							Logger.debug(" paying ....");
						} else if (tradeStates.get(0).get("ZhiFuZhuangTai")
								.equals("REFUND")
								|| tradeStates.get(0).get("ZhiFuZhuangTai")
										.equals("REFUND")
								|| tradeStates.get(0).get("ZhiFuZhuangTai")
										.equals("CLOSED")
								|| tradeStates.get(0).get("ZhiFuZhuangTai")
										.equals("REVOKED")
								|| tradeStates.get(0).get("ZhiFuZhuangTai")
										.equals("PAYERROR")) {
							// A closed trade includes the "CLOSED" value queryTradeState
							// substitutes when trade_state is missing.
							sendWhat(1002);
							break;
						}

					} else {
						if (tradeStates.get(0).get("back").equals("null")) {
							continue;
						} else {
							sendWhat(1003);
							break;
						}
					}
				}
			}
		};
		pollThread.start();
	}

	// 开启支付宝轮询
	private void startAlipayPolling() {
		// Same loop as the weixin poller, but alipay states are numeric: "2" sends 1001, and "1"
		// or any other value keeps polling, so this poller never sends the failure message.
		if (alipayPolling) {
			return;
		}
		pollThread = new Thread() {

			@Override
			public void run() {
				while (!destroyed && !Thread.interrupted()) {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
					String orderId = orderNo;
					// 获取当前连接的网络状态
					if (!NetUtils.isConnected(DalsaRiaPayActivity.this)) {
						// 提示网络异常
						sendWhat(1006);
						break;
					}
					alipayPolling = true;
					tradeStates = new ArrayList<HashMap<String, Object>>();
					tradeStates = queryTradeState(orderId, 1);
					if (tradeStates == null || tradeStates.size() == 0) {
						break;
					}

					if (tradeStates.get(0).get("back").equals("null")) {

						if (tradeStates.get(0).get("ZhiFuZhuangTai")
								.equals("2")) {
							sendWhat(1001);
							break;
						} else if (tradeStates.get(0).get("ZhiFuZhuangTai")
								.equals("1")) {
							// State "1" only falls through to the next iteration.
							Message msg2 = new Message();
							msg2.what = 1009;
						}
					} else {
						if (tradeStates.get(0).get("back").equals("null")) {
							continue;
						} else {
							sendWhat(1003);
							break;
						}
					}
				}
			}
		};
		pollThread.start();
	}

	/**
	 * Fades the SMS form and common labels to 0.1 while a status overlay is shown; inputMode
	 * decides whether the phone-stage or code-stage buttons are faded.
	 */
	private void dimPayViews() {
		if (qrLayout.findViewWithTag("ZhiFuJinE") != null) {
			qrLayout.findViewWithTag("ZhiFuJinE").setAlpha(0.1f);
		}
		if (qrLayout.findViewWithTag("phoneNubmer") != null) {
			qrLayout.findViewWithTag("phoneNubmer").setAlpha(0.1f);
		}
		if (qrLayout.findViewWithTag("title") != null) {
			rootLayout.findViewWithTag("title").setAlpha(0.1f);
		}

		if (qrLayout.findViewWithTag("title1") != null) {
			rootLayout.findViewWithTag("title1").setAlpha(0.1f);
		}

		if (inputMode == 0) {
			if (qrLayout.findViewWithTag("getYzm") != null) {
				qrLayout.findViewWithTag("getYzm").setAlpha(0.1f);
			}
		} else {
			if (qrLayout.findViewWithTag("getYzmRetry") != null) {
				qrLayout.findViewWithTag("getYzmRetry").setAlpha(0.1f);
			}

			if (qrLayout.findViewWithTag("buttonBack") != null) {
				qrLayout.findViewWithTag("buttonBack").setAlpha(0.1f);

			}
			if (qrLayout.findViewWithTag("buttonCommit") != null) {
				qrLayout.findViewWithTag("buttonCommit").setAlpha(0.1f);

			}
		}

	}

	/**
	 * Fades the QR, amount and title while a QR-flow overlay is shown.
	 */
	private void dimQrViews() {
		if (qrLayout.findViewWithTag("erweima") != null) {
			qrLayout.findViewWithTag("erweima").setAlpha(0.1f);
		}
		if (qrLayout.findViewWithTag("ZhiFuJinE") != null) {
			qrLayout.findViewWithTag("ZhiFuJinE").setAlpha(0.1f);
		}
		if (qrLayout.findViewWithTag("title") != null) {
			qrLayout.findViewWithTag("title").setAlpha(0.1f);
		}
	}

	/**
	 * Undoes both dim methods. The amount and the number field go back to full opacity, while the
	 * QR and the titles return to 0.7 and 0.7.
	 */
	private void restorePayViews() {
		if (qrLayout.findViewWithTag("ZhiFuJinE") != null) {
			qrLayout.findViewWithTag("ZhiFuJinE").setAlpha(1.0f);
		}
		if (qrLayout.findViewWithTag("erweima") != null) {
			qrLayout.findViewWithTag("erweima").setAlpha(0.7f);
		}
		if (qrLayout.findViewWithTag("phoneNubmer") != null) {
			qrLayout.findViewWithTag("phoneNubmer").setAlpha(1.0f);
		}

		if (inputMode == 0) {
			if (qrLayout.findViewWithTag("getYzm") != null) {
				qrLayout.findViewWithTag("getYzm").setAlpha(1.0f);
			}
		} else {
			if (qrLayout.findViewWithTag("getYzmRetry") != null) {
				qrLayout.findViewWithTag("getYzmRetry").setAlpha(1.0f);
			}
			if (qrLayout.findViewWithTag("buttonBack") != null) {
				qrLayout.findViewWithTag("buttonBack").setAlpha(1.0f);

			}
			if (qrLayout.findViewWithTag("buttonCommit") != null) {
				qrLayout.findViewWithTag("buttonCommit").setAlpha(1.0f);

			}
		}
		if (rootLayout.findViewWithTag("title") != null) {
			rootLayout.findViewWithTag("title").setAlpha(0.7f);
		}

		if (rootLayout.findViewWithTag("title1") != null) {
			rootLayout.findViewWithTag("title1").setAlpha(0.7f);
		}

	}

	/**
	 * Posting with no delay lets the current key event finish before the activity is finished.
	 */
	private void scheduleFinish() {
		resultCode = 0;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finishWithResult(resultCode);
			}
		}, 0);
	}

	/**
	 * Interrupting wakes the poller from sleep so it breaks out; clearing both flags allows either
	 * channel's poller to start again.
	 */
	private void stopPolling() {
		if (pollThread != null) {
			pollThread.interrupt();
			pollThread = null;
		}
		weixinPolling = false;
		alipayPolling = false;
		if (timerTask != null) {
			timerTask.cancel();
		}
		overlayShown = false;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Steps run in a fixed order: the window features come before any content, the Intent
		// values are read before validateParams checks them, and the layouts exist before any
		// error message is handled.
		initWindow();
		readIntentExtras();
		initSslContext();
		initLayouts();
		// On success the spinner shows at once and the pay thread later sends message 1 to build
		// the channels; on failure the queued error message builds the screen instead.
		if (!validateParams()) {
			showLoading();
			startPayThread();
			setContentView(rootLayout);
			long duration = SystemClock.currentThreadTimeMillis() - startTime;
			Logger.debug("耗时 " + duration + "ms");
		}
	}

	// 销毁图资源等
	@Override
	protected void onDestroy() {
		// Polling loops test this flag on every iteration.
		destroyed = true;
		if (currentBitmap != null) {
			// Only the most recently loaded asset bitmap is recycled here.
			currentBitmap.recycle();
		}
		if (rootLayout != null) {
			rootLayout.removeAllViews();
		}

		weixinQrDrawable = null;

		alipayQrDrawable = null;

		// Interrupting ends a poller at its next sleep or loop check.
		if (pollThread != null) {
			pollThread.interrupt();
			pollThread = null;
		}

		super.onDestroy();
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// With an overlay up, back removes the status view and restores the pay views. With no
		// status view it stops polling and finishes with result 0. Outside the overlay state it
		// finishes with 0 and interrupts the poller.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (overlayShown) {
				if (messageView != null) {
					messageLayout.removeAllViews();
					messageView = null;
					if (!mainButtonsMode) {
						restorePayViews();
					} else {
						overlayShown = false;
						mainButtonsMode = false;

						qrLayout.findViewWithTag("mainButton0")
								.setFocusable(true);
						qrLayout.findViewWithTag("mainButton1")
								.setFocusable(true);
						qrLayout.findViewWithTag("mainButton2")
								.setFocusable(true);

					}
				} else {
					stopPolling();
					scheduleFinish();
				}
			} else {
				scheduleFinish();
				if (pollThread != null) {
					pollThread.interrupt();
					pollThread = null;
				}

			}
		}

		// 800 毫秒内连按三次菜单键显示渠道信息
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The third press shows payChannel only if it comes within 800 ms of the previous one;
			// the count is reset whether or not a channel is known.
			if (menuPressCount == 2 && System.currentTimeMillis() - lastMenuTime < 800) {
				menuPressCount = 0;
				if (!TextUtils.isEmpty(payChannel)) {
					if (payStep > 0) {
						dimPayViews();
					} else {
						dimQrViews();
					}
					messageView = createStatusView(2, payChannel);
					// 展示渠道信息，3秒后恢复界面
					messageLayout.addView(messageView);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (messageView != null) {
								messageLayout.removeAllViews();
								messageView = null;
								restorePayViews();
							}
						}
					}, 3000);

				}
			} else {
				// A gap of over 800 ms restarts the count at 1 instead of 0. Press times 0, 500
				// and 900 ms therefore count 1, 2 and then show the channel.
				if ((System.currentTimeMillis() - lastMenuTime) > 800
						&& menuPressCount != 0) {
					menuPressCount = 1;
				} else {
					menuPressCount++;
				}
				lastMenuTime = System.currentTimeMillis();
			}
			Logger.warn("菜单键 " + menuPressCount);
		}
		// Always returns false, so no key event is reported as consumed.
		return false;
	}

}
