/*
 * Stand-in for com.at.ATParams of the analytics SDK that TaggageUtils calls (no registry serves it).
 * xt_sendTag records the page hit in ATTag instead of sending it.
 */
package com.at;

public class ATParams {

    private String mPage;

    public void setPage(String page) {
        mPage = page;
    }

    public void xt_sendTag() {
        ATTag.record(mPage);
    }
}
