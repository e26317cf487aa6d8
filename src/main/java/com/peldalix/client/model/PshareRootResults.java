/*
 * Holds a response whose data is a list of Article entries; each Article keeps ids, content,
 * image, counts, a time and author details in public fields.
 */
package com.peldalix.client.model;

import java.util.List;

public class PshareRootResults extends BaseResults {
	public List<Article> data;

	public class Article {
		public int article_id;
		public String article_content;
		public String article_img;
		public int comment_num;
		public String comment_time;
		public int see_num;
		public int user_id;
		public String user_img;
		public String user_name;
	}
}
