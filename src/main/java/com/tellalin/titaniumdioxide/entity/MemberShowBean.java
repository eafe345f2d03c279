/*
 * Holds a response with a text code, a message, a timestamp and a DataBean of eight membership
 * flags, each read and written through its own accessor. Unlike ConfigSystem, neither class
 * implements Serializable, so instances cannot go through Java object serialization as they stand.
 */
package com.tellalin.titaniumdioxide.entity;

public class MemberShowBean {

    private String code;
    private String message;
    /**
     * Null until setData runs, so getData() can return null and callers must check it before
     * reading any flag.
     */
    private DataBean data;
    /**
     * Stored and returned unchanged; no unit is fixed here.
     */
    private long timestamp;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested class, so it can be built without an outer MemberShowBean. All eight booleans
     * start false, and because they are primitives a flag never set cannot be told apart from one
     * set to false.
     */
    public static class DataBean {
        private boolean priceMember;
        private boolean cardMember;
        private boolean supdemMember;
        private boolean supplyMember;
        /**
         * The equipment flags mirror supply, supdem and purchase as separate fields. Nothing here
         * links a flag to its equipment counterpart, so each one is set on its own.
         */
        private boolean equipmentSupplyMember;
        private boolean equipmentSupdemMember;
        private boolean purchaseMember;
        private boolean equipmentPurchaseMember;

        public boolean isPriceMember() {
            return priceMember;
        }

        public void setPriceMember(boolean priceMember) {
            this.priceMember = priceMember;
        }

        public boolean isCardMember() {
            return cardMember;
        }

        public void setCardMember(boolean cardMember) {
            this.cardMember = cardMember;
        }

        public boolean isSupdemMember() {
            return supdemMember;
        }

        public void setSupdemMember(boolean supdemMember) {
            this.supdemMember = supdemMember;
        }

        public boolean isSupplyMember() {
            return supplyMember;
        }

        public void setSupplyMember(boolean supplyMember) {
            this.supplyMember = supplyMember;
        }

        public boolean isEquipmentSupplyMember() {
            return equipmentSupplyMember;
        }

        public void setEquipmentSupplyMember(boolean equipmentSupplyMember) {
            this.equipmentSupplyMember = equipmentSupplyMember;
        }

        public boolean isEquipmentSupdemMember() {
            return equipmentSupdemMember;
        }

        public void setEquipmentSupdemMember(boolean equipmentSupdemMember) {
            this.equipmentSupdemMember = equipmentSupdemMember;
        }

        public boolean isPurchaseMember() {
            return purchaseMember;
        }

        public void setPurchaseMember(boolean purchaseMember) {
            this.purchaseMember = purchaseMember;
        }

        public boolean isEquipmentPurchaseMember() {
            return equipmentPurchaseMember;
        }

        public void setEquipmentPurchaseMember(boolean equipmentPurchaseMember) {
            this.equipmentPurchaseMember = equipmentPurchaseMember;
        }
    }
}
