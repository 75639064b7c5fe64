/*
 * Adapts a StarEntity response to Model, reading content from result.result. The state is 0 only
 * when code equals "10000", and the message is msg.
 */
package com.pelvario.diaodiao.model;

import com.pelvario.diaodiao.lib.model.Model;

import java.util.Objects;

public class StarWrapper extends Model<StarEntity> {
    public String code;
    public String msg;
    public StarResultInner result;

    @Override
    public StarEntity getContent() {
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

    public static class StarResultInner {
        public StarEntity result;
    }
}
