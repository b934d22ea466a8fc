/*
 * Holds picture strings in nine size and blur variants, filled from JSON by Gson through the
 * @Expose fields. Through AbstractDataModel it also carries cache expiry, last-modified and key
 * values and is serializable. Its equals, hashCode and toString work by reflection over every
 * instance field, inherited ones included, so the cache state takes part in comparison as well.
 */
package fr.tf1.wat.datamodel;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Picture model
 * 
 * 
 */
public class Pictures extends AbstractDataModel {

    /**
     * Fixes the Java serialization version of this class; changing it makes instances serialized
     * before the change fail to read back.
     */
    private static final long serialVersionUID = -714050707881207660L;

    @Expose
    private String large;
    @Expose
    private String largeWoBlur;
    @Expose
    private String largeAllBlur;
    /**
     * Spelled with a capital L, so under Gson's default naming the JSON key must use that exact
     * case.
     */
    @Expose
    private String LargeAllBlurx2;
    @Expose
    private String largeWoBlurx2;
    @Expose
    private String largex2;
    @Expose
    private String normal;
    @Expose
    private String normalx2;
    @Expose
    private String mobile;

    /**
     * Constructor
     */
    public Pictures() {
    }

    /**
     * Constructor
     * 
     * @param large
     * @param large2
     * @param normal
     * @param normal2
     */
    public Pictures(String large, String large2, String normal, String normal2) {
        // Sets only the large, largex2, normal and normalx2 variants; the blur variants and mobile
        // stay null until their setters run.
        this.large = large;
        this.largex2 = large2;
        this.normal = normal;
        this.normalx2 = normal2;
    }

    /**
     * The accessor says NoBlur while the field is largeWoBlur; Gson reads fields, not accessors,
     * so the JSON key follows the field name.
     */
    public String getLargeNoBlur() {
        return largeWoBlur;
    }

    public void setLargeNoBlur(String largeNoBlur) {
        this.largeWoBlur = largeNoBlur;
    }

    public String getLargeNoBlurx2() {
        return largeWoBlurx2;
    }

    public void setLargeWoBlurx2(String largeNoBlurx2) {
        this.largeWoBlurx2 = largeNoBlurx2;
    }

    public String getLargeAllBlur() {
        return largeAllBlur;
    }

    public void setLargeAllBlur(String largeAllBlur) {
        this.largeAllBlur = largeAllBlur;
    }

    public String getLargeAllBlurx2() {
        return LargeAllBlurx2;
    }

    public void setLargeAllBlurx2(String largeAllBlurx2) {
        LargeAllBlurx2 = largeAllBlurx2;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * @return the large picture
     */
    public String getLarge() {
        return large;
    }

    /**
     * @param large
     *            the large picture to set
     */
    public void setLarge(String large) {
        this.large = large;
    }

    /**
     * @return the x2 large picture
     */
    public String getLargex2() {
        return largex2;
    }

    /**
     * @param large2
     *            the x2 large picture to set
     */
    public void setLargex2(String large2) {
        this.largex2 = large2;
    }

    /**
     * @return normal picture
     */
    public String getNormal() {
        return normal;
    }

    /**
     * @param normal
     *            the normal picture to set
     */
    public void setNormal(String normal) {
        this.normal = normal;
    }

    /**
     * @return the x2 normal picture
     */
    public String getNormalx2() {
        return normalx2;
    }

    /**
     * @param normal2
     *            the x2 normal picture to set
     */
    public void setNormalx2(String normal2) {
        this.normalx2 = normal2;
    }

    /**
     * Prints every non-static field up the class chain, so the inherited cache key and times
     * appear too.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Hashes the same fields that equals compares, so equal objects hash alike; changing any
     * field, expiry included, while the object sits in a hashed collection makes it unreachable
     * there.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Equal only when every field matches, inherited expiry, last-modified and key included, so
     * two objects with the same pictures but different expire times are unequal; null or an
     * unrelated class gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

}
