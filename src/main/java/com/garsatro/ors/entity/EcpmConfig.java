/*
 * Groups an exchange rate, a callback object that holds its own rate, and two lists of per-adapter
 * HBList entries. Every number is a double that reads 0.0 until set, and both lists read null
 * until set.
 */
package com.garsatro.ors.entity;

import java.util.List;

public class EcpmConfig {

    private CallBack callback;
    private double exch_rate_c2u;
    private List<HBList> hb_list;

    /**
     * Has the same element type as hb_list but is a separate list, so setting one leaves the other
     * unchanged.
     */
    private List<HBList> s2shb_list;

    public CallBack getCallback() {
        return callback;
    }

    public double getExch_rate_c2u() {
        return exch_rate_c2u;
    }

    public List<HBList> getHb_list() {
        return hb_list;
    }

    public List<HBList> getS2shb_list() {
        return s2shb_list;
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

    public void setExch_rate_c2u(double exch_rate_c2u) {
        this.exch_rate_c2u = exch_rate_c2u;
    }

    public void setHb_list(List<HBList> hb_list) {
        this.hb_list = hb_list;
    }

    public void setS2shb_list(List<HBList> s2shb_list) {
        this.s2shb_list = s2shb_list;
    }

    /**
     * Static nested class, so an entry can be created without an enclosing EcpmConfig, and each
     * list element stands on its own.
     */
    public static class HBList {
        private String adapter_class;
        private double cy_ecpm;
        private double ecpm;
        private double ecpm_level;

        public String getAdapter_class() {
            return adapter_class;
        }

        public double getCy_ecpm() {
            return cy_ecpm;
        }

        public double getEcpm() {
            return ecpm;
        }

        public double getEcpm_level() {
            return ecpm_level;
        }

        public void setAdapter_class(String adapter_class) {
            this.adapter_class = adapter_class;
        }

        public void setCy_ecpm(double cy_ecpm) {
            this.cy_ecpm = cy_ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public void setEcpm_level(double ecpm_level) {
            this.ecpm_level = ecpm_level;
        }
    }

    /**
     * Static nested holder for a single rate, exch_r, which is separate from the outer
     * exch_rate_c2u.
     */
    public static class CallBack {
        private double exch_r;

        public double getExch_r() {
            return exch_r;
        }

        public void setExch_r(double exch_r) {
            this.exch_r = exch_r;
        }
    }
}
