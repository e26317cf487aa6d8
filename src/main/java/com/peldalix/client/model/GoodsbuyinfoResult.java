/*
 * A result wrapper whose obj list holds purchase records, each with an image, a real name, a
 * total, an order number and a pay time.
 */
package com.peldalix.client.model;

import java.util.List;

public class GoodsbuyinfoResult extends BaseResults {

    public List<GoodsbuyinfoObj> obj;
    public static class GoodsbuyinfoObj{
        public String img;
        public String realname;
        public Integer total;
        public String ordersn;
        public String paytime;
    }
}
