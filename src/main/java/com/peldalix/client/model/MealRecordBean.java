/*
 * Pairs two public lists, each created empty so they are not null until reassigned.
 */
package com.peldalix.client.model;

import java.util.ArrayList;
import java.util.List;

public class MealRecordBean{
    public List<DinnerFilesResults.DataBean.CalendarBean> data = new ArrayList<>();
    public List<String> riqi = new ArrayList<>();
}
