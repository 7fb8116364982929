/*
 * Models a user profile reply: xUtils builds it through JsonResponseParser, and getData returns a
 * User. User holds profile strings, integer flags and ids, a token, and two Auth records, read
 * through auth_personl_rel and auth_company_rel, each with identity numbers, document fields and
 * company details. Both nested classes implement Serializable, and SupplyDemandResponse embeds
 * User as well, so changes here reach both replies. All members are plain get and set with no
 * checks.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class UserResponse extends BaseResponse {

    /**
     * Null until the parser or setData fills it; code chaining getData().getToken() must handle an
     * absent user.
     */
    User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Nests User's text, which in turn nests both Auth texts, then appends BaseResponse's
        // toString.
        return "UserResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * Because it holds two Auth fields, Auth must stay Serializable or writing a User throws
     * NotSerializableException whenever either Auth is non-null; with no declared
     * serialVersionUID, any field change alters the computed one.
     */
    public static class User implements Serializable {

        /**
         * id, gender, auth_personl and auth_company are primitives that read 0 when unset, so a 0
         * is indistinguishable from an absent value.
         */
        int id;
        String avatar;
        String name;
        String email;
        /**
         * phone and mobile are separate fields with no link; setting one leaves the other
         * unchanged.
         */
        String phone;
        String mobile;
        /**
         * gender is stored only as an int; nothing here maps its values to meanings.
         */
        int gender;
        /**
         * birth stays a raw string; no date parsing happens here.
         */
        String birth;
        String company;
        String industry;
        String job;
        String department;
        /**
         * province, city, region and address are independent strings; nothing checks that they
         * agree.
         */
        String province;
        String city;
        String region;
        String address;
        /**
         * These ints sit beside the auth_personl_rel and auth_company_rel records, yet no code
         * here ties an int's value to whether the matching record is present.
         */
        int auth_personl;
        int auth_company;
        /**
         * token is stored and returned as given, and toString prints it in full along with every
         * other field.
         */
        String token;
        /**
         * vip_expired and integral are strings, so comparing or summing them needs the caller to
         * parse them.
         */
        String vip_expired;
        String integral;
        /**
         * Both references use the same Auth class, so each record has every Auth field available
         * whichever side it fills; unset ones are null, or 0 for the ints.
         */
        Auth auth_personl_rel;
        Auth auth_company_rel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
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

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAuth_personl() {
            return auth_personl;
        }

        public void setAuth_personl(int auth_personl) {
            this.auth_personl = auth_personl;
        }

        public int getAuth_company() {
            return auth_company;
        }

        public void setAuth_company(int auth_company) {
            this.auth_company = auth_company;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getVip_expired() {
            return vip_expired;
        }

        public void setVip_expired(String vip_expired) {
            this.vip_expired = vip_expired;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * Returns the stored reference, so edits on it change this User directly.
         */
        public Auth getAuth_personl_rel() {
            return auth_personl_rel;
        }

        public void setAuth_personl_rel(Auth auth_personl_rel) {
            this.auth_personl_rel = auth_personl_rel;
        }

        public Auth getAuth_company_rel() {
            return auth_company_rel;
        }

        public void setAuth_company_rel(Auth auth_company_rel) {
            this.auth_company_rel = auth_company_rel;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order; for a User with only id 3 set the text
            // begins User{id=3, avatar='null', and ends with auth_personl_rel=null unquoted,
            // because the Auth fields are concatenated without quote marks.
            return "User{" +
                    "id=" + id +
                    ", avatar='" + avatar + '\'' +
                    ", name='" + name + '\'' +
                    ", email='" + email + '\'' +
                    ", phone='" + phone + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", gender=" + gender +
                    ", birth='" + birth + '\'' +
                    ", company='" + company + '\'' +
                    ", industry='" + industry + '\'' +
                    ", job='" + job + '\'' +
                    ", department='" + department + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", region='" + region + '\'' +
                    ", address='" + address + '\'' +
                    ", auth_personl=" + auth_personl +
                    ", auth_company=" + auth_company +
                    ", token='" + token + '\'' +
                    ", vip_expired='" + vip_expired + '\'' +
                    ", integral='" + integral + '\'' +
                    ", auth_personl_rel=" + auth_personl_rel +
                    ", auth_company_rel=" + auth_company_rel +
                    '}';
        }
    }

    /**
     * Shared by both auth fields of User, and implements Serializable so a User holding it can be
     * serialized; adding a field changes its computed serialVersionUID.
     */
    public static class Auth implements Serializable {

        /**
         * id and three_or_one are ints defaulting to 0; every other field is a string defaulting
         * to null.
         */
        int id;
        String real_name;
        /**
         * Kept as a String, so leading zeros or letters survive exactly as given.
         */
        String credential_number;
        /**
         * These and the document fields below are plain strings; nothing here fetches or checks
         * what they hold.
         */
        String photo_first;
        String photo_second;
        String company_full_name;
        String agent;
        String agent_auth_letter;
        String business_license;
        String tax_registration;
        String organization_code;
        String agent_contact;
        /**
         * three_in_one is a String while three_or_one is an int; nothing here keeps the two
         * consistent.
         */
        String three_in_one;
        int three_or_one;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCredential_number() {
            return credential_number;
        }

        public void setCredential_number(String credential_number) {
            this.credential_number = credential_number;
        }

        public String getPhoto_first() {
            return photo_first;
        }

        public void setPhoto_first(String photo_first) {
            this.photo_first = photo_first;
        }

        public String getPhoto_second() {
            return photo_second;
        }

        public void setPhoto_second(String photo_second) {
            this.photo_second = photo_second;
        }

        public String getCompany_full_name() {
            return company_full_name;
        }

        public void setCompany_full_name(String company_full_name) {
            this.company_full_name = company_full_name;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getAgent_auth_letter() {
            return agent_auth_letter;
        }

        public void setAgent_auth_letter(String agent_auth_letter) {
            this.agent_auth_letter = agent_auth_letter;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }

        public String getTax_registration() {
            return tax_registration;
        }

        public void setTax_registration(String tax_registration) {
            this.tax_registration = tax_registration;
        }

        public String getOrganization_code() {
            return organization_code;
        }

        public void setOrganization_code(String organization_code) {
            this.organization_code = organization_code;
        }

        public String getAgent_contact() {
            return agent_contact;
        }

        public void setAgent_contact(String agent_contact) {
            this.agent_contact = agent_contact;
        }

        public String getThree_in_one() {
            return three_in_one;
        }

        public void setThree_in_one(String three_in_one) {
            this.three_in_one = three_in_one;
        }

        public int getThree_or_one() {
            return three_or_one;
        }

        public void setThree_or_one(int three_or_one) {
            this.three_or_one = three_or_one;
        }

        @Override
        public String toString() {
            // Prints all fourteen fields in declaration order; with only real_name "r" set it
            // gives Auth{id=0, real_name='r', credential_number='null' and so on.
            return "Auth{" +
                    "id=" + id +
                    ", real_name='" + real_name + '\'' +
                    ", credential_number='" + credential_number + '\'' +
                    ", photo_first='" + photo_first + '\'' +
                    ", photo_second='" + photo_second + '\'' +
                    ", company_full_name='" + company_full_name + '\'' +
                    ", agent='" + agent + '\'' +
                    ", agent_auth_letter='" + agent_auth_letter + '\'' +
                    ", business_license='" + business_license + '\'' +
                    ", tax_registration='" + tax_registration + '\'' +
                    ", organization_code='" + organization_code + '\'' +
                    ", agent_contact='" + agent_contact + '\'' +
                    ", three_in_one='" + three_in_one + '\'' +
                    ", three_or_one=" + three_or_one +
                    '}';
        }
    }
}
