/*
 * Runs a countdown between two text views. While it ticks, the first view shows the seconds left
 * and the second is hidden; at the end, the second view reappears with a retry label. The caller
 * starts it with the inherited start().
 */
package com.wj.jiashen.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
	
	private TextView startView,endView;

	public TimeCount(long millisInFuture, long countDownInterval,TextView startview, TextView endview) { 
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		startView = startview;
		endView = endview;
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		startView.setVisibility(View.GONE);
		endView.setVisibility(View.VISIBLE);
		endView.setText("重新获取");
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		startView.setVisibility(View.VISIBLE);
		endView.setVisibility(View.GONE);
		// Integer division truncates, so 59,900 ms shows as 59.
		startView.setText(millisUntilFinished / 1000 + "秒后获取");
	}
}
