package com.wj.jiashen.view;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	/**
	 * Length of the longest item text, used to size the wheel's width.
	 */
	int getMaximumLength();
}
