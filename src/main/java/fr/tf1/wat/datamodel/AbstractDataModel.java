package fr.tf1.wat.datamodel;

import java.io.Serializable;

/**
 * Abstraction of all data model
 * 
 */
public class AbstractDataModel implements Serializable {

    /**
     * Empty string constant
     */
    public static final String EMPTY_STRING = "";

    /**
     * Expiration date time of cache in ms
     */
    private long mExpireTime;
    /**
     * Value of last modified header
     */
    private long mLastModified;
    /**
     * Data key for cache memory
     */
    private String mKey;

    /**
     * 
     * @return Time after cache will be no more valid
     */
    public long getExpireTime() {
        // Absolute time in milliseconds since the epoch, as compared against
        // System.currentTimeMillis in isExpired.
        return mExpireTime;
    }

    /**
     * Setter for expired time
     * 
     * @param expireTime
     */
    public void setExpireTime(long expireTime) {
        this.mExpireTime = expireTime;
    }

    /**
     * @return true if cache is expired
     */
    public boolean isExpired() {
        // The test is strictly earlier than now, and an unset expire time of 0 makes a new
        // instance count as expired.
        return getExpireTime() < System.currentTimeMillis();
    }

    /**
     * @return Value of last modified header
     */
    public long getLastModifiedHeader() {
        return mLastModified;
    }

    /**
     * Set last header value
     * 
     * @param lastModified
     */
    public void setLastHeader(long lastModified) {
        // Stored as given; this is the setter for getLastModifiedHeader despite the different
        // name.
        this.mLastModified = lastModified;
    }

    /**
     * @return Key used for cache memory storing
     * 
     */
    public String getKey() {
        return mKey;
    }

    /**
     * Set cache memory key
     * 
     * @param key
     */
    public void setKey(String key) {
        this.mKey = key;
    }

}
