/*
 * Adapts a response to Model, with FestivalEntity content read from result.result. The state is 0
 * when code equals "10000" and 1 otherwise, and the message is msg.
 */
package com.pelvario.diaodiao.model;

import com.pelvario.diaodiao.lib.model.Model;

import java.util.Objects;

public class FestivalWrapper extends Model<FestivalEntity> {

    public String msg;
    public String code;
    public FestivalInner result;

    @Override
    public FestivalEntity getContent() {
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

    public static class FestivalInner {
        public FestivalEntity result;
    }
}
