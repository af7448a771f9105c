/*
 * Gson target for a payment answer, read only through getters. The nested response carries the
 * partner, prepay, nonce, time, sign and sign-type strings that a WeChat pay request is built
 * from.
 */
package com.lanravan.minigame.entity;

public class PayBean {
    /**
     * Stays null when the JSON has no response object, as with a bare new PayBean().
     */
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String paySign;
        private String signType;

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getSignType() {
            return signType;
        }
    }
}
