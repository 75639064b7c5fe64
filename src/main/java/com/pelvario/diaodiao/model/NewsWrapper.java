/*
 * Adapts a response whose payload is a plain string list, read from result.result, to Model. The
 * state is 0 when code is "10000" and 1 otherwise.
 */
package com.pelvario.diaodiao.model;

import com.pelvario.diaodiao.lib.model.Model;

import java.util.List;
import java.util.Objects;

public class NewsWrapper extends Model<List<String>> {
    public String code;
    public String msg;
    public NewsCateInner result;

    @Override
    public List<String> getContent() {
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

    public static class NewsCateInner {

        public List<String> result;
    }
}
