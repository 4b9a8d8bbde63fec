/*
 * Extends the list response with items of type Gift and adds summary values about received gifts
 * and cashing. Every value is stored as a string with no parsing. The four totals default to "0",
 * and the two remaining strings default to null.
 */
package com.cydebex.forum.mvp.model.entity;

public class GiftList extends BaseListResponse<GiftList.Gift>{

    /**
     * These four start as "0" rather than null, so their getters return "0" until a setter runs.
     * Because the values are text, any arithmetic on them must parse them first.
     */
    private String gift_receive_total_num = "0";
    private String gift_receive_total_money = "0";
    private String gift_no_cash_total_money = "0";
    private String gift_cash_min_money = "0";
    /**
     * Unlike the totals above, these two have no initial value and return null until set.
     */
    private String statistics_describe;
    /**
     * Kept as a string, not a boolean; no accepted values are checked here.
     */
    private String is_allow_cash;

    public String getStatistics_describe() {
        return statistics_describe;
    }

    public void setStatistics_describe(String statistics_describe) {
        this.statistics_describe = statistics_describe;
    }

    public String getIs_allow_cash() {
        return is_allow_cash;
    }

    public void setIs_allow_cash(String is_allow_cash) {
        this.is_allow_cash = is_allow_cash;
    }

    public String getGift_receive_total_num() {
        return gift_receive_total_num;
    }

    public void setGift_receive_total_num(String gift_receive_total_num) {
        this.gift_receive_total_num = gift_receive_total_num;
    }

    public String getGift_no_cash_total_money() {
        return gift_no_cash_total_money;
    }

    public void setGift_no_cash_total_money(String gift_no_cash_total_money) {
        this.gift_no_cash_total_money = gift_no_cash_total_money;
    }

    public String getGift_cash_min_money() {
        return gift_cash_min_money;
    }

    public void setGift_cash_min_money(String gift_cash_min_money) {
        this.gift_cash_min_money = gift_cash_min_money;
    }

    public String getGift_receive_total_money() {
        return gift_receive_total_money;
    }

    public void setGift_receive_total_money(String gift_receive_total_money) {
        this.gift_receive_total_money = gift_receive_total_money;
    }

    /**
     * Static nested, so instances need no enclosing GiftList; every field, including gift_num and
     * time, is stored as an unchecked string.
     */
    public static class Gift {

        private String id;
        private String gift_num;
        private String behavior_gift;
        private String behavior_who;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGift_num() {
            return gift_num;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public String getBehavior_gift() {
            return behavior_gift;
        }

        public void setBehavior_gift(String behavior_gift) {
            this.behavior_gift = behavior_gift;
        }

        public String getBehavior_who() {
            return behavior_who;
        }

        public void setBehavior_who(String behavior_who) {
            this.behavior_who = behavior_who;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
