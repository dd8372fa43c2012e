/*
 * Tests of the HTTP layer, as seen from screens and helpers. The first test starts a local
 * HttpServer whose answer is whatever string sits in a one-element array, saves its address as
 * SERVER_URL, logs in and taps the change-password button once per bad answer, expecting the
 * network-failure toast each time. The second round-trips a map with a quote and a backslash
 * through HttpXX.getJsonString and a JSON parser. The third destroys a screen while its progress
 * dialog is showing and checks that the next screen's dialog belongs to that screen.
 */
package com.wj.jiashen;

import static com.wj.jiashen.LoginTest.toastAfter;
import static com.wj.jiashen.LoginTest.type;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.wj.jiashen.activity.ChangePasswordActivity;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.net.http.HttpXX;
import com.wj.jiashen.utils.CommUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class HttpTest extends ServerSupport {

	/** An answer that is empty or doesn't parse is a failed request, not a success with nothing. */
	@Test
	public void emptyOrBrokenAnswersAreFailures() throws Exception {
		// A one-element array so the handler lambda, which can only capture an effectively final
		// variable, sees the answer the loop puts in it.
		String[] body = { "" };
		// Port 0 lets the system pick a free port on the loopback address; a backlog of 0 means
		// the system default.
		HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		broken.createContext("/", ex -> {
			byte[] b = body[0].getBytes(StandardCharsets.UTF_8);
			// For HttpServer a length of -1 means no body at all, while 0 would mean a chunked
			// body, so an empty answer really arrives empty; writing zero bytes afterwards sends
			// nothing.
			ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		broken.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The URL is built from the port the server actually bound, with a trailing slash to
			// match the "/" context.
			ConfigurationData.getInstance().saveSpDataString(context, "SERVER_URL",
					"http://127.0.0.1:" + broken.getAddress().getPort() + "/");
			ServerSupport.logIn("C0001");
			Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
			// New and confirm passwords match, so only the server's answer can decide the toast.
			type(change, R.id.old_password_et, "123456");
			type(change, R.id.put_password_et, "222222");
			type(change, R.id.confirm_password_et, "222222");
			// One empty answer and one JSON object cut off after its first key.
			for (String answer : new String[] { "", "{\"rspCode\":" }) {
				body[0] = answer;
				assertEquals("请求失败，请检查网络", toastAfter(change.findViewById(R.id.immediately_modify_tv)));
			}
		} finally {
			// In finally so the port is released even when an assertion fails; a delay of 0 stops
			// without waiting for open exchanges.
			broken.stop(0);
		}
	}

	@Test
	public void requestBodyKeepsQuotesAndBackslashes() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("communityName", "南关\"嘉苑\\3栋");
		// Parsing the built string back fails, or changes the value, if the quote or backslash was
		// not escaped.
		JsonObject sent = JsonParser.parseString(HttpXX.getJsonString(params)).getAsJsonObject();
		assertEquals("南关\"嘉苑\\3栋", sent.get("communityName").getAsString());
	}

	/** A screen that closed with its progress dialog open leaves it; the next screen shows its own. */
	@Test
	public void progressDialogOfAClosedScreenIsNotReused() {
		ActivityController<ChangePasswordActivity> first = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
		CommUtil.showProgressDialog(first.get(), "正在请求…");
		// The screen is destroyed while its dialog is still showing.
		first.pause().stop().destroy();
		Activity second = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		CommUtil.showProgressDialog(second, "正在请求…");
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		// The newest dialog must be owned by the second screen, not the destroyed one.
		assertSame(second, shown.getOwnerActivity());
		CommUtil.closeProgress();
	}
}
