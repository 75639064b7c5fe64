/*
 * Describes a red packet and the grabs made from it, as parsed from JSON. The outer object carries
 * the count, amount, sender, state and description fields, and each ListBean in list holds one
 * grab. Fields without @SerializedName take their JSON key from the field name under Gson's
 * default naming. isGroup reads the king field, and getAmountStr is the only value worked out
 * rather than stored.
 */
package com.pelvario.diaodiao.model.message;

import com.google.gson.annotations.SerializedName;
import com.pelvario.diaodiao.utils.FormatUtils;

import java.util.List;

public class RedPacketEntity {


    private int total;

    private List<ListBean> list;
    @SerializedName("redpacket_amount")
    private int redpacketAmount;
    private int endData;
    private int redState;
    @SerializedName("send_name")
    private String sendName;
    @SerializedName("send_user_id")
    private String sendUserId;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    /**
     * No value of king is read here except the comparison with 2 in isGroup.
     */
    private int king;

    public int getKing() {
        return king;
    }

    public void setKing(int king) {
        this.king = king;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public int getRedState() {
        return redState;
    }

    public void setRedState(int redState) {
        this.redState = redState;
    }

    public int getEndData() {
        return endData;
    }

    public void setEndData(int endData) {
        this.endData = endData;
    }

    public int getRedpacketAmount() {
        return redpacketAmount;
    }

    public void setRedpacketAmount(int redpacketAmount) {
        this.redpacketAmount = redpacketAmount;
    }

    private String describes;

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * True only when king equals 2. Any other value gives false, including the default 0 when the
     * key is missing.
     */
    public boolean isGroup(){
        return getKing()==2;
    }

    /**
     * One grab entry from list. user_id is read as an int here, unlike the String sendUserId on
     * the outer class, so the JSON value must be numeric.
     */
    public static class ListBean {

        @SerializedName("grab_time")
        private String grabTime;
        private String headImgUrl;
        private String nickname;
        @SerializedName("user_id")
        private int userId;
        private int amount;
        /**
         * Under Gson's default naming the JSON key must be spelled KingLuck with a capital K,
         * exactly like the field.
         */
        private boolean KingLuck;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public boolean isKingLuck() {
            return KingLuck;
        }

        public void setKingLuck(boolean kingLuck) {
            KingLuck = kingLuck;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getGrabTime() {
            return grabTime;
        }

        public void setGrabTime(String grabTime) {
            this.grabTime = grabTime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Divides the integer amount by 100 as a float, so 150 becomes 1.5. The string "1.5" goes
         * to FormatUtils.formatPrice, and 元 is appended to its result.
         */
        public String getAmountStr() {
            return FormatUtils.formatPrice(String.valueOf(amount / 100f))+"元";
        }
    }
}
