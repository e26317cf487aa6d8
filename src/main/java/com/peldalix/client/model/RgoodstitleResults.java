package com.peldalix.client.model;

import java.util.List;

/**
 * 产品的标题，服务承诺，产品说明
 */

public class RgoodstitleResults extends BaseResults {
	//[产品介绍，服务说明]
	public List<String> obj;
}
