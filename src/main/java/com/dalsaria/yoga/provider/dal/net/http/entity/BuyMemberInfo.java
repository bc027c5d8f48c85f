/*
 * Holds the purchase-page data that BuyMemberResponse reads from its data key: two picture strings
 * and a list of ViplistBean entries. Each entry carries an id, a title, a price, two pictures and
 * four description texts. Every accessor stores or returns its field as given, with no defaults. A
 * missing JSON key therefore leaves null, and a missing viplist makes getViplist return null, not
 * an empty list.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BuyMemberInfo implements Serializable {
    private String bgpic;
    private String contactpic;
    /**
     * getViplist returns this same list, so a caller that adds or removes entries changes this
     * object.
     */
    private List<ViplistBean> viplist;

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

    public List<ViplistBean> getViplist() {
        return viplist;
    }

    public void setViplist(List<ViplistBean> viplist) {
        this.viplist = viplist;
    }

    /**
     * Declared static so Gson can create it without an enclosing BuyMemberInfo instance.
     */
    public static class ViplistBean implements Serializable {
        private String id;
        /**
         * The JSON key is vname, not title. The annotation sets the key, so the field can be
         * renamed without breaking the mapping.
         */
        @SerializedName(value = "vname")
        private String title;
        /**
         * Price is kept as text, so the caller must parse it before doing any arithmetic.
         */
        private String price;
        private String coverpic;
        private String descpic;
        /**
         * The four description fields carry the JSON names desc0 to desc3 in reverse declaration
         * order: tagDesc has desc3 and singleDesc has desc0.
         */
        @SerializedName(value = "desc3")
        private String tagDesc;
        @SerializedName(value = "desc2")
        private String totalDesc;
        @SerializedName(value = "desc1")
        private String typeDesc;
        @SerializedName(value = "desc0")
        private String singleDesc;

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
