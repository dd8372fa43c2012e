package com.wj.jiashen.impl;

import android.view.MotionEvent;

/**
 * Implementations report drag, fling and scale through the listener set here.
 */
public interface GestureDetector {

	/**
	 * 设置手势监听的接口
	 * 
	 * @param listener
	 */
	public void setOnGestureListener(OnGestureListener listener);

	/**
	 * 是否处于缩放状态
	 */
	public boolean isScaling();

	/**
	 * 触屏事件处理
	 * @param event
	 */
	public boolean onTouchEvent(MotionEvent event);
}
