/*
 * Holds one wiki column as get/set pairs; parentId ties a second-level column to its parent, and
 * nothing here checks that level and parentId agree with each other.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * A wiki column: first-level (level 1) or a second-level one under parentId.
 */
public class WikiCategoryBean extends BaseBean {

    /**
     * The field keeps its underscore, so its accessors are named getColumn_id and setColumn_id.
     */
    private int column_id;
    private String name;
    private int level;
    private int parentId;

    public int getColumn_id() {
        return column_id;
    }

    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
