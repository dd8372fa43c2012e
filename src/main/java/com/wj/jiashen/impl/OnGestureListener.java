package com.wj.jiashen.impl;

/**
 * 自定义手势监听的接口
 */
public interface OnGestureListener {

	/**
	 * 手势的拖动事件
	 * 
	 * @param deltaX
	 * @param deltaY
	 */
	public void onDrag(float deltaX, float deltaY);

	/**
	 * 惯性滑动事件手势
	 * 
	 * @param startX
	 * @param startY
	 * @param velocityX
	 * @param velocityY
	 */
	public void onFling(float startX, float startY, float velocityX,
			float velocityY);

	/**
	 * 手势的缩放事件
	 * 
	 * @param scaleFactor
	 * @param centerX
	 * @param centerY
	 */
	public void onScale(float scaleFactor, float centerX, float centerY);
}
