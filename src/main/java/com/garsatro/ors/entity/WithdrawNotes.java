/*
 * Serves as one row of a sectioned withdrawal list. A header row carries only isHeader and header,
 * while a record row carries group, amount, account, date and status.
 */
package com.garsatro.ors.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A withdrawal record, or a section header row that only holds the group (the date) as its text.
 */
public class WithdrawNotes implements SectionEntity {
    private boolean isHeader;
    private String header;
    private String group;
    private String amount;
    private String account;
    private String date;
    private String status;

    /**
     * The no-argument form builds a record row, with isHeader false.
     */
    public WithdrawNotes() {
    }

    /**
     * Builds a row with only the header flag and text set; every record field stays null.
     */
    public WithdrawNotes(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getGroup() {
        return group;
    }

    public String getHeader() {
        return header;
    }

    public String getStatus() {
        return status;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
