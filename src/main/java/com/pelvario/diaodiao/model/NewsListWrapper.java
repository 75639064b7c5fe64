/*
 * Adapts a news list response to Model. The list is read from result.result.list through
 * NewsListInner.getResult. The state is 0 only when code equals "10000", and the message is msg.
 */
package com.pelvario.diaodiao.model;

import com.pelvario.diaodiao.lib.model.Model;

import java.util.List;
import java.util.Objects;

public class NewsListWrapper extends Model<List<NewsEntity>> {
    public String code;
    public String msg;
    public NewsListInner result;

    @Override
    public List<NewsEntity> getContent() {
        // A missing result at either level throws NullPointerException.
        return result.getResult();
    }

    @Override
    public int getState() {
        return Objects.equals(code, "10000") ? 0 : 1;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public static class NewsListInner {
        public NewsListInner2 result;

        public List<NewsEntity> getResult() {
            return result.list;
        }

        public static class NewsListInner2 {
            public List<NewsEntity> list;
        }
    }
}
