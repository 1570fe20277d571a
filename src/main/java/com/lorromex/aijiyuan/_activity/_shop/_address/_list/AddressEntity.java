/*
 * Holds one shipping address as returned by the address list call and shown by the adapter. Its
 * getters and setters do no checks, so any string field may be null. Implementing Serializable
 * lets an instance be put into an Intent or Bundle.
 */
package com.lorromex.aijiyuan._activity._shop._address._list;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    private String addressId;
    private String personName;
    private String personTel;
    private String address;
    private String zipCode;
    /**
     * As an int this reads 0 when never set. Both screens send 1 for it when saving or updating an
     * address.
     */
    private int defaultType;

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public int getDefaultType() {
        return defaultType;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonTel() {
        return personTel;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setDefaultType(int defaultType) {
        this.defaultType = defaultType;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonTel(String personTel) {
        this.personTel = personTel;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
