/*
 * Contract for an organization's name and ID. It does not extend Serializable.
 */
package com.zalberex.e7linecloud.bean;

public interface Organization {	
	public String getOrganizationName();
	public void setOrganizationName(String organizationName);

	public String getOrgID();
	public void setOrgID(String orgID);

}
