/*
 * Specialises BaseListResponse to GetMoneyLog items and adds three account-level text fields
 * beside them. Each GetMoneyLog entry holds content, time and status strings, which are set and
 * read independently.
 */
package com.cydebex.forum.mvp.model.entity;

public class GetMoneyLogList extends BaseListResponse<GetMoneyLogList.GetMoneyLog> {
    private String cash_account;
    /**
     * The number is stored as text, so comparing amounts needs parsing first; as strings, "10"
     * sorts before "9".
     */
    private String cash_num;
    private String cash_description;

    public String getCash_account() {
        return cash_account;
    }

    public void setCash_account(String cash_account) {
        this.cash_account = cash_account;
    }

    public String getCash_num() {
        return cash_num;
    }

    public void setCash_num(String cash_num) {
        this.cash_num = cash_num;
    }

    public String getCash_description() {
        return cash_description;
    }

    public void setCash_description(String cash_description) {
        this.cash_description = cash_description;
    }

    public static class GetMoneyLog {
        private String content;
        /**
         * Stored in whatever format the source uses; nothing here parses or checks it.
         */
        private String time;
        private String status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
