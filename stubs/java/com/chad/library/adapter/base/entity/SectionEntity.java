package com.chad.library.adapter.base.entity;

/**
 * Stand-in for the list-adapter library's SectionEntity: a row that is either a section header or
 * an item (BaseSectionQuickAdapter).
 */
public interface SectionEntity {
    boolean isHeader();
}
