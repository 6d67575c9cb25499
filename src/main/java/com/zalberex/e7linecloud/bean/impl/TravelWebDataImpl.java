/*
 * Bundles the data for a travel web page: a login page string, a list of banners and a list of
 * agencies. All three can be read and replaced through the interface accessors, and toString
 * renders them together.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.TravelWebData;

import java.util.ArrayList;

public class TravelWebDataImpl implements TravelWebData {
    private String loginPage;
    private ArrayList<BannersImpl>  banners;
    private ArrayList<AgencyListImpl>  agencyList;

    /**
     * @return the loginPage
     */
    @Override
    public String getLoginPage() {
        return loginPage;
    }

    /**
     * @param loginPage the loginPage to set
     */
    @Override
    public void setLoginPage(String loginPage) {
        this.loginPage = loginPage;
    }

    /**
     * @return the banners
     */
    @Override
    public ArrayList<BannersImpl> getBanners() {
        // Returns the stored list or null. Unlike getAgencyList there is no default, so callers
        // must check for null.
        return banners;
    }

    /**
     * @param banners the banners to set
     */
    @Override
    public void setBanners(ArrayList<BannersImpl> banners) {
        this.banners = banners;
    }

    /**
     * @return the agencyList
     */
    @Override
    public ArrayList<AgencyListImpl> getAgencyList() {
        // Creates and keeps an empty list on the first call, so this getter never returns null.
        // Items added to the result stay in this object.
        if(agencyList==null){
            agencyList = new  ArrayList<AgencyListImpl>();
        }
        return agencyList;
    }

    /**
     * @param agencyList the agencyList to set
     */
    @Override
    public void setAgencyList(ArrayList<AgencyListImpl> agencyList) {
        this.agencyList = agencyList;
    }

    @Override
    public String toString() {

        if(this.banners!=null&&this.banners.size()>0){
            for(int i=0;i<this.banners.size();i++){
                this.banners.get(i).toString();
            }
        }

        if(this.agencyList!=null&&this.agencyList.size()>0){
            for(int i=0;i<this.agencyList.size();i++){
                this.agencyList.get(i).toString();
            }
        }

        // Both lists print through ArrayList's toString, which calls each element's toString. A
        // null banners list prints as null.
        return "TravelWebDataImpl{" +
                "loginPage='" + loginPage + '\'' +
                ", banners=" + banners +
                ", agencyList=" + agencyList +
                '}';
    }

}
