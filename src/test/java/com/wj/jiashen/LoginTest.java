/*
 * Login and registration tests against the stub server, plus static helpers that other tests
 * import (HttpTest uses type and toastAfter). openLogin taps through the main screen's menu to
 * start LoginActivity; logIn fills the form, waits until the screen finishes and hands its result
 * to MainActivity with receiveResult, because Robolectric does not route the result by itself.
 * toastAfter is the usual way to act and read the answer: it clears old toasts, clicks, and waits
 * for a new one. The registration test follows the order of the form's checks: password length,
 * then mismatch, then code, then success.
 */
package com.wj.jiashen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wj.jiashen.activity.*;
import com.wj.jiashen.config.ConfigurationData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

public class LoginTest extends ServerSupport {

	/**
	 * Sets the text directly, without key events.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String toastAfter(View button) {
		// Cleared first so a toast from an earlier step can't be taken for this click's answer.
		ShadowToast.reset();
		button.performClick();
		ServerSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	static String pref(String key) {
		// The default "" means a missing key reads as an empty string.
		return ConfigurationData.getInstance().readSpDataString(RuntimeEnvironment.getApplication(), key, "");
	}

	/** The code in the last SMS to the phone, as the user reads it. */
	static String smsCode(StubServer server, String phone) {
		// The pattern keeps only the six digits after "是："; a message that doesn't match comes
		// back whole, and since "." doesn't cross line breaks, other lines of a multi-line message
		// would stay.
		return server.lastSms(phone).replaceAll(".*是：(\\d{6}).*", "$1");
	}

	static void countsDown(View view) {
		// Waits until the label ends with the countdown suffix, whatever number precedes it.
		ServerSupport.waitUntil(() -> ((TextView) view).getText().toString().endsWith("秒后获取"));
	}

	static LoginActivity openLogin(MainActivity main) {
		main.findViewById(R.id.btn_topBar_funcR).performClick();
		main.findViewById(R.id.goto_login_tv).performClick();
		// The menu button and then the login link must be tapped in this order; next takes the
		// activity they started.
		return ServerSupport.next(main, LoginActivity.class).get();
	}

	/** Logs in; hands the result to MainActivity as Android does. */
	static void logIn(MainActivity main, LoginActivity login, String phone, String password) {
		type(login, R.id.telephone_num_et, phone);
		type(login, R.id.login_password_et, password);
		login.findViewById(R.id.consent_land_tv).performClick();
		// The screen finishes asynchronously, once the login answer has arrived.
		ServerSupport.waitUntil(login::isFinishing);
		// Result code 1 is the only success value this helper accepts.
		assertEquals(1, shadowOf(login).getResultCode());
		// Delivered with request code 1, using the intent the login screen set as its result.
		shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), 1, shadowOf(login).getResultIntent());
	}

	@Test
	public void registrationSendsCodeCountsDownAndRegisters() {
		MainActivity main = ServerSupport.launchMain().get();
		LoginActivity login = openLogin(main);
		login.findViewById(R.id.radio0).performClick();
		String phone = "13911112222";
		type(login, R.id.registered_num_et, phone);
		TextView getCode = (TextView) login.findViewById(R.id.get_code_tv);
		assertEquals("验证码已发送", toastAfter(getCode));
		String code = smsCode(server, phone);
		countsDown(login.findViewById(R.id.get_code_tv_1));
		// Advancing the main looper's clock by 61 seconds runs the countdown to its end without
		// waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新获取", getCode.getText().toString());

		type(login, R.id.confirm_password_et, "654321");
		type(login, R.id.identifying_code_et, code);
		View submit = login.findViewById(R.id.consent_registered_tv);
		// Only the confirm field is filled, so the password-length check fails first.
		assertEquals("请输入六位有效密码！", toastAfter(submit));
		type(login, R.id.put_password_et, "654320");
		assertEquals("两次密码输入不一致！", toastAfter(submit));
		type(login, R.id.put_password_et, "654321");
		// A wrong code that surely differs from the real one: 111111 when the real code is 000000,
		// else 000000.
		type(login, R.id.identifying_code_et, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码不正确!", toastAfter(submit));
		type(login, R.id.identifying_code_et, code);
		assertEquals("注册成功", toastAfter(submit));
		// After success the same screen shows its login form, so logIn can continue on this
		// instance.
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_ll).getVisibility());
		logIn(main, login, phone, "654321");
	}

	@Test
	public void loginSavesValuesClosesWithResultOneAndMenuShowsLoggedIn() {
		MainActivity main = ServerSupport.launchMain().get();
		LoginActivity login = openLogin(main);
		type(login, R.id.telephone_num_et, "13900000000");
		type(login, R.id.login_password_et, "654321");
		// A wrong password leaves the screen open, so the same instance is reused for the real
		// login.
		assertEquals("密码错误", toastAfter(login.findViewById(R.id.consent_land_tv)));
		logIn(main, login, "13900000000", "123456");
		// The five saved values are joined into one string so that a failure shows them all at
		// once.
		assertEquals("C0001 13900000000 0 2025-01-15 10:30:00 1", pref("CUST_ID") + " " + pref("SERIAL_NUMBER") + " "
				+ pref("CUST_STATE") + " " + pref("REG_DATE") + " " + pref("CUST_TYPE"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_in_ll).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.no_login_ll).getVisibility());
	}

	@Test
	public void notLoginAnswerOpensLoginScreen() {
		ServerSupport.logIn("C9999"); // unknown to the server: answered "not login"
		MainActivity main = ServerSupport.launchMain().get();
		// Cleared so the wait below sees only the activity started by this tap.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.btn_topBar_funcR).performClick();
		// The "not login" answer arrives asynchronously, so the test waits for the start rather
		// than checking right after the click.
		ServerSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		ServerSupport.next(main, LoginActivity.class);
	}

	@Test
	public void failedRegistrationAndCodeRequestsCloseTheProgressDialog() {
		LoginActivity login = openLogin(ServerSupport.launchMain().get());
		login.findViewById(R.id.radio0).performClick();
		type(login, R.id.registered_num_et, "13911112222");
		assertEquals("验证码已发送", toastAfter(login.findViewById(R.id.get_code_tv)));
		type(login, R.id.identifying_code_et, smsCode(server, "13911112222"));
		type(login, R.id.put_password_et, "654321");
		type(login, R.id.confirm_password_et, "654321");
		failsAndClosesProgress(() -> login.findViewById(R.id.consent_registered_tv).performClick());
		// Lets the countdown from the first code request run out before the code button is tapped
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		failsAndClosesProgress(() -> login.findViewById(R.id.get_code_tv).performClick());
	}
}
