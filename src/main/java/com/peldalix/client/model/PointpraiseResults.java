/*
 * Holds a response whose data carries a point count and audience, both as text.
 */
package com.peldalix.client.model;

/**
 * 点赞数
 */

public class PointpraiseResults extends BaseResults {
	public PointpraiseBean data;

	public class PointpraiseBean {
		public String point_count;
		public String audience;
	}
}
