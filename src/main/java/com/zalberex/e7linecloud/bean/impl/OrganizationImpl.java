/*
 * Pairs an organization ID with its name in a mutable bean. Both values can be passed to the
 * constructor or set later, and the no-argument constructor leaves both null.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Organization;

public class OrganizationImpl implements Organization {
    private String orgID;
    private String organizationName;

    public OrganizationImpl() {}

    /**
     * Stores both values as given, with no check for null or empty input.
     */
    public OrganizationImpl(String orgID, String organizationName) {
        this.orgID = orgID;
        this.organizationName = organizationName;
    }

    @Override
    public String getOrgID() {
        return orgID;
    }

    @Override
    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    @Override
    public String getOrganizationName() {
        return organizationName;
    }

    @Override
    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
