/*
 * Holds travel site entry data: a login page String plus banner and agency lists, typed by the
 * concrete BannersImpl and AgencyListImpl classes.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.bean.impl.AgencyListImpl;
import com.zalberex.e7linecloud.bean.impl.BannersImpl;

import java.io.Serializable;
import java.util.ArrayList;

public interface TravelWebData extends Serializable{
	public String getLoginPage();
	public ArrayList<BannersImpl> getBanners();
	public ArrayList<AgencyListImpl> getAgencyList();

	public void setLoginPage(String data);
	public void setBanners(ArrayList<BannersImpl> data);
	public void setAgencyList(ArrayList<AgencyListImpl> data);
}
