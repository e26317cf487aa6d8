/*
 * Pairs a ProduceorderGiftParameter with title, image, color, size and an int position, all in
 * public fields.
 */
package com.peldalix.client.model;

import com.peldalix.client.model.parameter.ProduceorderGiftParameter;

import java.io.Serializable;

/**
 * 礼品包装类实体
 */

public class ProduceorderGiftWrapParameter implements Serializable {
	public ProduceorderGiftParameter parameter;
	public String title;
	public String image;
	public String colorstr;
	public String sizestr;
	public int positon;

	@Override
	public String toString() {
		// The text covers parameter through sizestr; positon does not appear in it.
		return "ProduceorderGiftWrapParameter{" +
				"parameter=" + parameter +
				", title='" + title + '\'' +
				", image='" + image + '\'' +
				", colorstr='" + colorstr + '\'' +
				", sizestr='" + sizestr + '\'' +
				'}';
	}
}
