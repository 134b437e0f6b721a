/*
 * Wraps a list of WithdrawNotes records, and the list stays null until setList is called.
 */
package com.garsatro.ors.entity;

import java.util.List;

public class WithdrawNotesData {
    private List<WithdrawNotes> list;

    public List<WithdrawNotes> getList() {
        return list;
    }

    public void setList(List<WithdrawNotes> list) {
        this.list = list;
    }
}
