package com.wj.jiashen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.wj.jiashen.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (see README): starts the server stand-in, opens the app from its launcher
 * activity, prints the texts that the home screen shows and writes target/home-screen.png.
 * Kept out of the test run; run with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = ServerSupport.startServer();
		try {
			final MainActivity main = ServerSupport.launchMain().get();
			final ListView recommended = (ListView) main.findViewById(R.id.recommend_house_listview);
			ServerSupport.waitUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() > 0);
			View root = main.getWindow().getDecorView();
			layOut(root);
			// The image views ask for their images once laid out: give them a moment to arrive.
			final long imagesBy = System.currentTimeMillis() + 2000;
			ServerSupport.waitUntil(() -> System.currentTimeMillis() > imagesBy);
			layOut(root);
			System.out.println("Home screen texts:");
			for (String text : ServerSupport.texts(root)) {
				System.out.println("  " + text);
			}
			Bitmap bitmap = Bitmap.createBitmap(720, 1600, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/home-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	private static void layOut(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1600);
	}
}
