package com.selvovan.gcs.model;

/**
 * One country of the country list in assets (chineseCountryJson.txt / englishCountryJson.txt):
 * its name, its phone code and the pinyin its index letter comes from.
 */
public class CountryModel {

    private String countryName;
    private String countryCode;
    private String countryPinyin;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryPinyin() {
        return countryPinyin;
    }

    public void setCountryPinyin(String countryPinyin) {
        this.countryPinyin = countryPinyin;
    }
}
