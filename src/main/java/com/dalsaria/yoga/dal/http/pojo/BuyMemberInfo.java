/*
 * Models a JSON payload of two strings and two lists that Gson deserializes. Each element of
 * viplist becomes a nested ViplistBean, and the JSON key product fills exchangeList with Exchange
 * elements. ViplistBean maps vname and the numbered keys desc0 to desc3 onto descriptive field
 * names. The getters return the stored list references directly, so a caller that modifies a
 * returned list modifies this object. Java serialization only succeeds if every element type in
 * the lists is also serializable.
 */
package com.dalsaria.yoga.dal.http.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BuyMemberInfo implements Serializable {
    private String bgpic;
    private String contactpic;
    private List<ViplistBean> viplist;
    /**
     * Gson fills this list from the key product. A JSON key named exchangeList would be ignored.
     */
    @SerializedName(value = "product")
    private List<Exchange> exchangeList;

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getContactpic() {
        return contactpic;
    }

    public void setContactpic(String contactpic) {
        this.contactpic = contactpic;
    }

    /**
     * Null when viplist is absent. An empty JSON array gives an empty list instead, so callers
     * should handle both cases.
     */
    public List<ViplistBean> getViplist() {
        return viplist;
    }

    public void setViplist(List<ViplistBean> viplist) {
        this.viplist = viplist;
    }

    public List<Exchange> getExchangeList() {
        return exchangeList;
    }

    public void setExchangeList(List<Exchange> exchangeList) {
        this.exchangeList = exchangeList;
    }

    /**
     * Declared static so Gson can create it without an enclosing BuyMemberInfo instance. Each
     * object in the viplist array becomes one of these.
     */
    public static class ViplistBean implements Serializable {
        private String id;
        private String coverpic;
        /**
         * price is stored as the text the JSON supplies; nothing here parses or validates it as a
         * number.
         */
        private String price;
        private String descpic;
        @SerializedName(value = "vname")
        private String title;
        /**
         * The numbered keys map by annotation only: desc0 goes to singleDesc, desc1 to typeDesc,
         * desc2 to totalDesc and desc3 to tagDesc. Reordering the fields leaves this mapping
         * unchanged.
         */
        @SerializedName(value = "desc0")
        private String singleDesc;
        @SerializedName(value = "desc1")
        private String typeDesc;
        @SerializedName(value = "desc2")
        private String totalDesc;
        @SerializedName(value = "desc3")
        private String tagDesc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public void setCoverpic(String coverpic) {
            this.coverpic = coverpic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDescpic() {
            return descpic;
        }

        public void setDescpic(String descpic) {
            this.descpic = descpic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSingleDesc() {
            return singleDesc;
        }

        public void setSingleDesc(String singleDesc) {
            this.singleDesc = singleDesc;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getTotalDesc() {
            return totalDesc;
        }

        public void setTotalDesc(String totalDesc) {
            this.totalDesc = totalDesc;
        }

        public String getTagDesc() {
            return tagDesc;
        }

        public void setTagDesc(String tagDesc) {
            this.tagDesc = tagDesc;
        }
    }
}
