/*
 * Holds one organization application, filled from the info request and updated by the activity
 * with uploaded image ids. The form fields and submitApply's parameters map onto these properties.
 * Because it is Serializable, default Java serialization can carry it, keyed by these field names.
 */
package com.lorromex.aijiyuan._activity._auth._organization;

import java.io.Serializable;

public class OrganizationInfo implements Serializable {

    private String address;
    /**
     * Holds the id returned by uploading the license image, not a file path. submitForm requires
     * it to be non-empty.
     */
    private String businessLicense;
    private String city;
    private String contact;
    private String eMail;
    private String groupCode;
    private String groupName;
    /**
     * Holds the uploaded ID card image id, which is set in onImagesPicked for slot 3.
     */
    private String idcardImg;
    private String idcardNo;
    /**
     * The activity treats 1 as an application that has already been made and locks the form. Every
     * other value, including the default 0, leaves the form editable.
     */
    private int isGroup;
    private String legalPerson;
    private String personId;
    private String phone;
    /**
     * Holds the uploaded logo id. It is replaced on each upload, and submitForm sends it with the
     * application.
     */
    private String subLogo;
    private String subName;
    private String subSummary;

    public String getAddress() {
        return address;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getCity() {
        return city;
    }

    public String getContact() {
        return contact;
    }

    public String getEMail() {
        return eMail;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIdcardImg() {
        return idcardImg;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPhone() {
        return phone;
    }

    public String getSubLogo() {
        return subLogo;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubSummary() {
        return subSummary;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIdcardImg(String idcardImg) {
        this.idcardImg = idcardImg;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSubLogo(String subLogo) {
        this.subLogo = subLogo;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubSummary(String subSummary) {
        this.subSummary = subSummary;
    }
}
