/*
 * Wraps a Config together with a string flag; the flag's accessors are getWithe and setWithe,
 * while the field is named isWithe.
 */
package com.garsatro.ors.entity;

public class GameConfig {
    private Config config;
    private String isWithe;

    public Config getConfig() {
        return config;
    }

    public String getWithe() {
        return isWithe;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setWithe(String withe) {
        isWithe = withe;
    }

}
