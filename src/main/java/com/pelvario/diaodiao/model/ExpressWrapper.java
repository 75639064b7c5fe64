/*
 * Adapts a delivery-tracking response to the shared Model contract. The payload sits two levels
 * down, under result.result. The state is 0 only when code equals "10000" and 1 otherwise, and the
 * message is msg as given. ExpressInner holds the tracking fields, the step list and a numeric
 * delivery status that getStatus turns into display text.
 */
package com.pelvario.diaodiao.model;

import com.pelvario.diaodiao.lib.model.Model;

import java.util.List;
import java.util.Objects;

public class ExpressWrapper extends Model<ExpressWrapper.ExpressInner> {
    public String msg;
    public String code;
    public ExpressInnerWrapper result;

    @Override
    public ExpressInner getContent() {
        // A missing outer result throws NullPointerException here.
        return result.result;
    }

    @Override
    public int getState() {
        return Objects.equals(code, "10000") ? 0 : 1;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public static class ExpressInnerWrapper {
        public ExpressInner result;
    }

    public static class ExpressInner {
        public String type;
        public String typename;
        public String logo;
        public int deliverystatus;
        public List<ExpressEntity> list;
        public String number;
        public int issign;

        public String getStatus() {
            // Values 1 to 4 each map to a label. Any other value, including the default 0, falls
            // through to the empty string below.
            switch (deliverystatus) {
                case 1:
                    return "在途中";

                case 2:
                    return "派件中";

                case 3:
                    return "已签收";

                case 4:
                    return "派送失败";
            }
            return "";
        }

    }
}
