/*
 * Holds province entries, each with a name and its list of city names. It offers two lookups over
 * them: all province names in order, and the cities of one named province.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class ProvincesInfo {


    private List<ProvinceBean> infos;

    public List<ProvinceBean> getInfos() {
        return infos;
    }

    public void setInfos(List<ProvinceBean> infos) {
        this.infos = infos;
    }

    public static class ProvinceBean {

        private String province;
        private List<String> city;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public List<String> getCity() {
            return city;
        }

        public void setCity(List<String> city) {
            this.city = city;
        }
    }

    /**
     * Keeps the order of infos; throws NullPointerException if infos was never set.
     */
    public List<String> getProvincesName(){
        List<String> provinces = new ArrayList<>();
        for (ProvinceBean provinceBean : infos){
            provinces.add(provinceBean.getProvince());
        }
        return provinces;
    }

    /**
     * Returns the city list of the first province whose name equals the argument, as the same list
     * object rather than a copy. With no match it returns a new empty list. An entry with a null
     * province name throws NullPointerException when reached.
     */
    public List<String> getCitysName(String province){
        List<String> citys = new ArrayList<>();
        for(ProvinceBean provinceBean : infos){
            if(provinceBean.getProvince().equals(province)){
                return provinceBean.getCity();
            }
        }

        return citys;
    }

}
