/*
 * Holds the reply carrying a user's profile in obj: name, pic, sex, birthday, mobile, qq, idcard,
 * address, email, an int emailFlag and tcName. The static holder shares one object rather than a
 * copy. Edits made through getInstance().getObj() are therefore seen by every later reader, and a
 * new setSingle replaces the shared object for all of them at once.
 */
package com.peldalix.client.model;

/**
 * The signed-in user's profile. The last one loaded is kept in a static holder (setSingle /
 * getInstance).
 *
 * obj : {"name":"","pic":"","sex":0,"birthday":"","mobile":"","qq":"","idcard":"","address":"","email":"","emailFlag":0,"tcName":""}
 */
public class MyUserInfoResults extends BaseResults {

    private ObjBean obj;

    /**
     * Starts null and stays null until setSingle is first called; nothing in this class loads or
     * clears it.
     */
    private static MyUserInfoResults single;

    /**
     * Returns whatever setSingle last stored, or null before any call. Callers reading early must
     * check for null.
     */
    public static MyUserInfoResults getInstance() {
        return single;
    }

    /**
     * Overwrites any previous value with no check. Passing null clears the shared profile for
     * every later getInstance call.
     */
    public static void setSingle(MyUserInfoResults results) {
        single = results;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * name :
     * pic :
     * sex : 0
     * birthday :
     * mobile :
     * qq :
     * idcard :
     * address :
     * email :
     * emailFlag : 0
     * tcName :
     */
    public static class ObjBean {

        private String name;
        private String pic;
        /**
         * sex and emailFlag are ints that default to 0 when the reply omits them, so absence and
         * an explicit 0 look alike.
         */
        private int sex;
        private String birthday;
        private String mobile;
        private String qq;
        private String idcard;
        private String address;
        private String email;
        private int emailFlag;
        /**
         * Public with no getter or setter, unlike the other fields, so code reads and writes it
         * directly.
         */
        public String tcName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getEmailFlag() {
            return emailFlag;
        }

        public void setEmailFlag(int emailFlag) {
            this.emailFlag = emailFlag;
        }
    }
}
