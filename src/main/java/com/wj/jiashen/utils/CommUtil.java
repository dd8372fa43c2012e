/*
 * Static helpers for an Android app. They cover two dialogs held in static fields,
 * regular-expression input checks, network, Wi-Fi and root queries, bitmap drawing (rounded
 * corners, scaling, framing, state selectors), and number and date formatting.
 * showProgressDialog/closeProgress share m_Dialog, and showPromptDialog/chosePromptDialog share
 * pd, so each close call acts on whatever the last matching show call created. The remaining
 * methods keep no state and can be called in any order.
 */
package com.wj.jiashen.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.wj.jiashen.R;

import java.io.DataOutputStream;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class CommUtil {
	private static CommUtil commUtil = null;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards. An
	 * instance is only needed for checkNetwork, the one non-static method.
	 */
	public static CommUtil getInstance() {
		if (commUtil == null) {
			commUtil = new CommUtil();
		}
		return commUtil;
	}

	/**
	 * 显示进度提示框
	 * @param m_Context
	 * @param msg
	 */
	private static ProgressDialog m_Dialog;
	public static void showProgressDialog(Context m_Context, String msg) {
		// The dialog is reused on the same screen. One left by another screen is let go (closed
		// first while that screen lives), so the dialog is built anew with this context.
		if (m_Dialog != null && m_Dialog.getOwnerActivity() != m_Context) {
			if (!m_Dialog.getOwnerActivity().isDestroyed()) {
				m_Dialog.dismiss();
			}
			m_Dialog = null;
		}
		if (m_Dialog == null) {
			m_Dialog = new ProgressDialog(m_Context);
			// m_Context must be an Activity or this cast throws ClassCastException. The owner
			// recorded here is what the next call compares against to decide whether to reuse the
			// dialog.
			m_Dialog.setOwnerActivity((Activity) m_Context);
			m_Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The message is applied only when the dialog is built, so a later call on the same
			// screen with a different msg keeps the old text.
			if(msg != null){
				m_Dialog.setMessage(msg);
			}
			m_Dialog.setIndeterminate(false);
			m_Dialog.setCancelable(true);
		}
		// Skipping show() when the dialog is already visible makes repeated calls from one screen
		// harmless.
		if (!m_Dialog.isShowing()) {
			m_Dialog.show();
		}
	}

	/**
	 * Dropping the reference after dismissing makes the next showProgressDialog build a fresh
	 * dialog. The method does nothing when no dialog is held.
	 */
	public static void closeProgress() {
		if (m_Dialog != null) {
			m_Dialog.dismiss();
			m_Dialog = null;
		}
	}

	/** 校验网络 **/
	public boolean checkNetwork(Context mContext) {
		ConnectivityManager netManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, and that is reported as
		// false. Otherwise the result is whether the network is available, which is not the same
		// as connected.
		NetworkInfo info = netManager.getActiveNetworkInfo();

		if (info != null) {
			return info.isAvailable();
		}
		return false;
	}

	/**
	 * Reads the JVM default locale, so a change to the default at run time changes later results.
	 */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}

	public static void getAppInfoByApk() {
	}

	// 正则判断输入的字符串是否为邮箱
	public static boolean isEmail(String strEmail) {
		String strPattern = "^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w{2,3}){1,3})$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	// 正则判断字符串是否为数字
	public static boolean isNumeric(String str) {
		// The * quantifier lets an empty string count as numeric. Signs and decimal points fail.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher m = pattern.matcher(str);
		return m.matches();
	}

	// 正则判断字符串是否为六位数字
	public static boolean isSixNumPassword(String str) {
		// matches() needs the whole string to be exactly six digits, so "123456" passes and
		// "1234567" fails.
		Pattern pattern = Pattern.compile("[0-9]{6}");
		Matcher m = pattern.matcher(str);
		return m.matches();
	}

	// 正则判断字符串是否为字母(大小写都可以)
	public static boolean isLetter(String str) {
		// Only spaces are stripped, so "Hello World" passes but a tab makes it fail. An all-space
		// input becomes empty and fails because of +.
		String str1 = str.replaceAll(" ", "");
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		Matcher m = pattern.matcher(str1);
		return m.matches();
	}

	/**
	 * 获取ANDROID_ID
	 */
	public static String getAndroidId(Context m_Context) {
		String ANDROID_ID = Settings.System.getString(
				m_Context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// A null or empty result is replaced by a fixed fallback, so callers never receive null or
		// "".
		if (ANDROID_ID == null || "".equals(ANDROID_ID)) {
			ANDROID_ID = "46aaf61ac7b000ce";
		}

		return ANDROID_ID;
	}

	// 验证是否联网
	public static boolean isConnect(Context context) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				// 获取网络连接管理的对象
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					// 判断当前网络是否已经连接
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			// Any exception while querying is only printed, and control falls through to the final
			// return.
			e.printStackTrace();
		}
		// 联网验证已屏蔽，始终返回true
		return true;
	}

	/**
	 * 将数字字符串按本地格式格式化
	 */
	public static String getFormatInteger(String num) {
		// Uses the default locale's number format, e.g. "1234567.891" becomes "1,234,567.891" in
		// an English locale. Input that fails to parse, null included, is formatted as 0.
		NumberFormat currencyNumberFormat = NumberFormat.getNumberInstance();
		double dNum = 0.00d;
		try {
			dNum = Double.parseDouble(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String formatNum = currencyNumberFormat.format(dNum);
		return formatNum;
	}

	/**
	 * 判断是否拥有Root权限
	 * @return true 获得Root权限，false 没有Root权限
	 */
	public static boolean isGetRoot(){
		Process process = null;
		DataOutputStream os = null;
		try {
			// Starts su and tells it to exit at once. Exit value 0 counts as root. Any other
			// value, or an exception such as su not being found, gives false.
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("exit\n");
			os.flush();
			int exitValue = process.waitFor();
			if (exitValue == 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			Log.d("*** DEBUG ***", "Unexpected error - Here is what I know: "
					+ e.getMessage());
			return false;
		}finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * The context parameter is not read. A null bitmap gives a null drawable, so that state draws
	 * nothing.
	 */
	public static StateListDrawable newSelector(
            Context context,
            Bitmap idNormal,
            Bitmap idPressed,
            Bitmap idFocused,
            Bitmap idUnable) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = idNormal == null ? null : bitmap2Drawable(idNormal);
        Drawable pressed = idPressed == null ? null : bitmap2Drawable(idPressed);
        Drawable focused = idFocused == null ? null : bitmap2Drawable(idFocused);
        Drawable unable = idUnable == null ? null : bitmap2Drawable(idUnable);
        // StateListDrawable uses the first entry whose states are all present on the view, so the
        // order of these calls sets priority. Because every enabled view already matches the third
        // entry, the focused-only and window-focused entries can only apply to disabled views. The
        // empty set catches everything left.
        bg.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled,android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_window_focused}, unable);
        bg.addState(new int[]{}, normal);
        return bg;
    }
	
	/**
	 * Builds the same state list as newSelector, entry for entry.
	 */
	public static StateListDrawable newSelectorTest(
            Context context,
            Bitmap idNormal,
            Bitmap idPressed,
            Bitmap idFocused,
            Bitmap idUnable) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = idNormal == null ? null : bitmap2Drawable(idNormal);
        Drawable pressed = idPressed == null ? null : bitmap2Drawable(idPressed);
        Drawable focused = idFocused == null ? null : bitmap2Drawable(idFocused);
        Drawable unable = idUnable == null ? null : bitmap2Drawable(idUnable);
        bg.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled,android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_window_focused}, unable);
        bg.addState(new int[]{}, normal);
        return bg;
    }
	
	

	//判断手机号码是否有效
	public static boolean isMobileNum(String mobiles) {
		// An optional +86, 86 or 0 prefix, bare or in parentheses, must be followed by 1, a digit
		// from 3 to 9 and nine more digits. So "(+86)13812345678" matches and "12812345678" fails
		// on its second digit.
		Pattern p = Pattern
				.compile("^((\\(((\\+86)|(86)|(0))\\))|((\\+86)"
						+ "|(86)|(0))){0,1}1[3-9]{1}\\d{9}$");
		Matcher m = p.matcher(mobiles);
		// The match runs once for the log line and again for the result; both give the same answer
		// for the same input.
		LogTag.i("CommUtil",m.matches()+"---");
		return m.matches();
	}

	
	// 将bitmap转换为Drawable
	public static Drawable bitmap2Drawable(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}

	/**
	 * 功能描述:图片圆角处理
	 * 实现方式：通过源图(原始图片)与目标图(圆角图)相交的部分绘制
	 * 			圆角图片，失败时返回原图
	 * @param bitmap					原始图片
	 * @return Bitmap
	 */
	public static Bitmap GetRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = null;
		try {
			output = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0,
					bitmap.getWidth(), bitmap.getHeight());
			final RectF rectF = new RectF(new Rect(0, 0,
					bitmap.getWidth(), bitmap.getHeight()));
			// The corner radius is fixed at 56 pixels, whatever the image size or screen density.
			final float roundPx = 28 * 2f;
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(Color.BLACK);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			// With SRC_IN, the next draw keeps only pixels where the black shape was painted,
			// which clips the image to the rounded rectangle.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			final Rect src = new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight());
			canvas.drawBitmap(bitmap, src, rect, paint);
		} catch (Exception e) {
			// On any exception the input is returned as is, so a null input yields null.
			output = bitmap;
		}
		return output;
	}


    public static String getSSID(Activity activity) { 
      String ssid = null; 
      
      if (null!=activity) { 
        // A null activity gives null. Otherwise the SSID is returned exactly as the platform
        // reports it, which can include surrounding quotes.
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE); 
        WifiInfo wifiInfo = wifiManager.getConnectionInfo(); 

        ssid = wifiInfo.getSSID(); 
      } 
      return ssid; 
    }  
	
	/**
	 * Kept apart from m_Dialog, so a prompt and a progress dialog can be open at once and are
	 * closed by different calls.
	 */
	private static ProgressDialog pd;
	/**
	 * 显示提示框
	 *
	 * @param m_Context
	 * @param msg
	 */
	public static void showPromptDialog(Context m_Context, String msg) {
		// A dialog still shown from an earlier call is closed before the new one replaces it.
		chosePromptDialog();
		pd = new ProgressDialog(m_Context);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage(msg);
		pd.show();
	}

	/**
	 * 提示框消失
	 */
	public static void chosePromptDialog() {
		if (pd != null) {
			// pd keeps its reference after cancel(), so a second call cancels the same, already
			// closed dialog.
			pd.cancel();
		}
	}

    /**
     * 图片像框逻辑实现
     * @param mContext
     * @param bmp			需要设置相框的图片
     * @return Bitmap
     */
    public static Bitmap setImgFrame(Context mContext, Bitmap bmp) {

    	DisplayMetrics dm = new DisplayMetrics();
    	float density = mContext.getResources().getDisplayMetrics().density;
    	Bitmap bmpFrame = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
    	Bitmap bmpPlayer  = null;
    	Canvas canvas = null;
    	// The picture is fitted into a box 5 dp smaller than the frame on each side length. For
    	// example, a 96x96 frame at density 2 gives an 86x86 box.
    	bmpPlayer = CommUtil.getscaleBitmap(bmp, (bmpFrame.getWidth() - (int)(5 * density)),
    			(bmpFrame.getHeight() - (int)(5 * density)));

    	Bitmap bmpDraw = null;
    	//创建画布并通过画布重新绘制图片
		bmpDraw = Bitmap.createBitmap(
				bmpFrame.getWidth(),
				bmpFrame.getHeight(),
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bmpDraw);
		canvas.drawBitmap(bmpFrame, 0, 0, null);
		// Halving the leftover width and height centres the scaled picture on the frame.
		canvas.drawBitmap(bmpPlayer, (bmpFrame.getWidth()-bmpPlayer.getWidth()) / 2,
				(bmpFrame.getHeight()-bmpPlayer.getHeight()) / 2,null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		// The scaled copy and the frame are recycled once drawn into bmpDraw; only bmpDraw is
		// returned.
		if(bmpPlayer != null){
			bmpPlayer.recycle();
		}

		if(bmpFrame != null){
			bmpFrame.recycle();
		}

		return bmpDraw;
    }

    /**
	 * 功能描述:根据宽度和高度等比例伸缩图片
	 * @param srcBitmap					原图
	 * @param width						宽度
	 * @param height					高度
	 * @return Bitmap
	 */
	public static Bitmap getscaleBitmap(Bitmap srcBitmap, int width, int height){
		float bitmapWidth = srcBitmap.getWidth();
		float bitmapHeight = srcBitmap.getHeight();
		float scaleWidth = 0.0f;
		float scaleHeight = 0.0f;
		// The longer side is scaled to its target and the other side follows the aspect ratio, so
		// one target is ignored; square images use height. For example, 200x100 to width 80 gives
		// scaleHeight = 100 * 80 / 200 = 40, rates of 0.4 and an 80x40 result.
		if(bitmapWidth > bitmapHeight){
			scaleWidth = width;
			scaleHeight = bitmapHeight * scaleWidth / bitmapWidth;
		}else {
			scaleHeight = height;
			scaleWidth = bitmapWidth * scaleHeight / bitmapHeight;
		}
		float widthRate = scaleWidth / bitmapWidth;
		float heightRate = scaleHeight / bitmapHeight;
		Matrix matrix = new Matrix();
		// 缩放图片动作
		matrix.postScale(widthRate, heightRate);
		Bitmap bitmapNew = Bitmap.createBitmap(srcBitmap, 0, 0,
				(int)bitmapWidth, (int)bitmapHeight, matrix, true);

		return bitmapNew;
	}

	//保留2位小数点浮点数
	public static String setFloat(float data){
		float i = data;
		// DecimalFormat rounds half-even, so 0.125f gives "0.12" and 2f gives "2.00".
		DecimalFormat df=new DecimalFormat("0.00");
		return df.format(i);
	}

	//取整
	public static String setNilInt(float data){
		float i = data;
		// Rounds half-even, so 2.5f gives "2" and 3.5f gives "4".
		DecimalFormat df=new DecimalFormat("0");
		return df.format(i);
	}

	//取百分比整数
	public static String setInt(float data){
		float i = data*100;
		DecimalFormat df;
		// The branch tests data, not the scaled i. The "00" pattern only adds padding when data
		// lies between -0.1 and 0, e.g. -0.04f gives "-04"; 0.256f gives "26".
		if(data<10 && data>=0)
		{
			df=new DecimalFormat("0");
		}
		else {
			df=new DecimalFormat("00");
		}
		return df.format(i);
	}
	
	//生成随机数字0-9
	public static String getYanZhengMa(){
		SecureRandom random = new SecureRandom();
		// The "" after the first digit turns the sum into string concatenation. This keeps all six
		// characters, leading zeros included, e.g. "042917".
		return random.nextInt(10) + ""
			   + random.nextInt(10)
			   + random.nextInt(10)
			   + random.nextInt(10)
			   + random.nextInt(10)
			   + random.nextInt(10);
	}
	
	/**
	 * 将long类型的日期转换成固定格式的日期
	 * @param strLongTime
	 * @param strType
	 * @return
	 */
	public static String getLongTime2DateTime(String strLongTime,String strType)
	{
		String strDateTime="";
		// A null or blank pattern returns "" before any parsing. strLongTime must be epoch
		// milliseconds in decimal, or Long.parseLong throws NumberFormatException to the caller.
		if(strType==null||strType.trim().length()==0)
		{
			return strDateTime;
		}
		// Locale.US fixes month and weekday names in English; the time zone is the device default.
		SimpleDateFormat strDateFormat=new SimpleDateFormat(strType,Locale.US);
		Date dtDateTime=new Date(Long.parseLong(strLongTime));
		strDateTime=strDateFormat.format(dtDateTime);
		return strDateTime;
	}
	
	public static String setFlowFloat(String data){
		String s = "";
		float i = Float.parseFloat(data);
		// The value is taken as megabytes and converted to gigabytes above 1024. So "2048" gives
		// "2.00G", while exactly "1024" stays "1024.00M".
		if(i > 1024){
			i = i / 1024;
			s = new DecimalFormat("0.00").format(i);
			s += "G";
		}else {
			s = new DecimalFormat("0.00").format(i);
			s += "M";
		}
		return s;
	}
	
	/**
	 * Same conversion as the String overload, for a value already parsed.
	 */
	public static String setFlowFloat(float data){
		String s = "";
		float i = data;
		if(i > 1024){
			i = i / 1024;
			s = new DecimalFormat("0.00").format(i);
			s += "G";
		}else {
			s = new DecimalFormat("0.00").format(i);
			s += "M";
		}
		return s;
	}
	
	//生成格式化日期
	public static String setDate(String date){
		String str = date;
		// Strings longer than seven characters are read as four, two and two leading digits. So
		// "12345678xyz" gives "1234-56-78", and shorter strings come back unchanged.
		if(str.length() > 7){
			str = date.substring(0, 4);
			str += "-";
			str += date.substring(4, 6);
			str += "-";
			str += date.substring(6, 8);
		}
		return str;
	}
	
	
}
