/*
 * Serializable contract for an agency entry: titleCh and titleEn strings, agency and group
 * strings, and a list of links.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.bean.impl.linksImpl;

import java.io.Serializable;
import java.util.ArrayList;

public interface AgencyList extends Serializable {
	public String getTitleCh();
	public void setTitleCh(String titleCh);
	public String getTitleEn();
	public void setTitleEn(String titleEn);
	public String getAgency();
	public void setAgency(String agency);
	public String getGroup();
	public void setGroup(String group);
	/**
	 * The list is typed to the concrete linksImpl class rather than an interface, so callers must
	 * build and read links through that class.
	 */
	public ArrayList<linksImpl> getLinks();
	public void setLinks(ArrayList<linksImpl> links);
}
