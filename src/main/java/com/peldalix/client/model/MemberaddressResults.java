/*
 * Holds a list of delivery addresses, each an ObjBean that can both be stored through LitePal and
 * be written to and rebuilt from a Parcel. The Parcel constructor and writeToParcel must agree
 * field by field and in order. Adding, removing or reordering a field in one without the other
 * shifts every later value on the receiving side. CREATOR ties the two together, since Android
 * uses it to call the Parcel constructor.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * obj : [{"addressId":"","consignee":"","mobile":"","province":"","city":"","district":"","provinceId":0,"cityId":0,"districtId":0,"address":""}]
 */
public class MemberaddressResults extends BaseResults {

    /**
     * Null when the reply has no obj key; an empty list holds no addresses.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * A delivery address. Kept in SQLite through LitePal and handed to the address form as a
     * Parcelable.
     *
     * addressId :
     * consignee :
     * mobile :
     * province :
     * city :
     * district :
     * provinceId : 0
     * cityId : 0
     * districtId : 0
     * address :
     */
    public static class ObjBean extends LitePalSupport implements Parcelable {

        private String addressId;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String district;
        /**
         * The three ids are ints kept beside the matching name Strings. A missing id reads as 0,
         * so a name and its id can disagree if only one of them arrives.
         */
        private int provinceId;
        private int cityId;
        private int districtId;
        private String address;

        /**
         * The only other constructor needs a Parcel. This empty one is what lets an ObjBean be
         * created and then filled through setters.
         */
        public ObjBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: six Strings, three ints, then address
         * last. A Parcel carries no field names, so any mismatch in count or type yields wrong
         * values or a failed read, never a compile-time error.
         */
        protected ObjBean(Parcel in) {
            addressId = in.readString();
            consignee = in.readString();
            mobile = in.readString();
            province = in.readString();
            city = in.readString();
            district = in.readString();
            provinceId = in.readInt();
            cityId = in.readInt();
            districtId = in.readInt();
            address = in.readString();
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them, so a new field must go
         * at the same position in both. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addressId);
            dest.writeString(consignee);
            dest.writeString(mobile);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeInt(provinceId);
            dest.writeInt(cityId);
            dest.writeInt(districtId);
            dest.writeString(address);
        }

        @Override
        public int describeContents() {
            // 0 means the written data holds no file descriptors, which holds here since only
            // Strings and ints are written.
            return 0;
        }

        /**
         * Android looks up this public static field by name to rebuild ObjBean objects and arrays
         * from a Parcel. Renaming or removing it makes unparceling fail.
         */
        public static final Creator<ObjBean> CREATOR = new Creator<ObjBean>() {
            @Override
            public ObjBean createFromParcel(Parcel in) {
                return new ObjBean(in);
            }

            @Override
            public ObjBean[] newArray(int size) {
                return new ObjBean[size];
            }
        };

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getDistrictId() {
            return districtId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
