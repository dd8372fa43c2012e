package com.wj.jiashen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wj.jiashen.config.ConfigurationData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the tests and the start: starts the server stand-in on a free loopback port, points
 * the app's setting at it, and runs the main looper while the app waits for its answers. The
 * tests extend it to get a fresh server for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerSupport {

	protected StubServer server;

	@Before
	public void startServerForTest() {
		server = startServer();
	}

	@After
	public void stopServerForTest() {
		server.stop();
	}

	/** Starts a fresh server and saves its address in the app's setting. */
	public static StubServer startServer() {
		StubServer server = StubServer.start(0);
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationData.getInstance().saveSpDataString(context, "SERVER_URL", server.getBaseUrl());
		return server;
	}

	/** Saves the login values as LoginActivity does after a successful login. */
	public static void logIn(String custId) {
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationData.getInstance().saveSpDataString(context, "CUST_ID", custId);
		ConfigurationData.getInstance().saveSpDataString(context, "CUST_STATE", "0");
	}

	/** With the server stopped, the action's request fails: the failure is told and the progress dialog closes. */
	protected void failsAndClosesProgress(Runnable action) {
		server.stop();
		ShadowToast.reset();
		action.run();
		waitUntil(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** Starts the activity that the launcher starts, from the launcher itself. */
	public static ActivityController<com.wj.jiashen.activity.MainActivity> launchMain() {
		Activity launcher = Robolectric.buildActivity(com.wj.jiashen.activity.LauncherActivity.class).setup().get();
		Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
		return Robolectric.buildActivity(com.wj.jiashen.activity.MainActivity.class, next).setup();
	}

	/** Starts the activity that the given one started last, as Android would. */
	public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		assertTrue("expected " + type.getSimpleName() + " but was " + next,
				next != null && next.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, next).setup();
	}

	/** The texts of the shown TextViews under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
