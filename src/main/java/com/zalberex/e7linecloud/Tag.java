/*
 * Fixed set of string tags. Each constant's toString returns the lower-camel-case string it was
 * built with, so WeekNetwork gives "weekNetwork" wherever a String is needed.
 */
package com.zalberex.e7linecloud;

public enum Tag {
    Week("week"), Goods("goods"), Shopping("shopping"),
    Personal("personal"), About("about"),
    Order("order"), User("user"),
    Search("search"), Keyword("keyword"),
    WeekNetwork("weekNetwork"), GoodsNetwork("goodsNetwork"), GoodsSubNetwork("goodsSubNetwork"), ShoppingNetwork("shoppingNetwork"),
    WeekProgress("weekProgress"), GoodsProgress("goodsProgress"), GoodsSubProgress("goodsSubProgress"),  ShoppingProgress("shoppingProgress"),
    ShoppingLogintemp("shoppingLogintemp"),WeekLogintemp("weekLogintemp"),
    GoodsLogin("goodsLogin"),KeywordLogin("keywordLogin")
    ;

    private String tag;
    Tag(String tag){
        this.tag = tag;
    }
    @Override
    public String toString(){
        return tag;
    }
}
