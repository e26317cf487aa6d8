package com.peldalix.client.model.parameter;

import com.peldalix.client.model.MasureListResults;
import com.peldalix.client.model.MeasureResults;

/***
 * 体型 用户体检个人健康获取当前的值校验
 */
public enum MeasureAddSingletonParameter {
    /**
     * This override only calls super, so INSTANCE behaves exactly like the enum's own method.
     */
    INSTANCE {
        @Override
        public MeasureAddParameter createinstane() {
            return super.createinstane();
        }
    };

    /**
     * Returns a fresh object on every call; only the enum constant is single.
     */
    public MeasureAddParameter createinstane() {
        return new MeasureAddParameter();
    }


    private class MeasureAddParameter {

        public MeasureResults.DataBean measureresultsbean;
        public MasureListResults.DataBean masurelistresultsbean;
    }
}
